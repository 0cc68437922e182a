package com.ps.recycling2c.frameworkmodule.helper;

import android.view.View;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.widget.MaterialRippleLayout;
import com.ps.recycling2c.frameworkmodule.R;

public class RippleLayouts {

    /**
     * Identical to createBoundedRippleLayout except for the boolean passed to e(...): false here,
     * true there.
     */
    public static MaterialRippleLayout createRippleLayout(View view) {
        return MaterialRippleLayout.a(view)
                .a(0.2f)
                .a(ResourceUtils.getColor(R.color.gray))
                .d(100)
                .e(false)
                .a(true)
                .a();
    }

    public static MaterialRippleLayout createBoundedRippleLayout(View view) {
        return MaterialRippleLayout.a(view)
                .a(0.2f)
                .a(ResourceUtils.getColor(R.color.gray))
                .d(100)
                .e(true)
                .a(true)
                .a();
    }
}
