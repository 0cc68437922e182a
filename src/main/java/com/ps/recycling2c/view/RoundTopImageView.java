/*
 * Clips the image to its own bounds with the top two corners rounded and the bottom corners
 * square. The radius comes from the RoundImageView styleable, defaulting to 10 px. onSizeChanged
 * supplies the rectangle that onDraw turns into the clip path.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ps.recycling2c.R;

public class RoundTopImageView extends AppCompatImageView {
    /**
     * Holds eight values as x and y pairs for the top-left, top-right, bottom-right and
     * bottom-left corners; only the first four are set, so the bottom corners stay square.
     */
    private float[] radii = new float[8];
    private RectF mRectF;
    private Path mPath;
    private PaintFlagsDrawFilter paintFlagsDrawFilter;

    public RoundTopImageView(Context context) {
        this(context, null);
    }

    public RoundTopImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTopImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // Reads the first attribute in the RoundImageView styleable, and falls back to 10 px when
        // it is not set.
        float radiu = typedArray.getDimension(0, 10F);
        radii[0] = radiu;
        radii[1] = radiu;
        radii[2] = radiu;
        radii[3] = radiu;
        typedArray.recycle();
        mPath = new Path();
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        //画圆角矩形（目的是产生一个用于裁剪画布的路径）
        mPath.addRoundRect(mRectF, radii, Path.Direction.CW);
        // Adds anti-aliasing and bitmap filtering to the canvas, which smooths the curved edge of
        // the clip.
        canvas.setDrawFilter(paintFlagsDrawFilter);
        // Saving and restoring confines the clip to super.onDraw, so later drawing on this canvas
        // is not clipped.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every size change to match the new bounds; onDraw builds its path from this
        // rectangle.
        mRectF = new RectF(0, 0, w, h);
    }

}
