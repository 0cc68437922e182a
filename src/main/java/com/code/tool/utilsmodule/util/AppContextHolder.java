/*
 * Keeps one static context, set by init and read by getContext; it is null until init receives a
 * non-null context.
 */
package com.code.tool.utilsmodule.util;

import android.content.Context;

/**
 * The application context, for code that has no context of its own.
 */
public class AppContextHolder {
    private static Context context;

    public static void init(Context ctx) {
        if (ctx != null) {
            // When the context reports no application context, the given one is kept; a null
            // argument leaves the stored context unchanged.
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }
}
