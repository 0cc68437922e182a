/*
 * Text view that signals touch and enabled state through its view alpha: 0.7 while pressed, 0.0
 * while disabled and 1.0 otherwise. It uses the same sequence as AlphaImageView, dimming on
 * touch-down, resetting after 200 ms and restoring on up or cancel, and setEnabled reapplies the
 * alpha at once.
 */
package com.code.tool.utilsmodule.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AlphaTextView extends AppCompatTextView {

    private static final float ALPHA_OPAQUE = 1.0f;
    private static final float ALPHA_DISABLED = 0.0f;
    private static final float ALPHA_PRESSED = 0.7f;

    /**
     * The shorter constructors chain to the three-argument form with null attributes and default
     * style 0.
     */
    public AlphaTextView(Context context) {
        this(context, null);
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    updateAlpha(true);
                    // Restores opacity 200 ms after touch-down, so holding a finger still only
                    // dims the text briefly.
                    postDelayed(resetAlphaTask, 200);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Any move cancels the pending reset, so a touch that moves stays dimmed until
                    // it lifts or is cancelled.
                    removeCallbacks(resetAlphaTask);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    removeCallbacks(resetAlphaTask);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            AlphaTextView.this.updateAlpha(false);
                        }
                    });
                    break;
            }
        }
        return result;
    }

    /**
     * Protected, so a subclass can override the mapping; View.setAlpha(float) takes 0 to 1, and at
     * 0.0 a disabled view is invisible but still occupies its layout space.
     */
    protected void updateAlpha(boolean pressed) {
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
