/*
 * Reads AdConfig's switch on each call, so a change affects the next message; nothing is buffered
 * while printing is off.
 */
package com.ellaza.ads.base.log;

import android.util.Log;

import com.ellaza.ads.config.AdConfig;

/**
 * Debug log, written only when the SDK's log printing is on.
 */
public final class DebugFlags {
    private DebugFlags() {
    }

    public static void log(String tag, String message) {
        if (AdConfig.getInstance().isPrintLogEnabled()) {
            Log.d(tag, message);
        }
    }
}
