/*
 * Replaces the height spec so the grid measures to the full height of all its rows, leaving
 * scrolling to the enclosing page.
 */
package com.code.tool.utilsmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid that is as tall as all its rows, for use inside a scrolling page; it does not scroll
 * itself.
 */
public class CustomScrollGridView extends GridView {

    public CustomScrollGridView(Context context) {
        super(context);
    }

    public CustomScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size an AT_MOST spec can carry: room for every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Width is passed through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
