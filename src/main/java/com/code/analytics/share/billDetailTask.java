/*
 * Static entry points for ShareTask shares. They check a platform's app through AppInstallChecker,
 * send the task through ShareDispatcher, and release the share SDK's hold on a context.
 */
package com.code.analytics.share;

import android.content.Context;

import com.code.analytics.util.AppInstallChecker;
import com.umeng.socialize.UMShareAPI;

/**
 * 分享入口 for ShareTask: install check, share and release.
 */
public class billDetailTask {

    public static boolean isPlatformInstalled(Context context, int platform) {
        return AppInstallChecker.isAppInstalled(context, platform);
    }

    /**
     * The text is the content followed by the link; the image file goes along when set.
     */
    public static void share(ShareTask task, ShareListener listener) {
        // For content "a" and a null url the text is just a; a null imageFilePath sends no file.
        ShareDispatcher.share(task.activity, task.platform, task.title,
                ShareDispatcher.joinText(task.content, task.url), task.imageFilePath, listener);
    }

    public static void release(Context context) {
        UMShareAPI.get(context).release();
    }
}
