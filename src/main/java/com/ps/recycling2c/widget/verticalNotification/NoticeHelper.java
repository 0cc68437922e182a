/*
 * Cycles texts through an AutoScrollNoticeView on a main-thread Handler. setNotices shows the
 * first text without animation and schedules next. next advances index with wrap-around, animates
 * to that text and schedules itself again. Only release or another setNotices stops the loop.
 */
package com.ps.recycling2c.widget.verticalNotification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows notices one after another in an {@link AutoScrollNoticeView}, each for
 * {@link #INTERVAL} ms, starting over after the last one. A single notice stays still.
 */
public class NoticeHelper {

    public static final long INTERVAL = 3000;

    private final AutoScrollNoticeView noticeView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String[] notices = new String[0];
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps to 0 after the last notice: with three notices, index runs 1, 2, 0, 1.
            index = (index + 1) % notices.length;
            noticeView.setText(notices[index]);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public NoticeHelper(Context context, AutoScrollNoticeView noticeView) {
        this.noticeView = noticeView;
    }

    /**
     * Replaces the notices and starts again from the first.
     */
    public void setNotices(String[] notices) {
        // Any pending step is dropped first, so repeated calls never leave two loops running at
        // once.
        handler.removeCallbacks(next);
        this.notices = notices == null ? new String[0] : notices;
        index = 0;
        if (this.notices.length == 0) {
            noticeView.setCurrentText("");
            return;
        }
        noticeView.setCurrentText(this.notices[0]);
        // An empty or single list schedules nothing. As a result, next never runs on a zero-length
        // array, and a lone notice is not animated onto itself.
        if (this.notices.length > 1) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    /**
     * Stops the rotation.
     */
    public void release() {
        handler.removeCallbacks(next);
    }
}
