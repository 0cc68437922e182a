/*
 * Helpers shared by the money-job tests for driving Robolectric screens. tap waits on the app's
 * LoginChecker guard and advances the main looper clock before clicking, and finish drains queued
 * main-looper work after each test. waitFor, shows, toasted and newDialog poll through
 * AppTestSupport.waitUntil with a 10000 ms limit. edit and findText walk the view tree
 * depth-first.
 */
package com.ps.recycling2c.jobs.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.LoginChecker;
import com.ps.recycling2c.AppTestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the money-job tests share: taps past the app's tap guard, the next screen, texts, toasts, dialogs. */
final class Screens {
    private Screens() {
    }

    /** Class name of the activity the app last asked to start from this screen (or the app), or "". */
    static String next(Activity from) {
        // The activity's queue is tried first, and a start made through the application context
        // lands on the application's queue instead. Peeking leaves the intent queued, so a later
        // pop still finds it.
        Intent i = shadowOf(from).peekNextStartedActivity();
        if (i == null) {
            i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        }
        // An intent without a component counts as none and yields "".
        return i == null || i.getComponent() == null ? "" : i.getComponent().getClassName();
    }

    static boolean waitFor(Activity from, Class<? extends Activity> screen) {
        // Compares by class name, so a start of any other screen keeps it waiting until the
        // timeout returns false.
        return AppTestSupport.waitUntil(() -> next(from).equals(screen.getName()), 10000);
    }

    /**
     * Taps a view whose handler passes the app's tap guard (LoginChecker: one tap per 500 ms, kept
     * across tests): the tap comes at least that long after the last one it let through.
     */
    static void tap(View v) {
        // Polls the guard, calling settle(20) between tries, until check() lets a tap through.
        while (!LoginChecker.getInstance().check()) {
            AppTestSupport.settle(20);
        }
        // A passing check counts as a let-through tap, so the clock moves on a full
        // MIN_INTERVAL_MS before the real click, letting the view's handler pass its own check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LoginChecker.MIN_INTERVAL_MS));
        v.performClick();
    }

    /** Runs what the screens left queued (the tap guards' re-enabling among it) before the next test. */
    static void finish() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first EditText under the view, in layout order, after the given number of others. */
    static EditText edit(View v, int skip) {
        // Collects every EditText depth-first and indexes into the list; a skip at or past the
        // count throws IndexOutOfBoundsException.
        List<EditText> all = new ArrayList<>();
        edits(v, all);
        return all.get(skip);
    }

    /**
     * Stops at an EditText without looking inside it.
     */
    private static void edits(View v, List<EditText> out) {
        if (v instanceof EditText) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                edits(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The shown view whose text is exactly this (e.g. a title-bar button without an id). */
    static View findText(View v, String text) {
        // Hidden and gone views are skipped along with everything under them.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters of the CharSequence, so styled text matches too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String screen(Activity a) {
        return AppTestSupport.screenText(a.getWindow().getDecorView());
    }

    /** Waits until the screen shows the text. */
    static boolean shows(Activity a, String text) {
        return AppTestSupport.waitUntil(() -> screen(a).contains(text), 10000);
    }

    /** Waits until the latest toast says the text. */
    static boolean toasted(String text) {
        // Only the latest toast counts, so a matching toast followed by another leaves this
        // waiting until timeout.
        return AppTestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** Waits for a dialog newer than the one given to show, and returns it (or null). */
    static Dialog newDialog(Dialog old) {
        // A dialog counts only if it is not old, is non-null and is showing.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != old && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Dialog d = ShadowDialog.getLatestDialog();
        // After a timeout the latest dialog may still be old, in which case null is returned.
        return d == old ? null : d;
    }
}
