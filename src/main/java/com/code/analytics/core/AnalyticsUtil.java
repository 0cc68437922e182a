/*
 * Releases whatever the Umeng share API holds for the given activity, for use when that activity
 * is destroyed.
 */
package com.code.analytics.core;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;

/**
 * Activity hooks of the analytics and share SDKs.
 */
public class AnalyticsUtil {

    /**
     * Releases what the share SDK kept of the activity.
     */
    public static void onActivityDestroy(Activity activity) {
        UMShareAPI.get(activity).release();
    }
}
