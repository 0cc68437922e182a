/*
 * Image view that signals touch and enabled state through its image alpha on a 0–255 scale: 180
 * while pressed, 90 while disabled and 255 otherwise. onTouchEvent drives the pressed state
 * together with a delayed reset task, while setEnabled reapplies the alpha at once.
 */
package com.code.tool.utilsmodule.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AlphaImageView extends AppCompatImageView {
    private static final int ALPHA_OPAQUE = 255;
    private static final int ALPHA_DISABLED = 90;
    private static final int ALPHA_PRESSED = 180;

    public AlphaImageView(Context context) {
        super(context);
    }

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateAlpha(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final boolean result = super.onTouchEvent(event);
        if (isEnabled()) {
            // getAction is not masked, so pointer actions from extra fingers match no case and
            // leave the alpha unchanged.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    updateAlpha(true);
                    // Restores opacity 200 ms after touch-down, so holding a finger still only
                    // dims the image briefly.
                    postDelayed(resetAlphaTask, 200);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Any move cancels the pending reset, so a touch that moves keeps the image
                    // dimmed until it lifts or is cancelled.
                    removeCallbacks(resetAlphaTask);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    removeCallbacks(resetAlphaTask);
                    // Both the pending reset and this restore run later from the view's message
                    // queue, after the current event has been handled.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            AlphaImageView.this.updateAlpha(false);
                        }
                    });
                    break;
            }
        }
        return result;
    }

    /**
     * ImageView.setAlpha(int) changes the alpha of the drawn image on a 0–255 scale, not the alpha
     * of the view itself.
     */
    private void updateAlpha(boolean pressed) {
        if (!isEnabled()) {
            setAlpha(ALPHA_DISABLED);
        } else {
            if (pressed) {
                setAlpha(ALPHA_PRESSED);
            } else {
                setAlpha(ALPHA_OPAQUE);
            }
        }
    }

    /**
     * Kept as one field so removeCallbacks can find the same runnable that postDelayed queued.
     */
    private Runnable resetAlphaTask = new Runnable() {
        @Override
        public void run() {
            updateAlpha(false);
        }
    };
}
