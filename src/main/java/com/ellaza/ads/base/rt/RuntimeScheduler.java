/*
 * Gives the SDK two places to run code: an unbounded cached thread pool for background work, and a
 * Handler on the main looper for UI work and callbacks.
 */
package com.ellaza.ads.base.rt;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's threads: a worker pool for loading, and the main thread for views and callbacks.
 */
public final class RuntimeScheduler {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RuntimeScheduler() {
    }

    public static void execute(Runnable task) {
        WORKERS.execute(task);
    }

    /** Runs later on the main thread. */
    public static void post(Runnable task) {
        // The task is always queued, even when called from the main thread, so it runs after the
        // current message finishes.
        MAIN.post(task);
    }

    /** Runs now when already on the main thread, else later on it. */
    public static void runOnUiThread(Runnable task) {
        // Comparing loopers detects the main thread. Running the task inline there keeps it in
        // order with the caller's own code.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
