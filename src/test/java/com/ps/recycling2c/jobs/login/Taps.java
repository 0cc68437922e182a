/*
 * Gives tests taps that arrive as a real user's would: each tap moves the clock on by a second,
 * then clicks and runs every pending main-looper task. freshStart is called before each test; it
 * moves the clock far ahead and switches ButterKnife's click guard back on.
 */
package com.ps.recycling2c.jobs.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Taps as a user makes them: apart in time, so the app's double-tap guards let each through. */
final class Taps {
    /**
     * Counts the tests so far; each freshStart moves the clock on by one hour more than the
     * previous one did.
     */
    private static int run;

    private Taps() {
    }

    /**
     * Before each test: the clock restarts with each test while LoginChecker keeps its last tap, and
     * ButterKnife's click guard re-enables itself only through the main looper, which a test may end
     * before running.
     */
    static void freshStart() {
        // With run 1 the clock moves 1 hour, with run 2 another 2 hours, so any tap in a new test
        // comes well after the last tap any earlier test recorded.
        ShadowSystemClock.advanceBy(Duration.ofHours(++run));
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so a null target sets it for every DebouncingOnClickListener.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // Running the queued main-looper work completes the click's effects and re-enables the
        // ButterKnife guard before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }
}
