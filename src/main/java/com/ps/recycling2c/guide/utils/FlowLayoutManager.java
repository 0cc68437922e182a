/*
 * RecyclerView layout manager that places every item on each layout pass, in rows that wrap at the
 * right padding, with no scrolling. fold and unfold flip one flag and request a new layout.
 * onLayoutChildren then records in totalHeight the height the rows use, which the owner reads
 * after layout. setMaxLines alone does not trigger a new layout.
 */
package com.ps.recycling2c.guide.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items out left to right, starting a new line when an item does not fit. When folded,
 * only the first maxLines lines are shown. The list does not scroll: its owner takes
 * {@link #getTotalHeight()} as its height (see NestedRecyclerView).
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Only counts while folded. MAX_VALUE means no limit.
     */
    private int maxLines = Integer.MAX_VALUE;
    private boolean folded;
    private int totalHeight;

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * Shows at most maxLines lines.
     */
    public void fold() {
        folded = true;
        requestLayout();
    }

    /**
     * Shows every line.
     */
    public void unfold() {
        folded = false;
        requestLayout();
    }

    /**
     * Height of the laid-out lines, without padding.
     */
    public int getTotalHeight() {
        return totalHeight;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every attached view is scrapped and all items are laid out again from the top, so
        // folding needs no extra bookkeeping.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            // The x > left test keeps an item wider than the row at the start of its own row
            // instead of opening an empty line. For example, with a row 300 wide, a first item 350
            // wide is placed at x = left.
            if (x > left && x + width > right) {
                lines++;
                if (folded && lines > maxLines) {
                    recycler.recycleView(view);
                    break;
                }
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            addView(view);
            layoutDecoratedWithMargins(view, x, y, x + width, y + height);
            x += width;
            // A row is as tall as its tallest item.
            lineHeight = Math.max(lineHeight, height);
        }
        // Example: paddingTop 10 and rows 40 and 50 tall give y = 50 on the last row, so
        // totalHeight = 50 + 50 - 10 = 90. With no items it is 0.
        totalHeight = y + lineHeight - getPaddingTop();
    }
}
