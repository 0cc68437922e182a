/*
 * Elastic ease-out: a sine wave of the given period, damped by 2^(-10·input), added to 1. Input 0
 * yields 0.
 */
package com.ps.recycling2c.anim;

import android.view.animation.Interpolator;

public class ElasticOutInterpolator implements Interpolator {
    private float period;

    public ElasticOutInterpolator(float period) {
        this.period = period;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
    }
}
