/*
 * Converts between dp, sp and pixels with the display metrics of the given context's resources.
 * The +0.5f followed by the int cast rounds positive values to the nearest whole number.
 */
package com.code.tool.utilsmodule.util;

import android.content.Context;

/**
 * dp / sp / px conversion with the context's display density, rounded to the nearest pixel.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 pixels.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        // scaledDensity also includes the user's font size setting, so the result depends on that
        // setting as well as on density.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Width in the current orientation; it changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
