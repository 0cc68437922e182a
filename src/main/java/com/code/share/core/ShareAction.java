/*
 * Carries an image share's activity, platform number and image path for ShareManager.share, which
 * sends no subject or text with it.
 */
package com.code.share.core;

import android.app.Activity;

/**
 * 一次图片分享: the platform number and the image file, sent with ShareManager.share.
 */
public class ShareAction {

    final Activity activity;
    /**
     * The default of 0 maps to no platform, so the share fails at once.
     */
    private int platform;
    String imagePath;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
