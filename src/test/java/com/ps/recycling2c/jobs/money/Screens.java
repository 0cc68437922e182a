package com.ps.recycling2c.jobs.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ps.recycling2c.AppTestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the money-job tests share: which screen the app asked for next, and the dialog on top. */
final class Screens {
    private Screens() {
    }

    /** Class name of the activity the app last asked to start from this screen (or the app), or "". */
    static String next(Activity from) {
        Intent i = shadowOf(from).peekNextStartedActivity();
        if (i == null) {
            i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        }
        return i == null || i.getComponent() == null ? "" : i.getComponent().getClassName();
    }

    static boolean waitFor(Activity from, Class<? extends Activity> screen) {
        return AppTestSupport.waitUntil(() -> next(from).equals(screen.getName()), 10000);
    }

    /** Waits for a dialog newer than the one given to show, and returns it (or null). */
    static Dialog newDialog(Dialog old) {
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != old && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Dialog d = ShadowDialog.getLatestDialog();
        return d == old ? null : d;
    }
}
