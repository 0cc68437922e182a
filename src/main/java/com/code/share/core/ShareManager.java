/*
 * Offers the same share operations for the com.code.share.core types. Install checks go to
 * AppInstallChecker and shares go to ShareDispatcher. This package's ShareListener is wrapped in
 * an adapter for the analytics ShareListener, because the two interfaces are separate types with
 * identical methods.
 */
package com.code.share.core;

import android.app.Activity;
import android.content.Context;

import com.code.analytics.share.ShareDispatcher;
import com.code.analytics.util.AppInstallChecker;
import com.umeng.socialize.UMShareAPI;

/**
 * 分享入口 for ShareAction: install check, share and release, through the same share SDK as
 * com.code.analytics.share.
 */
public class ShareManager {

    public static boolean isInstalled(Context context, int platform) {
        return AppInstallChecker.isAppInstalled(context, platform);
    }

    public static void share(ShareAction action, final ShareListener listener) {
        // Subject and text are null, so only the image file is sent. The listener must be non-null
        // because the adapter calls it without a check; for an unknown platform, for example, the
        // failure callback runs at once.
        ShareDispatcher.share(action.activity, action.getPlatform(), null, null, action.imagePath,
                new com.code.analytics.share.ShareListener() {
                    @Override
                    public void handleOnShareStart(int sharePlat) {
                        listener.handleOnShareStart(sharePlat);
                    }

                    @Override
                    public void handleOnShareSuccess(int sharePlat) {
                        listener.handleOnShareSuccess(sharePlat);
                    }

                    @Override
                    public void handleOnShareFailed(int sharePlat) {
                        listener.handleOnShareFailed(sharePlat);
                    }

                    @Override
                    public void handleOnCancelShare(int sharePlat) {
                        listener.handleOnCancelShare(sharePlat);
                    }
                });
    }

    public static void release(Activity activity) {
        UMShareAPI.get(activity).release();
    }
}
