/*
 * Builds fresh vertical slide animations measured in the view's own height: enter moves from one
 * height below into place, exit does the reverse, each lasting 300 ms.
 */
package com.ps.recycling2c.angcyo.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Animations of the bottom page views: they slide in from and out to the bottom edge.
 */
public class AnimationUtil {

    public static final long DURATION = 300;

    public static Animation enterAnimation() {
        return slide(1f, 0f);
    }

    public static Animation exitAnimation() {
        return slide(0f, 1f);
    }

    public static Animation getEnterAnimation() {
        return enterAnimation();
    }

    public static Animation getExitAnimation() {
        return exitAnimation();
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        // The view is drawn at its layout place again when the animation ends, so after the exit
        // animation the caller has to hide it.
        animation.setFillAfter(false);
        return animation;
    }
}
