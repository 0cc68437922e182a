/*
 * Looks up the window of the activity that ActivityTaskManager reports as top. It fails with
 * AdSdkException code 31 when there is no top activity or that activity has no window.
 */
package com.ellaza.ads.view.policy.window;

import android.app.Activity;
import android.view.Window;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.rt.activity.ActivityTaskManager;

public final class WindowHelper {
    private WindowHelper() {
    }

    /** The window of the top activity. */
    public static Window getTopWindow() throws AdSdkException {
        Activity top = ActivityTaskManager.getInstance().getTopActivity();
        if (top == null || top.getWindow() == null) {
            throw new AdSdkException(31, "no top window");
        }
        return top.getWindow();
    }
}
