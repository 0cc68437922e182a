/*
 * Draws a blurred rounded rectangle inset from the view's bounds, used as a coloured shadow under
 * a button. The colour comes from a resource resolved through SkinViewHelper, and the blur needs a
 * software layer. applySkin later repaints with a fixed colour resource.
 */
package com.ps.recycling2c.util.skin;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;

import skin.support.widget.SkinCompatView;

//底部的阴影设计
public class SkinShadowView extends SkinCompatView {


    private Paint shadowPaint;
    private int insetX;
    private int insetY;
    private int cornerRadius;
    private int colorRes;
    private SkinViewHelper skinHelper;
    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private RectF rect = new RectF();

    public SkinShadowView(Context context, @Nullable AttributeSet attrs, int colorRes) {
        super(context, attrs, 0);
        this.colorRes = colorRes;
        //初始化画笔
        initPaint();
    }

    /**
     * Goes through the two-argument constructor and ends with a colorRes of 0.
     */
    public SkinShadowView(Context context) {
        this(context, null);
    }

    public SkinShadowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaint() {
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        if (skinHelper == null) {
            skinHelper = new SkinViewHelper(this);
        }
        // If the id is not skinnable, the helper returns colorRes itself as the colour value.
        int colorValue = skinHelper.getColor(colorRes);
        shadowPaint.setColor(colorValue);
        shadowPaint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL));
        // BlurMaskFilter does not draw under hardware acceleration, so the view uses a software
        // layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        insetX = ResourceUtils.getDimensionPixelSize2(R.dimen.space_5);
        insetY = ResourceUtils.getDimensionPixelSize2(R.dimen.space_7);
        cornerRadius = ResourceUtils.getDimensionPixelSize2(R.dimen.space_60);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is inset insetX from the left and right edges and insetY from the top and
        // bottom, with corners rounded by cornerRadius.
        rect.set(insetX, insetY, getWidth() - insetX, getHeight() - insetY);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
    }

    @Override
    public void applySkin() {
        if (skinHelper == null) {
            return;
        }
        // Uses a fixed colour resource, not the colorRes given at construction.
        int colorValue = skinHelper.getColor(R.color.shadow_color_FFE50B_alpha_60);
        shadowPaint.setColor(colorValue);
        invalidate();
    }
}
