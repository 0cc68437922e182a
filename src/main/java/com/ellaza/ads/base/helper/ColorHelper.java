/*
 * Static helpers that convert dp to pixels and build outlined, rounded rectangle drawables for
 * views the SDK draws itself.
 */
package com.ellaza.ads.base.helper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * Sizes in dp and plain drawables for the SDK's own views.
 */
public final class ColorHelper {
    private ColorHelper() {
    }

    /** A rectangle of widthPx x heightPx, filled with fillColor, outlined with strokeColor, rounded by radius px. */
    public static GradientDrawable create(int widthPx, int heightPx, int fillColor, int strokeColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(widthPx, heightPx);
        drawable.setColor(fillColor);
        // The outline is always 1 px wide, whatever the drawable's size.
        drawable.setStroke(1, strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static int dipToPx(Context context, double dip) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5d);
    }
}
