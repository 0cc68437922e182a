package com.code.analytics.share;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 分享：检查平台应用是否安装，发起分享。没有接入分享 SDK 时，分享开始后即报告失败。
 */
public class billDetailTask {

    private billDetailTask() {
    }

    /**
     * Looks the platform's app up on the device; short messages need no app.
     */
    public static boolean isPlatformInstalled(Context context, int platform) {
        String pkg;
        switch (platform) {
            case 1:
            case 2:
                pkg = "com.tencent.mobileqq";
                break;
            case 3:
            case 4:
                pkg = "com.tencent.mm";
                break;
            case 5:
                pkg = "com.sina.weibo";
                break;
            default:
                return true;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void share(ShareTask task, ShareListener listener) {
        listener.handleOnShareStart(task.getPlatform());
        listener.handleOnShareFailed(task.getPlatform());
    }

    /**
     * Nothing is held for a context, so there is nothing to release.
     */
    public static void release(Context context) {
    }
}
