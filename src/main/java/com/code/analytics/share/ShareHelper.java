/*
 * Gives ShareBuilder callers an install check and a share call. Both are handed on to the shared
 * AppInstallChecker and ShareDispatcher.
 */
package com.code.analytics.share;

import android.content.Context;

import com.code.analytics.util.AppInstallChecker;

/**
 * 分享入口 for ShareBuilder: install check and share.
 */
public class ShareHelper {

    public static boolean isInstalled(Context context, int platform) {
        return AppInstallChecker.isAppInstalled(context, platform);
    }

    /**
     * The text is the builder's text followed by its link; the image file goes along when set.
     */
    public static void share(ShareBuilder builder, ShareResultListener listener) {
        // The title becomes the subject. The text and url are joined one per line, with empty ones
        // left out.
        ShareDispatcher.share(builder.activity, builder.platform, builder.title,
                ShareDispatcher.joinText(builder.text, builder.url), builder.imagePath, listener);
    }
}
