/*
 * Draws two filled white waves along the top edge and redraws about every 20 ms with a shifted
 * phase, so they appear to move. Both paths run from the bottom-left corner along the wave to the
 * bottom-right corner, so the fill covers everything below the curve. The front wave uses cosine
 * and the back one sine, a quarter period apart, with alphas read from XML attributes.
 */
package com.ps.recycling2c.frameworkmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ps.recycling2c.frameworkmodule.R;

/**
 * 动态波浪的View
 */

public class WaveView extends View {
    private Paint mAbovePaint; //上方波浪的画笔
    private Paint mBelowWavePaint; //下方波浪的画笔
    private Path mAbovePath;      //绘制路径
    private Path mBelowWavePath;      //绘制路径

    private DrawFilter mDrawFilter;  //屏幕曲线过渡类
    private float mDiff;            //波浪运动的相位差
    private int mAboveAlpha;  //上方的透明度
    private int mBelowAlpha;    //下方的透明度

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedAttr(attrs);

        init();
    }

    private void initTypedAttr(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WaveView);
        // Values outside 0 to 255 fall back to the defaults: 255 for the upper wave and 80 for the
        // lower one.
        mAboveAlpha = typedArray.getInteger(R.styleable.WaveView_aboveWaveAlpha, 255);
        if (mAboveAlpha < 0 || mAboveAlpha > 255) {
            mAboveAlpha = 255;
        }

        mBelowAlpha = typedArray.getInteger(R.styleable.WaveView_belowWaveAlpha, 80);
        if (mBelowAlpha < 0 || mBelowAlpha > 255) {
            mBelowAlpha = 80;
        }

        typedArray.recycle();
    }

    private void init() {
        mAbovePath = new Path();
        mBelowWavePath = new Path();

        mAbovePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAbovePaint.setAntiAlias(true);
        mAbovePaint.setStyle(Paint.Style.FILL);
        mAbovePaint.setColor(Color.WHITE);
        mAbovePaint.setAlpha(mAboveAlpha);

        mBelowWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBelowWavePaint.setAntiAlias(true);
        mBelowWavePaint.setStyle(Paint.Style.FILL);
        mBelowWavePaint.setColor(Color.WHITE);
        mBelowWavePaint.setAlpha(mBelowAlpha);

        //抗锯齿和位图过滤
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(mDrawFilter);
        // Both paths are rebuilt from scratch on every frame.
        mAbovePath.reset();
        mBelowWavePath.reset();

        // Resets the phase once it drops below this bound, so the steadily decreasing float stays
        // finite.
        if (mDiff < -1.7014117E38F) {
            mDiff = 0;
        }
        // Lowering the phase each frame shifts the wave; at 0.08 per frame and one frame per 20
        // ms, that is about 4 radians a second.
        mDiff -= 0.08f;

        float x = 0;
        // Angle step per pixel, so that one full period fits the view width; for width 400 it is
        // about 0.0157, so x = 100 adds a quarter turn.
        double wave_width = 2 * Math.PI / getWidth();

        mAbovePath.moveTo(0, getHeight());
        mBelowWavePath.moveTo(0, getHeight());

        while (x <= getWidth()) {
            // Adding 6 to an amplitude of 6 keeps y between 0 and 12 px from the top, sampled
            // every 20 px across the width.
            float aboveY = (float) (6 * Math.cos(mDiff + wave_width * x) + 6);
            float belowY = (float) (6 * Math.sin(mDiff + wave_width * x) + 6);

            mAbovePath.lineTo(x, aboveY);
            mBelowWavePath.lineTo(x, belowY);

            x += 20;
        }

        mAbovePath.lineTo(getWidth(), getHeight());
        mBelowWavePath.lineTo(getWidth(), getHeight());

        canvas.drawPath(mAbovePath, mAbovePaint);
        canvas.drawPath(mBelowWavePath, mBelowWavePaint);

        // Schedules the next frame, so the animation keeps running as long as the view is drawn.
        postInvalidateDelayed(20);
    }
}
