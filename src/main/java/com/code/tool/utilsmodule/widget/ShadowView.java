/*
 * Draws a translucent, blurred rounded rectangle inset from its own bounds, for use as a soft
 * shadow. init fixes the paint, insets and corner radius from resources once, and onDraw only
 * recomputes the rectangle from the current size, so the shape follows resizes while the look
 * stays constant.
 */
package com.code.tool.utilsmodule.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.util.ResourceUtils;

/**
 * 带模糊阴影的圆角矩形
 */

public class ShadowView extends View {

    private int insetX;
    private int insetY;
    private int radius;
    private Paint shadowPaint;
    private RectF rect = new RectF();

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(ResourceUtils.getColor(R.color.common_color_FFE200_alpha_30));
        // The blur radius is 20 pixels; the software layer set next is needed because mask filters
        // are not drawn on hardware-accelerated canvases on many Android versions.
        shadowPaint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The insets leave room inside the view for the blur to fade out instead of being clipped
        // at the edges.
        insetX = ResourceUtils.getDimen( R.dimen.space_5);
        insetY = ResourceUtils.getDimen(R.dimen.space_7);
        radius=ResourceUtils.getDimen(R.dimen.space_60);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A 200×100 view with insets 5 and 7 gets the rectangle (5, 7, 195, 93).
        rect.set(insetX, insetY, getWidth() - insetX, getHeight() - insetY);
        canvas.drawRoundRect(rect, radius, radius, shadowPaint);
    }
}
