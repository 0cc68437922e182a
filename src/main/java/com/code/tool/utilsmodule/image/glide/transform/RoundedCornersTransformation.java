/*
 * Glide transformation that center-crops the decoded image to the requested size, then paints it
 * through a shader onto a rounded rectangle to round its corners. The radius is fixed in pixels at
 * construction, and the same rounded value goes into the cache key, so results with different
 * radii are cached apart.
 */
package com.code.tool.utilsmodule.image.glide.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 *圆角
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    //圆角大小
    private float radius;

    public RoundedCornersTransformation() {
        this(4);
    }

    /**
     * Converts the dp argument to pixels with the system display density; density 3 with the
     * default 4 dp gives a 12 px radius.
     */
    public RoundedCornersTransformation(int dpPadding) {
        super();
        Resources r = Resources.getSystem();
        radius = r.getDisplayMetrics().density * dpPadding;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        // Cropping first makes the rounded rectangle cover exactly outWidth by outHeight.
        return roundBitmapCorners(pool, TransformationUtils.centerCrop(pool, bitmap, outWidth, outHeight));
    }

    private Bitmap roundBitmapCorners(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // A pooled ARGB_8888 bitmap of the same size is reused when the pool has one; otherwise a
        // new one is allocated.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling maps the source one to one onto the rectangle, so the round rect shows the
        // cropped image and anti-aliasing smooths the curved edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    /**
     * Id built from the class name and the rounded radius.
     */
    public String getId() {
        // With a 12 px radius this yields the class name directly followed by 12.
        return getClass().getName() + Math.round(radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(CHARSET));
    }
}
