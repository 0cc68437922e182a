/*
 * Rotation animation that swings a view through one full sine cycle about its own centre.
 */
package com.ps.recycling2c.guide.utils;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Swings a view left and right about its centre (one swing per run of the animation).
 */
public class CustomRotateAnim extends Animation {

    /**
     * Largest angle of the swing, in degrees.
     */
    private static final float MAX_DEGREES = 20f;

    private int pivotX;
    private int pivotY;

    public static CustomRotateAnim getCustomRotateAnim() {
        return new CustomRotateAnim();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot is taken here because the view's size is only known once initialize is called.
        pivotX = width / 2;
        pivotY = height / 2;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // One sine period per run: at time 0.25 the angle is 20°, at 0.5 it is 0, at 0.75 it is
        // -20° and at 1 it is 0 again, so the view ends where it started.
        float degrees = (float) (MAX_DEGREES * Math.sin(interpolatedTime * 2 * Math.PI));
        t.getMatrix().setRotate(degrees, pivotX, pivotY);
    }
}
