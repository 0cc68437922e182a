/*
 * Starts the Bugly crash-reporting SDK for the application with the primary app key and debug mode
 * off.
 */
package com.ps.recycling2c.util;

import android.app.Application;

import com.tencent.bugly.Bugly;

public class BuglyHelper {
    private static final String APP_KEY = "YOUR_BUGLY_APP_ID";

    private static final String APP_KEY_BACKUP = "YOUR_BUGLY_BACKUP_APP_ID";

    public static void init(Application context) {
        Bugly.init(context, APP_KEY, false);
    }
}
