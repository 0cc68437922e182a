/*
 * Immutable pair of an activity and the window an interstitial is shown in, passed around as one
 * value.
 */
package com.ellaza.ads.processor.uc.interstitial;

import android.app.Activity;
import android.view.Window;

/**
 * The activity an interstitial is shown over, and the window it is shown in.
 */
public final class MActivity {
    private final Activity activity;
    private final Window window;

    /**
     * Neither argument is checked, so either getter can return null.
     */
    public MActivity(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public Activity getActivity() {
        return activity;
    }

    public Window getWindow() {
        return window;
    }
}
