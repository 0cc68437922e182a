/*
 * A hand-drawn scrolling wheel whose only scroll state is the float position, measured in items.
 * Drags change position through moveTo, and settle animates it to a whole item. onDraw lays out
 * the rows around the centre from position. getSelectedItem rounds position to an index, wrapping
 * when loop is on and clamping when it is off. Touches go through a GestureDetector, and a release
 * that was neither a fling nor a tap settles on the nearest item. Only the end of a settle
 * animation reports to the listener, and every style setter funnels into initStyle, which also
 * derives itemHeight.
 */
package com.code.tool.utilsmodule.widget.loopview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: shows a column of texts, the one between the two lines is selected. Dragging or
 * flinging scrolls it; when it comes to rest on an item the listener is told that item. With loop
 * on, the list wraps around at both ends.
 */
public class LoopView extends View {

    /**
     * Rows the view asks to be tall; onDraw also draws one extra row beyond the half of this on
     * each side.
     */
    private static final int VISIBLE_ITEMS = 7;
    /**
     * Row height as a multiple of the text size, so the default 16 sp text gives 32 sp rows.
     */
    private static final float LINE_SPACING = 2.0f;

    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private boolean loop = true;

    private float textSize;
    private int colorCenter = 0xFF313131;
    private int colorOut = 0xFFAFAFAF;
    private int colorLine = 0xFFC5C5C5;
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOut = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Height of one row in pixels; every conversion between pixels and position divides or
     * multiplies by it.
     */
    private float itemHeight;

    /**
     * Scroll position in items: 0 is the first item on the centre line, 1.5 is half way between
     * the second and the third.
     */
    private float position;
    /**
     * Set when the gesture has already started its own settle (a fling or a tap), so the release
     * in onTouchEvent does not start a settle(0) that would replace it.
     */
    private boolean flung;
    /**
     * The running settle animation, or null; at most one runs, because settle and every jump stop
     * the old one first.
     */
    private ValueAnimator settleAnimator;
    private final GestureDetector gestureDetector;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch takes over from any settle in progress, freezing position wherever
                // it had reached.
                stopSettling();
                flung = false;
                if (getParent() != null) {
                    // Keeps scrolling parents from taking the vertical drag away from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which brings later items to the
                // centre; for example, 50 px with 100 px rows adds 0.5.
                moveTo(position + distanceY / itemHeight);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // velocityY is negative for an upward fling, so extra is positive; at −2000 px/s
                // with 100 px rows the wheel moves on 6 items.
                flung = true;
                // About a third of a second of travel at the release speed.
                settle(-velocityY * 0.3f / itemHeight);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on an item above or below the lines brings that item to the centre.
                flung = true;
                // Distance from the centre in rows: a tap 200 px below the centre with 100 px rows
                // moves on 2 items.
                settle((e.getY() - getHeight() / 2f) / itemHeight);
                return true;
            }
        });
        initStyle();
    }

    /**
     * Applies the colours and text size set so far.
     */
    public void initStyle() {
        paintCenter.setColor(colorCenter);
        paintCenter.setTextSize(textSize);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOut.setColor(colorOut);
        paintOut.setTextSize(textSize);
        paintOut.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(colorLine);
        itemHeight = textSize * LINE_SPACING;
        // The measured height depends on itemHeight, so a layout pass is needed besides the
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setColorCenter(int color) {
        colorCenter = color;
        initStyle();
    }

    public void setColorOut(int color) {
        colorOut = color;
        initStyle();
    }

    public void setColorLine(int color) {
        colorLine = color;
        initStyle();
    }

    /**
     * @param size text size in pixels
     */
    public void setTextSize(float size) {
        textSize = size;
        initStyle();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        // Puts position back on a whole index in range under the new setting and stops any settle,
        // without telling the listener.
        setCurrentItem(getSelectedItem());
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself (null counts as empty) and moves back to its first item.
     */
    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        // Without this, a settle still running would end on the new list and report an index from
        // it.
        stopSettling();
        position = 0;
        invalidate();
    }

    /**
     * Moves straight to the item, without telling the listener. Out-of-range indexes are clamped.
     */
    public void setCurrentItem(int index) {
        stopSettling();
        position = items.isEmpty() ? 0 : clamp(index);
        invalidate();
    }

    /**
     * @return the index of the item on the centre line, or -1 when there are no items
     */
    public int getSelectedItem() {
        if (items.isEmpty()) {
            return -1;
        }
        int index = Math.round(position);
        // Example with 5 items: position −1.4 rounds to −1, which wraps to 4 with loop on and
        // clamps to 0 with it off.
        return loop ? Math.floorMod(index, items.size()) : clamp(index);
    }

    public void refresh() {
        invalidate();
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    private void moveTo(float newPosition) {
        if (!loop && !items.isEmpty()) {
            // Without loop, a drag stops at the first and last items.
            newPosition = Math.max(0, Math.min(items.size() - 1, newPosition));
        }
        position = newPosition;
        invalidate();
    }

    private void stopSettling() {
        if (settleAnimator != null) {
            // Listeners go first because cancel ends the animation, and onAnimationEnd would
            // otherwise report a selection and clear the field.
            settleAnimator.removeAllListeners();
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    /**
     * Scrolls on by {@code extra} items, rounded to a whole item, then reports the selection.
     */
    private void settle(float extra) {
        if (items.isEmpty()) {
            return;
        }
        stopSettling();
        // Example: position 2.3 with extra 1.5 aims at round(3.8), which is 4.
        float target = Math.round(position + extra);
        if (!loop) {
            target = clamp((int) target);
        }
        settleAnimator = ValueAnimator.ofFloat(position, target);
        settleAnimator.setDuration(250);
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                settleAnimator = null;
                int index = getSelectedItem();
                // Snaps position into 0..size−1, so with loop on it does not keep growing across
                // laps; a wheel settled at 7 on 5 items rests at 2.
                position = index;
                invalidate();
                if (listener != null) {
                    // Both overloads are called, first with the index and then with the text.
                    listener.onItemSelected(index);
                    listener.onItemSelected(items.get(index));
                }
            }
        });
        settleAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            // An empty wheel refuses the touch, so it can reach views behind it.
            return false;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A drag that ends without a fling or tap rounds to the nearest item, and a cancelled
        // gesture does the same.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flung) {
            settle(0);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, paintLine);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, paintLine);
        if (items.isEmpty()) {
            return;
        }
        // Example: position 2.25 gives base 2 and an offset of a quarter row, so item 2 is drawn a
        // quarter row above the centre and its neighbours a row further out.
        int base = (int) Math.floor(position);
        float offset = (position - base) * itemHeight;
        int range = VISIBLE_ITEMS / 2 + 1;
        for (int i = -range; i <= range; i++) {
            int index = base + i;
            if (loop) {
                index = Math.floorMod(index, items.size());
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            // Only the row within half a row of the centre gets the centre colour, so the colour
            // switches as a row crosses a line.
            Paint paint = Math.abs(y - centerY) < half ? paintCenter : paintOut;
            String text = items.get(index);
            // Subtracting the mean of descent and ascent centres the glyphs vertically on y.
            canvas.drawText(text == null ? "" : text, getWidth() / 2f,
                    y - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }
}
