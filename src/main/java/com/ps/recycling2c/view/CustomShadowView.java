/*
 * A FrameLayout that paints an orange pill with a drop shadow inside its padding, before its
 * children are drawn so they sit on top of it.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ps.recycling2c.R;

public class CustomShadowView extends FrameLayout {
    private Paint mPaint;

    /**
     * This two-argument constructor is the only one, so the view is created from XML or with
     * explicit attrs.
     */
    public CustomShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getContext().getResources().getColor(R.color.common_color_FFAA00));
        // 使用软件绘制层，阴影才能显示
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shadow scales with the top padding: paddingTop 12 gives blur radius 6 shifted 4px
        // down. A corner radius of height/2 makes the ends fully round.
        mPaint.setShadowLayer(getPaddingTop() / 2, 0, getPaddingTop() / 3,
                getContext().getResources().getColor(R.color.common_color_FFAA00_alpha_30));
        // 绘制圆角矩形
        canvas.drawRoundRect(new RectF(getPaddingLeft(), getPaddingTop(), getWidth()
                        - getPaddingRight(), getHeight() - getPaddingBottom()), getHeight() / 2, getHeight() / 2,
                mPaint);
        super.dispatchDraw(canvas);
    }
}
