/*
 * A single shared throttle that accepts at most one tap in each 500 ms window, measured on the
 * elapsedRealtime clock. All public check methods go through the synchronized check, so taps from
 * any caller share one last-accepted time.
 */
package com.code.tool.utilsmodule.util;

import android.os.SystemClock;

/**
 * Click guard: a tap is let through only when the previous accepted tap is at least
 * {@link #MIN_INTERVAL_MS} ago, so a double tap does not open a page or send a request twice.
 * Every check method shares the same last-tap time.
 */
public class LoginChecker {
    public static final long MIN_INTERVAL_MS = 500L;

    private static final LoginChecker INSTANCE = new LoginChecker();

    /**
     * Starts at -500 so the very first check passes at any clock reading of zero or more.
     */
    private long lastAcceptedTime = -MIN_INTERVAL_MS;

    public static LoginChecker getInstance() {
        return INSTANCE;
    }

    public synchronized boolean check() {
        long now = SystemClock.elapsedRealtime();
        // A clock reading below the last tap (a restarted clock) counts as a new tap.
        if (now >= lastAcceptedTime && now - lastAcceptedTime < MIN_INTERVAL_MS) {
            // A rejected tap does not move the time. Example: taps at 1000, 1300 and 1600 ms: 1000
            // is accepted, 1300 rejected after 300 ms, 1600 accepted 600 ms after 1000.
            return false;
        }
        lastAcceptedTime = now;
        return true;
    }

    public boolean canProceed() {
        return check();
    }

    public boolean checkLogin() {
        return check();
    }

    public boolean isAllowed() {
        return check();
    }

    /**
     * Despite the name, runs the shared tap check and records an accepted tap; no login state is
     * read.
     */
    public boolean isLoggedIn() {
        return check();
    }

    public boolean isLogin() {
        return check();
    }
}
