/*
 * Checked exception for lacking permission to show an ad slot; the default message says so.
 */
package com.ps.recycling2c.ads;

public class NoAdsPermissionException extends Exception {

    public NoAdsPermissionException() {
        super("显示广告位的权限不足.请检查配置权限.");
    }

    public NoAdsPermissionException(String msg) {
        super(msg);
    }

}
