/*
 * ItemDecoration that turns each row's adapter position into calls on a pluggable ItemDecorator,
 * which sets the row's offsets and paints behind it. One TextPaint and one Rect are reused for all
 * rows, and drawBottomLine puts the paint's colour back after using it.
 */
package com.ps.recycling2c.angcyo.base;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

/**
 * Item decoration that asks an {@link ItemDecorator} for each row's offsets and drawing.
 */
public class RExItemDecoration extends RecyclerView.ItemDecoration {

    private final ItemDecorator decorator;
    /**
     * Shared by every onDraw call, so a decorator that changes it without restoring affects the
     * rows drawn after.
     */
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final Rect childRect = new Rect();

    public RExItemDecoration(ItemDecorator decorator) {
        this.decorator = decorator;
        paint.setColor(ItemDecorator.LINE_COLOR);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views that are being removed have no adapter position and get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // itemCount comes from the layout state, so a decorator can tell the last row, e.g.
        // position itemCount - 1.
        decorator.getItemOffsets(outRect, position, state.getItemCount());
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited; onDraw runs before the rows are drawn, so whatever
        // it paints lies under them.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The view's own bounds, without the offsets around it.
            childRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            // i is the child's index among the views on screen, position its index in the adapter.
            decorator.onDraw(canvas, paint, parent, childRect, i, position);
        }
    }

    /**
     * Offsets and drawing of each row.
     */
    public abstract static class ItemDecorator {

        static final int LINE_COLOR = Color.parseColor("#EEEEEE");

        public void getItemOffsets(@NonNull Rect outRect, int adapterPosition, int itemCount) {
        }

        public void onDraw(@NonNull Canvas canvas, @NonNull TextPaint paint, @NonNull View parent,
                           @NonNull Rect childRect, int childPosition, int adapterPosition) {
        }

        /**
         * Fills the 1px line just below itemRect, across its width.
         */
        public void drawBottomLine(@NonNull Canvas canvas, @NonNull TextPaint paint, @NonNull View parent,
                                   @NonNull Rect itemRect, int position, int itemCount) {
            int color = paint.getColor();
            paint.setColor(LINE_COLOR);
            // The line lies just outside the row's bounds, so it shows only where getItemOffsets
            // leaves at least 1 pixel below the row.
            canvas.drawRect(itemRect.left, itemRect.bottom, itemRect.right, itemRect.bottom + 1, paint);
            paint.setColor(color);
        }
    }
}
