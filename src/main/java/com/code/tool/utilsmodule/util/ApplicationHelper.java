/*
 * Registers lifecycle callbacks that keep ActivityUtils in step with the activities that exist,
 * and stores the application context. init should run once from the application before activities
 * are created; an activity created earlier is never added. Repeat calls with the same application
 * only refresh the stored context.
 */
package com.code.tool.utilsmodule.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the application context and the ActivityUtils activity stack: each created activity is
 * pushed and each destroyed one removed.
 */
public class ApplicationHelper {
    /** The application the callbacks are registered on; registered once for each. */
    private static Application registered;

    public static synchronized void init(Application application) {
        // Runs before the duplicate check, so every call refreshes the stored context even when
        // the callbacks are already registered.
        AppContextHolder.init(application);
        // Identity comparison: only the very same Application object is skipped, so callbacks are
        // added once per application.
        if (registered == application) {
            return;
        }
        registered = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Runs for every activity, including ones recreated after a configuration change,
                // each as a new instance.
                ActivityUtils.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Pairs with the add in onActivityCreated, so a finished activity leaves the
                // stack.
                ActivityUtils.removeActivity(activity);
            }
        });
    }
}
