/*
 * Wraps a single ShareView.ShareInfo for the splash ad, which stays null until setSplashAdInfo is
 * called.
 */
package com.ps.recycling2c.bean;

import com.ps.recycling2c.contract.ShareView;

public class SplashAdBean {
    private ShareView.ShareInfo splashAdInfo;

    public ShareView.ShareInfo getSplashAdInfo() {
        return splashAdInfo;
    }

    public void setSplashAdInfo(ShareView.ShareInfo splashAdInfo) {
        this.splashAdInfo = splashAdInfo;
    }
}
