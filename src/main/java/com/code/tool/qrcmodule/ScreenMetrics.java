/*
 * Holds screen size and density in static fields shared by the whole process. These are filled by
 * ScreenInitializer or on demand by initMetrics. It also converts between dp and pixels using the
 * current display density of a given context.
 */
package com.code.tool.qrcmodule;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 确定屏幕的参数
 */
public class ScreenMetrics {

    private static int screenWidth;
    private static int screenHeight;
    private static float density;
    private static int densityDpi;
    private static float widthDp;
    private static float heightDp;

    public static void setScreenWidth(int screenWidth) {
        ScreenMetrics.screenWidth = screenWidth;
    }

    public static void setScreenHeight(int screenHeight) {
        ScreenMetrics.screenHeight = screenHeight;
    }

    public static float getDensity() {
        return density;
    }

    public static void setDensity(float density) {
        ScreenMetrics.density = density;
    }

    public static void setDensityDpi(int densityDpi) {
        ScreenMetrics.densityDpi = densityDpi;
    }

    public static void setWidthDp(float widthDp) {
        ScreenMetrics.widthDp = widthDp;
    }

    public static void setHeightDp(float heightDp) {
        ScreenMetrics.heightDp = heightDp;
    }

    /**
     * 根据手机的分辨率从 dp 的单位转成为 px (像素)
     */
    public static int dpToPx(Context context, float pxValue) {
        // The argument is a dp value despite its name. It is multiplied by density and 0.5 is
        // added before truncating, so the result rounds: 100 dp at density 2.75 gives 275.5,
        // returned as 275.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px (像素) 的单位转成为 dp
     */
    public static int pxToDp(Context context, float pxValue) {
        // Divides by density with the same rounding: 1080 px at density 3.0 gives 360.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 初始化屏幕参数
     */
    public static int initMetrics(Context context) {
        // The display is read only while screenWidth is still zero, so after the first call or
        // ScreenInitializer.init the cached width is returned. widthDp and heightDp are not filled
        // on this path.
        if (screenWidth == 0) {
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();

            density = metrics.density;
            densityDpi = metrics.densityDpi;
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
        return screenWidth;
    }
}
