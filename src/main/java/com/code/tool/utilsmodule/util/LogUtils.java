/*
 * Writes debug and error lines to Logcat. The one-argument methods use the fixed "LogUtils" tag;
 * the two-argument ones take the caller's tag.
 */
package com.code.tool.utilsmodule.util;

import android.util.Log;

/**
 * Log output under a fixed tag unless a tag is given.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into "null" rather than passing null to Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        // debug, print and printLog all write at debug level under the same tag.
        log(TAG, msg);
    }

    public static void print(String msg) {
        log(TAG, msg);
    }

    public static void printLog(String msg) {
        log(TAG, msg);
    }

    public static void logError(String msg) {
        e(TAG, msg);
    }
}
