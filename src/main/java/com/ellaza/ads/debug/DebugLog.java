/*
 * Static helpers that write debug and warning lines to logcat under one fixed tag.
 */
package com.ellaza.ads.debug;

import android.util.Log;

public final class DebugLog {
    private static final String TAG = "AdSdkDebug";

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
