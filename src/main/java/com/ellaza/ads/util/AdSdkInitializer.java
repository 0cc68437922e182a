/*
 * A single static call that hands the context and app id straight to AdView.setAppSid.
 */
package com.ellaza.ads.util;

import android.content.Context;

import com.baidu.mobads.AdView;

/**
 * Gives the Baidu ad SDK its app id.
 */
public final class AdSdkInitializer {
    private AdSdkInitializer() {
    }

    public static void init(Context context, String appId) {
        AdView.setAppSid(context, appId);
    }
}
