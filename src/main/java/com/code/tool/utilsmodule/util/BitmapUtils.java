/*
 * Camera photo helpers built on Android's Matrix and BitmapFactory. rotate and rotateWithMirror
 * return a new bitmap drawn through a matrix. createThumbnail decodes with decodeScaledBitmap to a
 * power-of-two size of at least 200 pixels on each side, scales the longer side to 200 and writes
 * a JPEG; every step returns null instead of throwing when the image cannot be read.
 */
package com.code.tool.utilsmodule.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo helpers for the camera: rotation, scaled decoding and thumbnails.
 */
public class BitmapUtils {
    private static final int THUMBNAIL_SIZE = 200;

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        return rotateWithMirror(bitmap, degrees, false);
    }

    /**
     * Rotates by degrees and, when mirror is set, flips horizontally (front camera pictures).
     */
    public static Bitmap rotateWithMirror(Bitmap bitmap, int degrees, boolean mirror) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        if (mirror) {
            // Applied after the rotation, so the flip is left-right in the rotated picture.
            matrix.postScale(-1, 1);
        }
        // The filter flag smooths pixels for angles that are not multiples of 90.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Decodes the file subsampled by a power of two so it is not much larger than
     * maxWidth x maxHeight; null when the file cannot be decoded.
     */
    public static Bitmap decodeScaledBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds only: no pixels are decoded, just outWidth and outHeight, which stay below zero
        // for a file that cannot be read, so the loop below does not run.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            // Doubles while both halved sides stay at least the maximum, so neither side drops
            // below it. Example: 4000 x 3000 with 200 x 200 stops at 8, since 3000 / 16 = 187,
            // decoding 500 x 375. A maximum of zero or less keeps 1, full size.
            while (options.outWidth / (sampleSize * 2) >= maxWidth
                    && options.outHeight / (sampleSize * 2) >= maxHeight) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes a small JPEG copy of the photo to thumbnailPath and returns that path, or null when
     * the photo cannot be read or written.
     */
    public static String createThumbnail(String photoPath, String thumbnailPath) {
        Bitmap source = decodeScaledBitmap(photoPath, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
        if (source == null) {
            return null;
        }
        // Fits the longer side into 200 and never upscales. Example: 500 x 375 gives 0.4, so 200 x
        // 150.
        float scale = Math.min(1f, (float) THUMBNAIL_SIZE / Math.max(source.getWidth(), source.getHeight()));
        // Math.max keeps each side at least one pixel for very thin images.
        Bitmap thumb = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        FileOutputStream out = null;
        try {
            // A path that cannot be opened throws FileNotFoundException, an IOException, so the
            // method returns null.
            out = new FileOutputStream(thumbnailPath);
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return thumbnailPath;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on success and failure, so the stream is closed either way.
            com.code.tool.utilsmodule.util.file.StreamUtils.closeQuietly(out);
        }
    }
}
