/*
 * Logs an SDK failure with its code and stack trace at error level.
 */
package com.ellaza.ads.base.exception;

import android.util.Log;

/**
 * Records SDK failures that happen outside a request's own error path (e.g. on a loader thread).
 */
public final class ErrorReporter {
    private static final String TAG = "AdSdkError";

    private ErrorReporter() {
    }

    public static void report(int code, Exception e) {
        // Only logs; nothing is rethrown and the caller carries on.
        Log.e(TAG, "code = " + code, e);
    }
}
