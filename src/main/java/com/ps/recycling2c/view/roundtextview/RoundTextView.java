/*
 * Gives a TextView a pill-shaped background. The delegate owns a GradientDrawable that becomes the
 * view's background at construction, and the drawable's corner radius is reset from the view's
 * size whenever that size changes. Callers set its colour through getDelegate().
 */
package com.ps.recycling2c.view.roundtextview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView on a fully rounded background whose colour is set through {@link #getDelegate()}.
 */
public class RoundTextView extends TextView {

    /**
     * Holds the drawable that is the view's background, so colouring it through the delegate
     * changes what the view shows.
     */
    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate();
        setBackground(delegate.background);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the shorter side makes both ends fully round: a 200x60 px view gets a radius of 30,
        // which turns its short sides into semicircles.
        delegate.background.setCornerRadius(Math.min(w, h) / 2f);
    }

    /**
     * The rounded background of a RoundTextView.
     */
    public static class RoundViewDelegate {

        private final GradientDrawable background = new GradientDrawable();

        public void setBackgroundColor(int color) {
            background.setColor(color);
        }
    }
}
