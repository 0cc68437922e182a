/*
 * Routes runnables by a type number: 2 posts to the main-thread handler and any other value runs
 * on a shared cached thread pool. Delayed work always waits on the main handler first, keyed by
 * the caller's runnable, so cancel can find it whatever the target thread. The execute and
 * postDelayed overloads all end in execute(int, Runnable); the aliases add no behaviour.
 */
package com.code.tool.utilsmodule.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a thread chosen by a type number: {@link #THREAD_BACKGROUND} (1) on a worker pool,
 * {@link #THREAD_UI} (2) on the main thread.
 */
public class AsyncTasks {
    public static final int THREAD_BACKGROUND = 1;
    public static final int THREAD_UI = 2;

    /**
     * Work implemented as a callback object instead of a Runnable. An abstract class rather than
     * an interface, so a lambda passed to execute is always a Runnable.
     */
    public abstract static class IDoInOtherThread {
        public abstract void doInOtherThread();
    }

    /**
     * Delegates to the nested AsyncExecutor so callers can schedule without naming it.
     */
    public static void postDelayed(int threadType, Runnable runnable, long delayMillis) {
        AsyncExecutor.postDelayed(threadType, runnable, delayMillis);
    }

    public static class AsyncExecutor {
        /**
         * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
         * posts it.
         */
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        /**
         * A cached pool makes threads as needed and reuses idle ones, so many background tasks run
         * at once rather than queueing.
         */
        private static final ExecutorService POOL = Executors.newCachedThreadPool();

        public static void execute(Runnable runnable) {
            execute(THREAD_BACKGROUND, runnable);
        }

        public static void execute(int threadType, final IDoInOtherThread task) {
            execute(threadType, new Runnable() {
                @Override
                public void run() {
                    task.doInOtherThread();
                }
            });
        }

        public static void execute(int threadType, Runnable runnable) {
            // Only exactly 2 goes to the main thread; 1 and every other value, such as 0, run on
            // the pool.
            if (threadType == THREAD_UI) {
                MAIN.post(runnable);
            } else {
                POOL.execute(runnable);
            }
        }

        /**
         * Runs task on the chosen thread, then onDone on the main thread.
         */
        public static void execute(int threadType, final Runnable task, final Runnable onDone) {
            execute(threadType, new Runnable() {
                @Override
                public void run() {
                    // With the finally block onDone is still posted when task throws; the
                    // exception then continues on the thread that ran task.
                    try {
                        task.run();
                    } finally {
                        // onDone always goes to the main thread, even when task already ran there;
                        // it is then queued behind whatever is already waiting.
                        if (onDone != null) {
                            MAIN.post(onDone);
                        }
                    }
                }
            });
        }

        public static void post(int threadType, Runnable runnable) {
            execute(threadType, runnable);
        }

        /**
         * The delay is kept on the main thread's queue under the runnable itself as token, so
         * {@link #cancel(Runnable)} removes it whichever thread it was meant for.
         */
        public static void postDelayed(final int threadType, final Runnable runnable, long delayMillis) {
            // UI work is posted directly, so cancel's removeCallbacks(runnable) removes it.
            if (threadType == THREAD_UI) {
                MAIN.postDelayed(runnable, delayMillis);
                return;
            }
            // Background work waits as a wrapper on the main queue under the runnable as token;
            // after it fires and hands the runnable to the pool, cancel can no longer stop it.
            // Example: a 500 ms delay at uptime 10000 fires at 10500, time spent in deep sleep not
            // counted.
            MAIN.postAtTime(new Runnable() {
                @Override
                public void run() {
                    execute(threadType, runnable);
                }
            }, runnable, SystemClock.uptimeMillis() + delayMillis);
        }

        public static void executeDelayed(int threadType, Runnable runnable, long delayMillis) {
            postDelayed(threadType, runnable, delayMillis);
        }

        public static void executeDelayed(final int threadType, final Runnable task, final Runnable onDone,
                                          long delayMillis) {
            // Always waits on the main queue, with task as token, so cancel(task) drops it; once
            // fired, task runs on the chosen thread and onDone on the main thread.
            MAIN.postAtTime(new Runnable() {
                @Override
                public void run() {
                    execute(threadType, task, onDone);
                }
            }, task, SystemClock.uptimeMillis() + delayMillis);
        }

        public static void schedule(int threadType, Runnable runnable, long delayMillis) {
            postDelayed(threadType, runnable, delayMillis);
        }

        /**
         * Drops a delayed runnable that has not started yet.
         */
        public static void cancel(Runnable runnable) {
            // Removes runnables posted directly, the UI form of postDelayed.
            MAIN.removeCallbacks(runnable);
            // Removes wrappers queued with the runnable as token, the background form and
            // executeDelayed.
            MAIN.removeCallbacksAndMessages(runnable);
        }

        public static void removeCallbacks(Runnable runnable) {
            cancel(runnable);
        }
    }
}
