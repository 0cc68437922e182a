/*
 * Paints a horizontal edge line on the host view, either as a solid or dashed stroke or as a
 * stretched drawable, according to settings read from the RDrawLine styled attributes.
 * initAttribute fills the public fields once at construction, onDraw turns them into coordinates
 * each frame, and setStyle switches the edge at runtime. startOffset and endOffset shorten the
 * line from each end, and offsetX and offsetY shift it as a whole.
 */
package com.ps.recycling2c.angcyo.widget.decoration;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.View;

import com.ps.recycling2c.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LineDecoration extends BaseDecoration {
    public static final int LINE_STYLE_NONE = 0;
    public static final int LINE_STYLE_LEFT = 1;
    public static final int LINE_STYLE_TOP = 2;
    public static final int LINE_STYLE_RIGHT = 3;
    public static final int LINE_STYLE_BOTTOM = 4;
    public static final int LINE_STYLE_TOP_BOTTOM = 5;

    /**
     * Values at or below LINE_STYLE_NONE draw nothing, because onDraw tests style >
     * LINE_STYLE_NONE first.
     */
    public int style = LINE_STYLE_NONE;
    public
    @ColorInt
    int color = Color.TRANSPARENT;
    public int startOffset = 0;
    public int endOffset = 0;
    public float lineWidth = density() * 1;
    public boolean dashed = false;
    public boolean visible = true;
    protected int offsetX;
    protected int offsetY;
    protected Drawable lineDrawable;
    private Paint linePaint;

    public LineDecoration(View view, AttributeSet attrs) {
        super(view, attrs);
        initAttribute(attrs);
    }

    @Override
    public void initAttribute(AttributeSet attrs) {
        // Values are read by position in the RDrawLine array, and each default is the field's
        // current value, so attributes absent from the layout keep the initial values.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RDrawLine);
        style = ta.getInt(1, style);
        startOffset = ta.getDimensionPixelOffset(5, startOffset);
        endOffset = ta.getDimensionPixelOffset(6, endOffset);

        // When no color is given, the base decoration's color is used instead of the field's
        // TRANSPARENT default.
        color = ta.getColor(2, getBaseColor());

        // The density-based default is truncated to whole pixels here, so a density of 2.75 gives
        // a 2px line when no width attribute is set.
        lineWidth = ta.getDimensionPixelOffset(9, (int) lineWidth);

        offsetX = ta.getDimensionPixelOffset(7, offsetX);
        offsetY = ta.getDimensionPixelOffset(8, offsetY);
        dashed = ta.getBoolean(0, dashed);
        visible = ta.getBoolean(4, visible);

        // A non-null drawable switches onDraw to the drawable branch, which ignores color, dashed
        // and the paint.
        lineDrawable = ta.getDrawable(3);

        // The TypedArray must be recycled after all reads, and the drawable was obtained before
        // this call.
        ta.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (style > LINE_STYLE_NONE) {
            if (lineDrawable == null) {
                // The paint is built once and kept, so dashed only takes effect if it is set
                // before the first draw; width and color are re-applied on every draw.
                if (linePaint == null) {
                    linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    linePaint.setStyle(Paint.Style.FILL_AND_STROKE);

                    if (dashed) {
                        // The software layer is set on the host view together with the dash effect
                        // and applies to all of its drawing.
                        mView.setLayerType(View.LAYER_TYPE_SOFTWARE, linePaint);
                        // Dashes are 4dp long with 5dp gaps, starting at phase 0.
                        PathEffect effects = new DashPathEffect(new float[]{4 * density(), 5 * density()}, 0);
                        linePaint.setPathEffect(effects);
                    }
                }
                linePaint.setStrokeWidth(lineWidth);
                linePaint.setColor(color);

                switch (style) {
                    case LINE_STYLE_TOP:
                        // A stroke is centred on its path, so a y of lineWidth / 2 keeps the whole
                        // top line inside the view; with lineWidth 2 the line is drawn at y=1.
                        canvas.drawLine(0 + startOffset + offsetX, lineWidth / 2 + offsetY,
                                mView.getMeasuredWidth() - endOffset + offsetX, lineWidth / 2 + offsetY,
                                linePaint);
                        break;
                    case LINE_STYLE_BOTTOM:
                        // The bottom line sits half a width above the bottom edge, so with a
                        // height of 100 and lineWidth 2 it is drawn at y=99.
                        canvas.drawLine(0 + startOffset + offsetX, mView.getMeasuredHeight() - lineWidth / 2 + offsetY,
                                mView.getMeasuredWidth() - endOffset + offsetX, mView.getMeasuredHeight() - lineWidth / 2 + offsetY,
                                linePaint);
                        break;
                    case LINE_STYLE_TOP_BOTTOM:
                        canvas.drawLine(0 + startOffset + offsetX, lineWidth / 2 + offsetY,
                                mView.getMeasuredWidth() - endOffset + offsetX, lineWidth / 2 + offsetY,
                                linePaint);
                        canvas.drawLine(0 + startOffset + offsetX, mView.getMeasuredHeight() - lineWidth / 2 + offsetY,
                                mView.getMeasuredWidth() - endOffset + offsetX, mView.getMeasuredHeight() - lineWidth / 2 + offsetY,
                                linePaint);
                        break;
                }

            } else {
                // Here the drawable fills a rectangle lineWidth tall against the chosen edge, with
                // the same horizontal insets as the paint branch.
                switch (style) {
                    case LINE_STYLE_BOTTOM:
                        lineDrawable.setBounds(0 + startOffset + offsetX,
                                (int) (mView.getMeasuredHeight() - lineWidth + offsetY),
                                mView.getMeasuredWidth() - endOffset + offsetX,
                                mView.getMeasuredHeight() + offsetY);

                        lineDrawable.draw(canvas);
                        break;
                    case LINE_STYLE_TOP:
                        lineDrawable.setBounds(0 + startOffset + offsetX,
                                offsetY,
                                mView.getMeasuredWidth() - endOffset + offsetX,
                                (int) (lineWidth + offsetY));

                        lineDrawable.draw(canvas);
                        break;
                }
            }
        }


    }

    public void setStyle(@LineStyle int style) {
        this.style = style;
        // postInvalidate is used so that a style change can be requested from any thread and is
        // redrawn on the next frame.
        mView.postInvalidate();
    }

    /**
     * Source retention limits this to lint checks on setStyle arguments; at runtime style stays a
     * plain int.
     */
    @IntDef({LINE_STYLE_NONE, LINE_STYLE_LEFT, LINE_STYLE_TOP,
            LINE_STYLE_RIGHT, LINE_STYLE_BOTTOM, LINE_STYLE_TOP_BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LineStyle {
    }


}
