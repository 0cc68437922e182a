/*
 * Splits the padded height into 26 equal slots, one per letter. Touch events map y to a slot,
 * record it in touchedIndex and call the listener on a change. onDraw reads the same index to draw
 * that letter larger and in the highlight colour.
 */
package com.code.tool.utilsmodule.widget.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Column of the letters A to Z beside a list. Touching or sliding along it reports the letter
 * under the finger each time that letter changes; the touched letter is drawn larger, shifted
 * out to the left.
 */
public class WaveSideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private static final int COLOR_TEXT = 0xFF697D91;
    private static final int COLOR_SELECTED = 0xFF5932EA;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    /**
     * -1 means nothing is touched.
     */
    private int touchedIndex = -1;
    private OnTouchLetterChangeListener listener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, context.getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // E.g. a height of 520 with no padding gives 20 px per letter.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // E.g. y 45 with 20 px slots gives 2, "C"; clamping reports A or Z when the finger
                // is above or below the bar.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // The listener fires only on a change, not for every move within one letter.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onTouchLetterChanged(LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release clears the highlight without a callback.
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                // Returning true for every action keeps the whole gesture here.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        // With centre alignment this is each letter's middle, one text size in from the right
        // padding.
        float x = getWidth() - getPaddingRight() - textSize;
        for (int i = 0; i < LETTERS.length; i++) {
            boolean touched = i == touchedIndex;
            paint.setColor(touched ? COLOR_SELECTED : COLOR_TEXT);
            paint.setTextSize(touched ? textSize * 2 : textSize);
            // Moves the baseline so the glyph is centred in its slot, since ascent is negative.
            float y = getPaddingTop() + itemHeight * (i + 0.5f) - (paint.descent() + paint.ascent()) / 2f;
            // The touched letter is drawn at double size, two text sizes further left.
            canvas.drawText(LETTERS[i], touched ? x - textSize * 2 : x, y, paint);
        }
    }

    public interface OnTouchLetterChangeListener {
        void onTouchLetterChanged(String letter);
    }
}
