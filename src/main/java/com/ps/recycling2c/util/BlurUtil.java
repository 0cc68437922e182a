/*
 * Turns a bitmap into a blurred Drawable by downscaling it, running repeated box blurs and a final
 * triangle blur, then cropping the edges. Each blur pass reads rows and writes them transposed.
 * Calling a pass twice with width and height swapped therefore blurs both axes and returns the
 * image upright. The radii, iteration count and scale are static fields shared by every call.
 */
package com.ps.recycling2c.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BlurUtil {



    /**
     * Radii in pixels of the downscaled image; they also set the margin cropped from each side
     * after blurring.
     */
    private static float radiusX = 10, radiusY = 10;    //x方向和y方向的模糊半径
    private static int iterations = 3;                    //叠加次数
    /**
     * A scale of 0.3 shrinks a 1000x600 source to 300x180 before blurring, cutting the work and
     * widening the blur relative to the original; 0 skips scaling.
     */
    private static float scale = 0.3f;                    //缩小倍数

    public static Drawable blur(Bitmap srcBitmap, Context context) {
        Bitmap bitmap;                            //来自原始图片的bitmap，或者缩小后的bitmap
        if (scale != 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            //得到新的图片
            bitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        } else {
            bitmap = srcBitmap;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] input = new int[w * h];
        int[] output = new int[w * h];

        Bitmap output_bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.getPixels(input, 0, w, 0, 0, w, h);

        // Each iteration blurs rows into output transposed, then blurs those rows (the original
        // columns) back into input, so input holds the upright image after every iteration.
        for (int i = 0; i < iterations; i++) {
            boxBlur(input, output, w, h, radiusX);
            boxBlur(output, input, h, w, radiusY);
        }
        triangleBlur(input, output, w, h, radiusX);
        triangleBlur(output, input, h, w, radiusY);

        output_bitmap.setPixels(input, 0, w, 0, 0, w, h);
        //去除边缘
        Bitmap area = Bitmap.createBitmap(output_bitmap, (int) radiusY, (int) radiusX, (int) (w - 2 * radiusY), (int) (h - 2 * radiusX));

        return new BitmapDrawable(context.getResources(), area);
    }

    /**
     * Computes a sliding mean over 2r+1 pixels per row, repeating the edge pixels past either end,
     * and writes row y, column x to out[x*height+y].
     */
    public static void boxBlur(int[] in, int[] out, int width, int height, float radius) {
        int widthMinus1 = width - 1;
        int r = (int) radius;
        int tableSize = 2 * r + 1;
        // Maps a channel sum (at most 255*(2r+1)) to its average without dividing per pixel; for
        // r=10 the table has 256*21 entries and divide[2100] is 100.
        int divide[] = new int[256 * tableSize];

        for (int i = 0; i < 256 * tableSize; i++) {
            divide[i] = i / tableSize;
        }

        int inIndex = 0;

        for (int y = 0; y < height; y++) {
            // 输出按转置方式写入
            int outIndex = y;
            int ta = 0, tr = 0, tg = 0, tb = 0;

            for (int i = -r; i <= r; i++) {
                int rgb = in[inIndex + clamp(i, 0, width - 1)];
                ta += (rgb >> 24) & 0xff;
                tr += (rgb >> 16) & 0xff;
                tg += (rgb >> 8) & 0xff;
                tb += rgb & 0xff;
            }

            for (int x = 0; x < width; x++) {

                out[outIndex] = (divide[ta] << 24) | (divide[tr] << 16) | (divide[tg] << 8) | divide[tb];

                // Slides the window one step by adding the pixel entering at x+r+1 and subtracting
                // the one leaving at x-r, both clamped to the row, so each output costs constant
                // time.
                int i1 = x + r + 1;
                if (i1 > widthMinus1) {
                    i1 = widthMinus1;
                }
                int i2 = x - r;
                if (i2 < 0) {
                    i2 = 0;
                }
                int rgb1 = in[inIndex + i1];
                int rgb2 = in[inIndex + i2];

                ta += ((rgb1 >> 24) & 0xff) - ((rgb2 >> 24) & 0xff);
                // Masking before subtracting and then shifting keeps the signed difference
                // correct: (0x100000-0x200000)>>16 is -16, the same as 0x10-0x20.
                tr += ((rgb1 & 0xff0000) - (rgb2 & 0xff0000)) >> 16;
                tg += ((rgb1 & 0xff00) - (rgb2 & 0xff00)) >> 8;
                tb += (rgb1 & 0xff) - (rgb2 & 0xff);
                outIndex += height;
            }
            inIndex += width;
        }
    }


    /**
     * Blends each interior pixel with its two neighbours weighted by the radius's fractional part
     * f, then divides by 2f+1, writing transposed like boxBlur. With radius 10.0, f is 0 and
     * interior pixels pass through unchanged; with 10.5, neighbours weigh 0.5 and the sum is
     * divided by 2.
     */
    public static void triangleBlur(int[] in, int[] out, int width, int height, float radius) {
        float r = radius;

        int rsum = (int) r;
        float f = r - rsum;
        float tmp = 1 / (2 * f + 1);

        int inIndex = 0;
        for (int y = 0; y < height; y++) {
            int outIndex = y;
            out[outIndex] = in[0];

            outIndex += height;
            for (int x = 1; x < width - 1; x++) {
                int i = inIndex + x;
                int rgb1 = in[i - 1];
                int rgb2 = in[i];
                int rgb3 = in[i + 1];

                int a1 = (rgb1 >> 24) & 0xff;
                int r1 = (rgb1 >> 16) & 0xff;
                int g1 = (rgb1 >> 8) & 0xff;
                int b1 = rgb1 & 0xff;
                int a2 = (rgb2 >> 24) & 0xff;
                int r2 = (rgb2 >> 16) & 0xff;
                int g2 = (rgb2 >> 8) & 0xff;
                int b2 = rgb2 & 0xff;
                int a3 = (rgb3 >> 24) & 0xff;
                int r3 = (rgb3 >> 16) & 0xff;
                int g3 = (rgb3 >> 8) & 0xff;
                int b3 = rgb3 & 0xff;
                a1 = a2 + (int) ((a1 + a3) * f);
                r1 = r2 + (int) ((r1 + r3) * f);
                g1 = g2 + (int) ((g1 + g3) * f);
                b1 = b2 + (int) ((b1 + b3) * f);
                // The compound assignment multiplies in float and truncates back to int.
                a1 *= tmp;
                r1 *= tmp;
                g1 *= tmp;
                b1 *= tmp;
                out[outIndex] = (a1 << 24) | (r1 << 16) | (g1 << 8) | b1;
                outIndex += height;
            }
            out[outIndex] = in[width - 1];
            inIndex += width;
        }


    }

    /**
     * Limits x to the range [a, b]; boxBlur uses it to repeat a row's first or last pixel for
     * window positions outside the row.
     */
    public static int clamp(int x, int a, int b) {
        return (x < a) ? a : (x > b) ? b : x;
    }
}
