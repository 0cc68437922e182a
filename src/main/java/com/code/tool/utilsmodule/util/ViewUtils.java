/*
 * Measures views before they are laid out.
 */
package com.code.tool.utilsmodule.util;

import android.view.View;

public class ViewUtils {

    /**
     * Measures an unattached view with unspecified bounds; returns {width, height} in pixels.
     */
    public static int[] measureSize(View view) {
        // UNSPECIFIED lets the view report the size it wants; the 0 size is ignored in that mode.
        // The results are read straight after measure, with no layout pass.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static int[] measureView(View view) {
        return measureSize(view);
    }
}
