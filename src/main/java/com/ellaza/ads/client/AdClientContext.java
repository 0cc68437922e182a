/*
 * Holds the SDK's process-wide state once ADLoader.init has run: the application context, and a
 * lifecycle callback that keeps ActivityTaskManager's list of live activities current. Other code
 * asks it for a usable Context, which prefers the newest live activity and falls back to the
 * application context. It also resolves a request's activity. Before init, getClientContext
 * returns null.
 */
package com.ellaza.ads.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.rt.activity.ActivityTaskManager;
import com.ellaza.ads.diagnostic.tracking.EventTracker;
import com.ellaza.ads.diagnostic.tracking.ExceptionTracker;
import com.ellaza.ads.view.processor.common.ActivityLifecycleCallbacksAdapter;

/**
 * The SDK's process-wide state: the application context set by ADLoader.init, and the activities
 * that are alive.
 */
public final class AdClientContext {
    /**
     * Declared volatile so the context set during init is visible to worker threads.
     */
    private static volatile Context clientContext;
    private static final EventTracker sdkTracker = new ExceptionTracker();

    private AdClientContext() {
    }

    static void init(Application application, AdClientConfig config) {
        clientContext = application.getApplicationContext();
        // Each init call registers another callback. Activities are still tracked only once,
        // because addActivity skips duplicates.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityTaskManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityTaskManager.getInstance().removeActivity(activity);
            }
        });
    }

    /** "Ready": ADLoader.init has run. */
    public static boolean isRealy() {
        return clientContext != null;
    }

    public static Context getClientContext() {
        return clientContext;
    }

    /** The top activity if there is one, else the application context. */
    public static Context findAvailableContext() throws AdSdkException {
        Activity top = ActivityTaskManager.getInstance().getTopActivity();
        // The activity returned is the newest one created that is still alive, not necessarily the
        // visible one.
        if (top != null) {
            return top;
        }
        // Reached only when no activity is tracked; an application context that was never set
        // raises AdSdkException with code 1.
        if (clientContext == null) {
            throw new AdSdkException(1, "must call ADLoader.init(...) first");
        }
        return clientContext;
    }

    /** The request's activity, else the given one. */
    public static Activity getActivity(ADLoader loader, Activity fallback) {
        // A loader built with a null activity falls through to fallback, which may itself be null.
        if (loader != null && loader.getActivity() != null) {
            return loader.getActivity();
        }
        return fallback;
    }

    public static EventTracker getSdkTracker() {
        return sdkTracker;
    }

    public static void simpleRecycle(ADLoader loader) {
        loader.release();
    }

    public static void resetAdRequestCount(ADLoader loader, int count) {
        // Overwrites the count the loader reports through getAdRequestCount.
        loader.adRequestCount = count;
    }
}
