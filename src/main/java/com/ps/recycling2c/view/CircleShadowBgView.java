/*
 * Draws a white circle with a soft dark shadow, sized from the view's width. init configures the
 * paint and its shadow once, and draw reuses them.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;

public class CircleShadowBgView extends View {
    private Paint mPaint2;

    public CircleShadowBgView(Context context) {
        this(context, null);
    }

    public CircleShadowBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleShadowBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint2 = new Paint();
        mPaint2.setAntiAlias(true);
        // In the layout editor fixed values of 10px and an explicit colour are used instead of the
        // resource lookups done at runtime.
        if (isInEditMode()) {
            mPaint2.setColor(0xffffffff);
            mPaint2.setShadowLayer(10, 0, 0, Color.parseColor("#1A000000"));
        } else {
            mPaint2.setColor(ResourceUtils.getColor(R.color.white));
            mPaint2.setShadowLayer(ResourceUtils.getDimensionPixelSize2(R.dimen.space_5), 0, 0, ResourceUtils.getColor(R.color.common_color_000000_alpha_10));
        }

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The circle is inset by the shadow radius so the blur fits inside the view. Width 100
        // with margin 10 gives centre 50,50 and radius 40, and the height is never consulted.
        int radius = getWidth() / 2;
        int patternMargin = isInEditMode() ? 10 : ResourceUtils.getDimensionPixelSize2(R.dimen.space_5);
        canvas.drawCircle(radius, radius, radius - patternMargin, mPaint2);
    }
}
