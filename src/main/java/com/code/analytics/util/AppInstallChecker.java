/*
 * Answers whether the app behind a share platform number is installed, asking the Umeng share API.
 */
package com.code.analytics.util;

import android.content.Context;

import com.code.analytics.share.ShareDispatcher;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 检查分享平台对应的应用是否安装 (platform numbers as in ShareDispatcher; an unknown one is not
 * installed).
 */
public class AppInstallChecker {

    public static boolean isAppInstalled(Context context, int platform) {
        SHARE_MEDIA media = ShareDispatcher.toMedia(platform);
        // Short-circuits for an unknown number, so the SDK is asked only about a known platform.
        return media != null && UMShareAPI.get(context).isInstall(context, media);
    }
}
