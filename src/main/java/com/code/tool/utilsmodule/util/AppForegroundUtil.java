/*
 * Counts started activities through lifecycle callbacks registered by init and posts an event each
 * time the count reaches zero or leaves zero. The callbacks run on the main thread and share the
 * static count and background flag. init must run before activities start, or the count misses
 * them. isMainProcess is independent: it compares this process's name with the package name.
 */
package com.code.tool.utilsmodule.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.code.tool.utilsmodule.util.event.EventKeys;
import com.code.tool.utilsmodule.util.event.EventPoster;

/**
 * Watches the app going to the background (no started activity left) and coming back, and posts
 * {@link EventKeys#APP_IS_BACKGROUND} / {@link EventKeys#APP_IS_FOREGROUND} on each switch; also
 * tells the main process from the app's other processes.
 */
public class AppForegroundUtil {
    /** The application the callbacks are registered on; registered once for each. */
    private static Application registered;
    /**
     * Activities started minus activities stopped since init; zero means nothing is visible.
     */
    private static int startedCount;
    /**
     * Starts false, so the first activity at launch posts no foreground event; only a return after
     * a background switch does.
     */
    private static boolean inBackground;

    public static synchronized void init(Application application) {
        // A null application or a repeat call with the same one returns at once, so callbacks are
        // never registered twice on one application.
        if (application == null || registered == application) {
            return;
        }
        registered = application;
        // Resetting here matters when a different application is passed, so counts from the
        // earlier one do not carry over.
        startedCount = 0;
        inBackground = false;
        // Stores the application context for code that reads AppContextHolder.
        AppContextHolder.init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                // Trace: A starts (1), B starts (2), A stops (1), B stops (0, background posted),
                // A starts again (1 with inBackground set, foreground posted).
                if (startedCount == 1 && inBackground) {
                    inBackground = false;
                    EventPoster.post(EventKeys.APP_IS_FOREGROUND);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The guard keeps the count at zero when an activity started before init is
                // stopped.
                if (startedCount > 0) {
                    startedCount--;
                }
                // A stop during a rotation or other configuration change is not a background
                // switch; the restarted activity brings the count back to 1 without a foreground
                // event, since inBackground stayed false.
                if (startedCount == 0 && !activity.isChangingConfigurations()) {
                    inBackground = true;
                    EventPoster.post(EventKeys.APP_IS_BACKGROUND);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * True when this process is named after the package; a process name that cannot be read
     * counts as the main process.
     */
    public static boolean isMainProcess(Context context) {
        String processName = null;
        // On API 28 and later the name comes straight from Application; on older versions it stays
        // null and the running-process scan below is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
        if (processName == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        // Secondary processes are named like "package:suffix", so they fail this comparison.
        return processName == null || processName.equals(context.getPackageName());
    }
}
