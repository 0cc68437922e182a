/*
 * Turns a platform number into a Umeng SHARE_MEDIA and builds a ShareAction with a subject, text
 * and an optional image file. The SDK's start, success, error and cancel callbacks are relayed to
 * a ShareListener, each carrying the caller's original platform number. joinText prepares the text
 * that ShareHelper and billDetailTask pass in. AppInstallChecker also uses toMedia, so installing
 * checks and shares keep to one numbering.
 */
package com.code.analytics.share;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

/**
 * Sends a share through the Umeng share API and reports it to a ShareListener. Platform numbers:
 * 1 QQ, 2 QQ zone, 3 WeChat, 4 WeChat moments, 5 Weibo, 6 SMS.
 */
public final class ShareDispatcher {

    private ShareDispatcher() {
    }

    /**
     * The Umeng platform of a platform number, or null for an unknown number.
     */
    public static SHARE_MEDIA toMedia(int platform) {
        switch (platform) {
            case 1:
                return SHARE_MEDIA.QQ;
            case 2:
                return SHARE_MEDIA.QZONE;
            case 3:
                return SHARE_MEDIA.WEIXIN;
            case 4:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case 5:
                return SHARE_MEDIA.SINA;
            case 6:
                return SHARE_MEDIA.SMS;
            default:
                return null;
        }
    }

    /**
     * Empty parts are left out; the rest go on separate lines.
     */
    static String joinText(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            // The separator goes before every kept part except the first, so there is never a
            // leading or trailing newline.
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * An unknown platform number fails at once; otherwise the share goes to Umeng with the image
     * file, when a path is given.
     */
    public static void share(Activity activity, final int platform, String subject, String text,
                             String imagePath, final ShareListener listener) {
        SHARE_MEDIA media = toMedia(platform);
        // No SDK call is made for an unknown number such as 7 or the default 0; the listener, if
        // any, gets handleOnShareFailed with that number.
        if (media == null) {
            if (listener != null) {
                listener.handleOnShareFailed(platform);
            }
            return;
        }
        ShareAction action = new ShareAction(activity).setPlatform(media).withSubject(subject).withText(text);
        // An empty or null path adds no file, so the share carries only the subject and text.
        if (!TextUtils.isEmpty(imagePath)) {
            action.withFile(new File(imagePath));
        }
        // Each callback ignores the SDK's shareMedia and reports the final platform captured from
        // the call; a null listener silences all four.
        action.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
                if (listener != null) {
                    listener.handleOnShareStart(platform);
                }
            }

            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
                if (listener != null) {
                    listener.handleOnShareSuccess(platform);
                }
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable t) {
                if (listener != null) {
                    listener.handleOnShareFailed(platform);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
                if (listener != null) {
                    listener.handleOnCancelShare(platform);
                }
            }
        }).share();
    }
}
