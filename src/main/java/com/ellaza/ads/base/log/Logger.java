/*
 * Writes warning-level lines under one fixed tag, with no on/off switch.
 */
package com.ellaza.ads.base.log;

import android.util.Log;

/**
 * Warning log of the SDK.
 */
public final class Logger {
    private static final String TAG = "AdSdk";

    private Logger() {
    }

    public static void log(String message) {
        Log.w(TAG, message);
    }
}
