/*
 * Writes debug-level log lines under one fixed tag; a null message is logged as "null".
 */
package com.ps.recycling2c.angcyo.util;

import android.util.Log;

/**
 * Debug log.
 */
public class LogUtil {

    private static final String TAG = "angcyo";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
