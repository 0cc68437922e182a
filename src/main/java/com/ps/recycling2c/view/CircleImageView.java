/*
 * Draws the ImageView's bitmap clipped to a circle. onDraw asks getCircleBitmap for an off-screen
 * ARGB_8888 bitmap, which gets a circle painted into it and then the source drawn through SRC_IN,
 * and draws the result at 0,0. Both the source and the output bitmap are held only through weak
 * references, so either may be rebuilt on any draw, and onDetachedFromWindow drops the output one.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 裁切Bitmap为圆型
 */
public class CircleImageView extends AppCompatImageView {

    private Paint mPaint;
    /**
     * 源图，也就是放在imageview的图片drawable
     */
    private WeakReference<Bitmap> mWeakSrcBitmap;

    /**
     * This is the output bitmap; tmpCanvas is recreated together with it, so it always draws into
     * the bitmap referenced here.
     */
    private WeakReference<Bitmap> mWeakBitmap;
    private PorterDuffXfermode mode;
    private Canvas tmpCanvas;

    public CircleImageView(Context context) {
        super(context);
        initView();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mWeakBitmap != null) {
            mWeakBitmap.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap b = getCircleBitmap(getWidth(), getHeight());
        if (b != null) {
            canvas.drawBitmap(b, 0, 0, null);
        }
    }

    public Bitmap getCircleBitmap(int w, int h) {
        Bitmap sourceBitmap = mWeakSrcBitmap == null ? null : mWeakSrcBitmap.get();
        Drawable current = getDrawable();
        // A cached source is dropped when the current drawable no longer holds that exact bitmap,
        // for example after a new image is set.
        if (sourceBitmap != null && (!(current instanceof BitmapDrawable) || ((BitmapDrawable) current).getBitmap() != sourceBitmap)) {
            sourceBitmap = null;
        }
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                // The cast requires a BitmapDrawable. With no drawable the source stays null and
                // the output is returned without a circle drawn into it.
                sourceBitmap = ((BitmapDrawable) drawable).getBitmap();
                mWeakSrcBitmap = new WeakReference<Bitmap>(sourceBitmap);
            }
        }

        Bitmap bitmap = mWeakBitmap == null ? null : mWeakBitmap.get();
        if (bitmap == null || bitmap.isRecycled()) {
            // The bitmap is sized from the w and h of the draw that allocates it, then reused
            // while the weak reference still holds it.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mWeakBitmap = new WeakReference<Bitmap>(bitmap);
            tmpCanvas = new Canvas(bitmap);
        }

        if (sourceBitmap != null) {
            // The circle uses source-bitmap coordinates, so a 200x200 source gives centre 100,100
            // and radius 100. SRC_IN then keeps source pixels only inside that circle.
            tmpCanvas.drawCircle(sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2, sourceBitmap.getHeight() / 2, mPaint);
            mPaint.setXfermode(mode);
            tmpCanvas.drawBitmap(sourceBitmap, 0, 0, mPaint);
        }
        return bitmap;
    }
}
