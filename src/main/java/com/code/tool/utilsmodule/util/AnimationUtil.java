/*
 * Creates a fresh 300 ms fade from fully transparent to opaque; each call returns a new object, so
 * several views can fade at once.
 */
package com.code.tool.utilsmodule.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtil {

    public static Animation createFadeIn() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }
}
