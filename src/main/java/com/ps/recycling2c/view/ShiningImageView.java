/*
 * Draws an image with a light sweeping down over it. While an 800 ms animation runs, onDraw
 * renders the drawable into an offscreen bitmap, then paints a shine bitmap over it with SRC_ATOP,
 * so light appears only on the image's own pixels. The animator moves offHeight from 0 to 100,
 * which slides the shine down. openShining switches onDraw between plain and shining drawing.
 * Cached bitmaps are held weakly and rebuilt when they are gone.
 */
package com.ps.recycling2c.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.ps.recycling2c.R;

import java.lang.ref.WeakReference;

/**
 * @description 一个带光的图像
 */
public class ShiningImageView extends AppCompatImageView {

    /**
     * SRC_ATOP keeps only the parts of the shine that land on already-drawn pixels.
     */
    private PorterDuffXfermode mode;

    /**
     * Weak references let these bitmaps be collected; onDraw rebuilds any that are cleared or
     * recycled.
     */
    private WeakReference<Bitmap> mWeakBitmap;
    private WeakReference<Bitmap> mWeakShiningBitmap;
    private Paint mPaint;
    /**
     * Percentage from 0 to 100 of the image width that the shine is shifted down.
     */
    private int offHeight = 100;

    public ShiningImageView(Context context) {
        super(context);
        initView();

    }

    public ShiningImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public ShiningImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }


    private void initView() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        if (Build.VERSION.SDK_INT >= 11) {
            // Draws through a software layer so the SRC_ATOP shine blends with this view's pixels.
            // setLayerType exists only from API 11.
            setLayerType(View.LAYER_TYPE_SOFTWARE, mPaint);
        }

        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(800);
        animator.setStartDelay(0);


        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The shine flag is raised on the first update, not in onAnimationStart.
                if (animation.isStarted()) {
                    openShining = true;
                }
                if (animation.isRunning()) {
                    // Each frame stores the new offset and requests a redraw.
                    offHeight = (int) animation.getAnimatedValue();
                    postInvalidate();
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the flag makes the next draw fall back to the plain image.
                openShining = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Reschedules itself every 2800 ms, so each call starts another repeating chain; a detach
     * removes the pending run.
     */
    public void startShining() {

        // The animator is null after a detach, so it is rebuilt along with the paint and blend
        // mode.
        if (animator == null) {
            initView();
        }
        animator.start();

        postDelayed(shiningTask,2800);
    }

    private ValueAnimator animator;
    /**
     * Reposting this task is what makes each shine repeat.
     */
    private final Runnable shiningTask = this::startShining;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the cached bitmaps, the pending shine and stops the animator.
        removeCallbacks(shiningTask);
        if (null != mWeakBitmap) {
            mWeakBitmap.clear();
            mWeakBitmap = null;
        }
        if (null != mWeakShiningBitmap) {
            mWeakShiningBitmap.clear();
            mWeakShiningBitmap = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private boolean openShining = false;

    @Override
    protected void onDraw(Canvas canvas) {

        if (!openShining) {
            super.onDraw(canvas);
        } else {
            Bitmap bitmap = null == mWeakBitmap ? null : mWeakBitmap.get();
            if (null == bitmap || bitmap.isRecycled()) {
                Drawable drawable = getDrawable();
                if (null != drawable) {
                    // The drawable is drawn with its own bounds onto a bitmap the size of the
                    // view.
                    bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas_ = new Canvas(bitmap);
                    drawable.draw(canvas_);
                    mWeakBitmap = new WeakReference<>(bitmap);
                }
            }


            Bitmap shiningBitmap = null == mWeakShiningBitmap ? null : mWeakShiningBitmap.get();
            if (null == shiningBitmap || shiningBitmap.isRecycled()) {
                shiningBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shining);
                mWeakShiningBitmap = new WeakReference<>(shiningBitmap);
            }


            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, mPaint);
                if (mWeakShiningBitmap != null) {

                    mPaint.setXfermode(mode);
                    // Example: image width 200 at offHeight 50 gives yy 100, so the shine top is
                    // 50 + 100 = 150. A 100x50 shine is scaled to width 200 and height 100,
                    // landing at 150 to 250.
                    int yy = offHeight* bitmap.getWidth() / 100;
                    canvas.drawBitmap(shiningBitmap, new Rect(0, 0, shiningBitmap.getWidth(), shiningBitmap.getHeight()),
                            new Rect(0, bitmap.getWidth() / 4 + yy, bitmap.getWidth(),
                                    (int)(bitmap.getWidth()*((float)shiningBitmap.getHeight()/shiningBitmap.getWidth()))+bitmap.getWidth() / 4 +yy), mPaint);
                    // Resetting the blend mode keeps the next frame's base image drawn normally.
                    mPaint.setXfermode(null);
                }
            }
        }

    }

}
