/*
 * Repeats autofocus on a camera whose focus mode is auto or macro. start focuses at once, and the
 * camera's onAutoFocus callback posts the next focus to a main-thread handler after the interval.
 * stop cancels both the pending task and any focus in progress. The stopped and focusing flags,
 * guarded by the object's lock, keep at most one autoFocus call outstanding and end the chain once
 * stopped.
 */
package com.code.tool.qrcmodule.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 定时触发相机自动对焦
 */
final class AutoFocusManager implements Camera.AutoFocusCallback {

    private static final String TAG = "AutoFocusManager";
    /**
     * 默认每5秒自动聚焦一次
     */
    private static final long DEFAULT_INTERVAL = 5 * 1000L;

    private final Camera camera;
    private final boolean useAutoFocus;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = DEFAULT_INTERVAL;
    /**
     * Starts true, so focus does nothing until start is called.
     */
    private boolean stopped = true;
    /**
     * True from a successful autoFocus call until its callback or stop.
     */
    private boolean focusing;

    private final Runnable focusTask = new Runnable() {
        @Override
        public void run() {
            focus();
        }
    };

    AutoFocusManager(Camera camera) {
        this.camera = camera;
        // Only the auto and macro focus modes are driven by autoFocus calls.
        String focusMode = camera.getParameters().getFocusMode();
        useAutoFocus = Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)
                || Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode);
        Log.i(TAG, "Current focus mode '" + focusMode + "'; use auto focus? " + useAutoFocus);
    }

    /**
     * 以当前间隔开始对焦
     */
    synchronized void start() {
        start(interval);
    }

    /**
     * 立即对焦一次，之后每隔 interval 毫秒再对焦
     */
    synchronized void start(long interval) {
        this.interval = interval;
        stopped = false;
        // Removes a pending task first so that calling start twice does not leave two focus chains
        // running.
        handler.removeCallbacks(focusTask);
        focus();
    }

    synchronized void stop() {
        stopped = true;
        handler.removeCallbacks(focusTask);
        if (useAutoFocus) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException re) {
                Log.w(TAG, "Unexpected exception while cancelling focusing", re);
            }
        }
        // Cleared even if cancelling failed, so a later start can focus again.
        focusing = false;
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera theCamera) {
        // The outcome is ignored; the next attempt comes one interval later either way, every 5 s
        // with the default.
        focusing = false;
        schedule();
    }

    private synchronized void focus() {
        if (stopped || !useAutoFocus || focusing) {
            return;
        }
        try {
            camera.autoFocus(this);
            focusing = true;
        } catch (RuntimeException re) {
            Log.w(TAG, "Unexpected exception while focusing", re);
            // A failed call is retried after the interval instead of ending the chain.
            schedule();
        }
    }

    /**
     * Called only from synchronized methods, so stopped is read under the lock; nothing is posted
     * after stop.
     */
    private void schedule() {
        if (!stopped) {
            handler.postDelayed(focusTask, interval);
        }
    }
}
