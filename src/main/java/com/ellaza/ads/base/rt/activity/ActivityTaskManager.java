/*
 * Tracks live activities in creation order and uses the list as a stack. AdClientContext adds each
 * activity when it is created and removes it when it is destroyed, so the last entry is the most
 * recently created activity still alive. Lookups by class name scan from the newest entry. A
 * static check tells whether an activity's class belongs to one of the listed package prefixes.
 * All list access is synchronized on the singleton.
 */
package com.ellaza.ads.base.rt.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive in this process, oldest first.
 */
public final class ActivityTaskManager {
    private static final ActivityTaskManager INSTANCE = new ActivityTaskManager();
    /**
     * The trailing dots make each entry match a package and its subpackages, but not a longer
     * package name that merely starts with the same text.
     */
    private static final String[] AD_ACTIVITY_PREFIXES = {"com.qq.e.", "com.baidu.mobads.", "com.bytedance.sdk.openadsdk.", "com.noah."};
    private final List<Activity> activities = new ArrayList<>();

    public static class ActivityNotFoundFromTaskException extends Exception {
        public ActivityNotFoundFromTaskException(String message) {
            super(message);
        }
    }

    public static ActivityTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Duplicates are skipped, so a single removeActivity call removes the activity completely.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized Activity getTopActivity() {
        // Returns null when the list is empty. Otherwise returns the last-added activity, which is
        // not necessarily the one in the foreground.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The newest live activity of that class name. */
    public synchronized Activity getActivity(String className) throws ActivityNotFoundFromTaskException {
        // Scans from newest to oldest, so when two instances of a class are alive the
        // later-created one wins. No match throws instead of returning null.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().getName().equals(className)) {
                return activities.get(i);
            }
        }
        throw new ActivityNotFoundFromTaskException(className);
    }

    /** An activity of one of the ad SDKs (their landing and video pages). */
    public static boolean isAdActivity(Activity activity) {
        // Uses the runtime class name, so a subclass declared in another package does not match.
        String name = activity.getClass().getName();
        for (String prefix : AD_ACTIVITY_PREFIXES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
