/*
 * Wraps a view in a MaterialRippleLayout with one shared style: a gray ripple at 0.2 alpha,
 * duration 100, with click delay on. Both factories build the layout step by step in the same way,
 * so a style change made in one must be copied to the other to keep them alike.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import android.view.View;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.widget.MaterialRippleLayout;
import com.ps.recycling2c.frameworkmodule.R;

public class RippleLayouts {

    /**
     * Identical to createBoundedRippleLayout except for the boolean passed to rippleOverlay(...): false here,
     * true there.
     */
    public static MaterialRippleLayout createRippleLayout(View view) {
        return MaterialRippleLayout.on(view)
                .rippleAlpha(0.2f)
                .rippleColor(ResourceUtils.getColor(R.color.gray))
                .rippleDuration(100)
                .rippleOverlay(false)
                .rippleDelayClick(true)
                .create();
    }

    public static MaterialRippleLayout createBoundedRippleLayout(View view) {
        return MaterialRippleLayout.on(view)
                .rippleAlpha(0.2f)
                .rippleColor(ResourceUtils.getColor(R.color.gray))
                .rippleDuration(100)
                .rippleOverlay(true)
                .rippleDelayClick(true)
                .create();
    }
}
