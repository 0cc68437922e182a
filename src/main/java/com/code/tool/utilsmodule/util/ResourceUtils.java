/*
 * Reads resources through an application context stored by init, and builds state selectors, a
 * horizontal three-color gradient and HSV color blends. init must run before any lookup, because
 * every getter dereferences the stored context. Ids of zero or below count as absent and return 0
 * or null without touching resources.
 */
package com.code.tool.utilsmodule.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;

/**
 *Resource Tools
 */
public class ResourceUtils {
    private static Context appContext;

    public static void init(Context application) {
        // Storing the application context rather than the argument avoids holding a shorter-lived
        // context such as an activity.
        ResourceUtils.appContext = application.getApplicationContext();
    }

    public static int getInteger2(int id) {
        return id <= 0 ? 0 : appContext.getResources().getInteger(id);
    }

    public static int getDimensionPixelSize(int id) {
        return getDimensionPixelSize2(id);
    }

    public static int getDimen(int id) {
        return getDimensionPixelSize2(id);
    }

    public static int getDimensionPixelSize2(int id) {
        return id <= 0 ? 0 : appContext.getResources().getDimensionPixelSize(id);
    }

    public static Bitmap getBitmap2(int id) {
        if (id <= 0) {
            return null;
        }
        // Only a BitmapDrawable carries a Bitmap; any other drawable type yields null.
        Drawable drawable = getDrawable(id);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    public static Drawable getDrawable(int id) {
        if (id <= 0) {
            return null;
        }
        return ContextCompat.getDrawable(appContext, id);
    }

    public static int getColor(int id) {
        if (id <= 0) {
            return 0;
        }
        return ContextCompat.getColor(appContext, id);
    }

    public static ColorStateList getColorStateList(int id) {
        if (id <= 0) {
            return null;
        }
        return ContextCompat.getColorStateList(appContext, id);
    }

    public static String getString(int id) {
        return getString2(id);
    }

    public static String getString2(int id) {
        if (id <= 0) {
            return null;
        }
        return appContext.getResources().getString(id);
    }

    public static String getFormattedString(int id, Object... formatArgs) {
        if (id <= 0) {
            return null;
        }
        return appContext.getResources().getString(id, formatArgs);
    }

    /**
     * 从res获得颜色变化的ColorDrawable
     */
    public static StateListDrawable createColorSelectorFromRes(int normalColorRes,
                                                               int pressedColorRes) {
        return createColorSelector(getColor(normalColorRes), getColor(pressedColorRes));
    }

    /**
     * 从颜色int获得变化的ColorDrawable
     */
    public static StateListDrawable createColorSelector(int normalColor, int pressedColor) {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so the empty set, which matches
        // every state, must come last. Pressed and checked share the pressed color.
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        states.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(pressedColor));
        states.addState(new int[]{}, new ColorDrawable(normalColor));
        return states;
    }

    /**
     * 从res的颜色或采用nine-patch生成图片获得变化的ColorDrawable
     */
    public static StateListDrawable createDrawableSelector(int normalDrawableRes,
                                                           int pressedDrawableRes) {
        Drawable normalDrawable = getDrawable(normalDrawableRes);
        Drawable pressedDrawable = getDrawable(pressedDrawableRes);
        StateListDrawable states = new StateListDrawable();
        // An id of zero or below gives a null drawable for that state.
        states.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        states.addState(new int[]{android.R.attr.state_checked}, pressedDrawable);
        states.addState(new int[]{}, normalDrawable);
        return states;
    }

    /**
     * 创建渐变Drawable
     */
    public static Drawable createGradientDrawable(int leftColor, int midColor, int rightColor) {
        int[] colors = {leftColor, midColor, rightColor};
        GradientDrawable gradientDrawable =
                new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    public static int blendColors3(int from, int to, float ratio) {
        final float[] from1 = new float[3];
        final float[] to1 = new float[3];

        // colorToHSV gives hue in degrees from 0 to 360 and saturation and value from 0 to 1.
        // Alpha is dropped, and HSVToColor returns an opaque color.
        Color.colorToHSV(from, from1);
        Color.colorToHSV(to, to1);

        // Hue is interpolated as a plain number, not around the circle: red (0) to blue (240) at
        // ratio 0.5 gives hue 120, which is green.
        from1[0] = lerp(from1[0], to1[0], ratio);
        from1[1] = lerp(from1[1], to1[1], ratio);
        from1[2] = lerp(from1[2], to1[2], ratio);

        return Color.HSVToColor(from1);
    }

    private static float lerp(float a, float b, float t) {
        // t of 0 returns a and t of 1 returns b; values outside 0 to 1 extrapolate.
        return a + (b - a) * t;
    }
}
