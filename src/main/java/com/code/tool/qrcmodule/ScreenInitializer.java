/*
 * Copies the context's display metrics into ScreenMetrics' shared static fields, including the
 * width and height in dp derived through pxToDp.
 */
package com.code.tool.qrcmodule;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 确定手机屏幕参数
 */
public class ScreenInitializer {

    public static void init(Context context) {
        // A null context or null resources leaves the existing static values untouched.
        if (context == null || context.getResources() == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ScreenMetrics.setDensity(metrics.density);
        ScreenMetrics.setDensityDpi(metrics.densityDpi);
        ScreenMetrics.setScreenWidth(metrics.widthPixels);
        ScreenMetrics.setScreenHeight(metrics.heightPixels);

        ScreenMetrics.setWidthDp(ScreenMetrics.pxToDp(context, (float) metrics.widthPixels));
        ScreenMetrics.setHeightDp(ScreenMetrics.pxToDp(context, (float) metrics.heightPixels));
    }
}
