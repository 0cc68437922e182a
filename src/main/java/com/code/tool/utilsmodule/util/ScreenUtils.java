/*
 * Reads the display size from the stored application context, falling back to AppContextHolder
 * when init has not run.
 */
package com.code.tool.utilsmodule.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read from the application context given to init.
 */
public class ScreenUtils {
    private static Context appContext;

    public static void init(Context context) {
        // Keeping only the application context avoids holding an activity in a static field.
        appContext = context.getApplicationContext();
    }

    private static DisplayMetrics metrics() {
        // Metrics are fetched on each call rather than cached.
        Context context = appContext != null ? appContext : AppContextHolder.getContext();
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getDisplayHeight() {
        return getScreenHeight();
    }
}
