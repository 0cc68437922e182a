/*
 * Text view that paints a solid bar behind the lower part of its text, with the colour and height
 * read from UnderlineTextView attributes. The bar is drawn in onDraw before the text, so the
 * glyphs sit on top of it.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.code.tool.utilsmodule.util.DensityUtil;
import com.ps.recycling2c.R;

public class UnderLineTextView extends AppCompatTextView {

    private final Paint paint = new Paint();
    /**
     * 14 is only a field default; the constructor replaces it with the attribute value or 5 dp.
     */
    private int underlineHeight = 14;
    /**
     * Gap in pixels between the bottom of the bar and the bottom edge of the view.
     */
    private int diff = 6;
    private int underLineColor;

    public UnderLineTextView(Context context) {
        this(context,null);
    }

    public UnderLineTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UnderLineTextView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView);
        if (a == null) {
            return;
        }
        try {
            // 0: 下划线颜色, 1: 下划线高度
            underLineColor = a.getColor(0, getResources().getColor(R.color.common_color_FFEE7F));
            underlineHeight = (int) a.getDimension(1, DensityUtil.dip2px(getContext(),5.0F));

        } finally {
            // Recycled in finally so the array is released even if reading an attribute throws.
            a.recycle();
        }

        paint.setAntiAlias(true);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        // Example: with height 60, underlineHeight 14 and diff 6, the bar runs from y 40 to y 54
        // across the full width.
        paint.setColor(underLineColor);

        //从底部往上画下划线，单位px
        canvas.drawRect(0.0F, getHeight() - underlineHeight - diff, getWidth(), getHeight() - diff, paint);

        super.onDraw(canvas);
    }


}
