/*
 * Base for drawing helpers bound to one view. The view supplies the context, resources, display
 * density and measured size that subclasses draw with. Both constructors only store the view and
 * set lineWidth to the density in pixels. A subclass may later overwrite lineWidth when it reads
 * its own attributes.
 */
package com.ps.recycling2c.angcyo.widget.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Something a view draws over itself: the owning view calls {@link #onDraw(Canvas)} from its own
 * draw. Subclasses read their attributes in {@link #initAttribute(AttributeSet)} from their own
 * constructor.
 */
public abstract class BaseDecoration {

    protected View mView;

    /**
     * Line width in pixels, 1dp unless an attribute sets it.
     */
    protected float lineWidth;

    public BaseDecoration(View view) {
        this.mView = view;
        this.lineWidth = density();
    }

    /**
     * The attribute set is not read here. A subclass hands it to initAttribute itself, after this
     * constructor has already set mView and lineWidth.
     */
    public BaseDecoration(View view, AttributeSet attrs) {
        this(view);
    }

    public abstract void initAttribute(AttributeSet attrs);

    public void onDraw(Canvas canvas) {
    }

    public Context getContext() {
        return mView.getContext();
    }

    public Resources getResources() {
        return mView.getResources();
    }

    public float density() {
        return getResources().getDisplayMetrics().density;
    }

    public int getViewWidth() {
        // Measured size, not laid-out size; it is 0 until the view has been measured, so drawing
        // before measure sees a zero-sized area.
        return mView.getMeasuredWidth();
    }

    public int getViewHeight() {
        return mView.getMeasuredHeight();
    }

    /**
     * The theme's primary colour.
     */
    public int getBaseColor() {
        TypedArray ta = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        // Falls back to 0, which is transparent, when the theme has no colorPrimary. The
        // TypedArray is recycled because obtained arrays are pooled and must be returned.
        int color = ta.getColor(0, 0);
        ta.recycle();
        return color;
    }
}
