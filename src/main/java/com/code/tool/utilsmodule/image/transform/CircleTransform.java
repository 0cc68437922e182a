/*
 * A stateless Glide bitmap transformation that cuts the decoded image to a circle fitted inside
 * the target size. Glide calls transform with a bitmap pool to draw into. It uses equals and
 * hashCode for memory cache keys and updateDiskCacheKey for disk cache keys, so every instance
 * counts as the same transformation.
 */
package com.code.tool.utilsmodule.image.transform;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops the image to a centred circle.
 */
public class CircleTransform extends BitmapTransformation {
    /**
     * The only identity this transformation has; hashCode and the disk cache key both come from
     * it.
     */
    private static final String ID = "com.code.tool.utilsmodule.image.transform.CircleTransform";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // circleCrop takes its output bitmap from the pool, so the result may be a reused bitmap
        // rather than a new allocation.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // No fields to compare, so any two instances are equal and share cached results.
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Changing ID changes the key, which makes circles cached on disk earlier unreachable.
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
