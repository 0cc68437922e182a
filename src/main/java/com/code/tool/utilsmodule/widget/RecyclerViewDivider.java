/*
 * Reserves a band after every child of a linear RecyclerView and paints it in that band's
 * direction. The orientation fixed at construction decides both the inset given in getItemOffsets
 * (below or to the right) and which of the two draw routines onDraw runs, and dividerSize feeds
 * both. The band is painted by a drawable (the theme's list divider or a given resource), by a
 * solid-colour Paint, or by both. The colour constructor still loads the theme drawable first, so
 * in that case both are drawn into the same rectangle.
 */
package com.code.tool.utilsmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 给列表增加分隔线
 */

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    /**
     * The one theme attribute read in the two-argument constructor; index 0 of the TypedArray
     * refers to it.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private int orientation;
    private Drawable divider;
    /**
     * Thickness in pixels used for offsets and bounds; the two-argument constructor keeps 1
     * whatever the theme drawable's own size, so a 2px theme divider is squeezed into a 1px band.
     */
    private int dividerSize = 1;
    /**
     * Created only by the colour constructor; while null, the draw routines skip the solid fill.
     */
    private Paint paint;

    public RecyclerViewDivider(Context context, int orientation) {
        // Only LinearLayoutManager's VERTICAL or HORIZONTAL are accepted; any other value throws
        // before a field is set.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        // The TypedArray is recycled right after reading, since it is a pooled object that must
        // not be used afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        divider = typedArray.getDrawable(0);
        typedArray.recycle();
    }

    public RecyclerViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, drawableId);
        // The drawable's height sets the band in vertical mode and its width in horizontal mode;
        // a drawable without intrinsic size keeps the default thickness.
        int intrinsicSize = orientation == LinearLayoutManager.HORIZONTAL
                ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight();
        if (intrinsicSize >= 0) {
            dividerSize = intrinsicSize;
        }
    }

    /**
     * dividerSize is taken as raw pixels and replaces the default 1.
     */
    public RecyclerViewDivider(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets the gap, the last one included; vertical lists inset only the bottom,
        // horizontal ones only the right.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // The band spans the parent's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The band starts below the child's bottom margin; a child ending at 100 with
            // bottomMargin 8 and dividerSize 2 gets a band from 108 to 110.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                // The colour fill is drawn after the drawable, so when both exist it covers it.
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Mirror of the vertical case: the band starts right of the child's right margin and
            // spans the parent's height inside its padding.
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
