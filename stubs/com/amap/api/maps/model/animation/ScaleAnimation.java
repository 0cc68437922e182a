// Stand-in for AMap's map SDK (com.amap.api.maps.model.animation): a marker's scale animation.
// No renderer draws it here, so it only keeps its settings.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public class ScaleAnimation {

    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;
    private long duration;
    private Interpolator interpolator;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
