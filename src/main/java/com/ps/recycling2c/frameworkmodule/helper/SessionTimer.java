/*
 * Watches for inactivity: markActive stores the current time, and checkTimeout posts
 * "app_is_time_out" when more than 30000 ms have passed since then. The event fires at most once
 * per mark, because lastActiveTime is reset to 0 and 0 means not armed. The same holds before the
 * first markActive.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import com.code.tool.utilsmodule.util.event.EventPoster;

public class SessionTimer {

    private static final int TIMEOUT_MS = 30000;
    private static SessionTimer instance;
    private long lastActiveTime; // 时间

    public static SessionTimer getInstance() {
        if (instance == null) {
            instance = new SessionTimer();
        }
        return instance;
    }

    public void markActive() {
        lastActiveTime = System.currentTimeMillis();
    }

    public void checkTimeout() {
        long curTime = System.currentTimeMillis();
        if (curTime - lastActiveTime > TIMEOUT_MS) {
            if (lastActiveTime == 0) {
                return;
            }
            lastActiveTime = 0;
            EventPoster.post("app_is_time_out");
        }
    }
}
