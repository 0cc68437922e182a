/*
 * Draws a toggle switch by hand on top of CompoundButton, which keeps the checked state and flips
 * it on click. The default button drawable and the background are cleared, so only the track and
 * thumb from onDraw are shown. onMeasure asks for 51x31 dp, and every setChecked call, including
 * the one a click makes, triggers a redraw.
 */
package com.ps.recycling2c.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Switch drawn as a rounded track with a round thumb: green track with the thumb on the right
 * when checked, grey with the thumb on the left when not. A click toggles it.
 */
public class RIOSSwitch extends CompoundButton {

    private static final int COLOR_ON = Color.parseColor("#4CD964");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public RIOSSwitch(Context context) {
        this(context, null);
    }

    public RIOSSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setButtonDrawable(null);
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 51x31 dp size when the spec is unspecified, takes the smaller size
        // under AT_MOST, and uses the given size under EXACTLY, so an exact 40 dp width is used as
        // is.
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
                resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The radius is half the height, which gives the track round ends and lets the thumb
        // circle fit the height. With h = 31 px, the thumb's centre sits 15.5 px in from the end
        // it is on.
        float radius = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The 6% inset leaves a ring of track colour around the thumb: at h = 100 the thumb's
        // radius is 50 - 6 = 44.
        float inset = h * 0.06f;
        float thumbX = isChecked() ? w - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, radius, radius - inset, paint);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }
}
