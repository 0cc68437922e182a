/*
 * Plain stand-in for Tencent Bugly (crash reporting to Tencent's servers, which can't be reached
 * here): init keeps the app id and logs uncaught crashes locally before handing them on.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    private static String appId;

    private Bugly() {
    }

    public static synchronized void init(Context context, String id, boolean debug) {
        if (appId != null) {
            return;
        }
        appId = id;
        final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e("Bugly", "crash in " + thread.getName() + " (app " + appId + ")", e);
            if (next != null) {
                next.uncaughtException(thread, e);
            }
        });
    }
}
