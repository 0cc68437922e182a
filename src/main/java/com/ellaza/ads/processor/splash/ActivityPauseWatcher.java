/*
 * Detaches itself from activity lifecycle callbacks and tells SplashAdHandler when a pause arrives
 * for the activity whose class name matches the one given at construction.
 */
package com.ellaza.ads.processor.splash;

import android.app.Activity;

import com.ellaza.ads.view.processor.common.ActivityLifecycleCallbacksAdapter;

final class ActivityPauseWatcher extends ActivityLifecycleCallbacksAdapter {
    private String targetClassName = null;

    ActivityPauseWatcher(String splashADActivityClass) {
        super();
        this.targetClassName = splashADActivityClass;
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        super.onActivityPaused(activity);
        if (activity == null) {
            return;
        }
        // The check uses the exact runtime class name, so a subclass does not match, and a null
        // target name never matches.
        if (activity.getClass().getName().equals(targetClassName)) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this); // 注销ActivityName监听，不需要再挂钩Activity生命周期了。
            SplashAdHandler.onSplashActivityPaused();
        }
    }
}
