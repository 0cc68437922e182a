/*
 * Hands work to AsyncExecutor on the background thread type; runWithContext first stores the
 * context in AppContextHolder, so the work can already read it.
 */
package com.code.tool.utilsmodule.util;

import android.content.Context;

/**
 * Runs start-up work in the background.
 */
public class TaskRunner {

    public static void run(Runnable runnable) {
        AsyncExecutor.execute(AsyncTasks.THREAD_BACKGROUND, runnable);
    }

    /**
     * Keeps the application context for the work, which reads it through AppContextHolder.
     */
    public static void runWithContext(Context context, Runnable runnable) {
        AppContextHolder.init(context);
        run(runnable);
    }
}
