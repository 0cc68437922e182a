/*
 * Shrinks the text after each layout until it fits on one line. The fitting width is the view's
 * width less padding, compound-drawable widths and drawable padding. refitText measures trial
 * sizes with a copy of the view's paint, stepping down one pixel at a time, then applies the final
 * size in pixels. Each layout starts from the current size, so the text only ever shrinks.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * @description 文字只适应单行，超过屏幕会根据屏幕宽度来适配显示的TextView
 */
public class SingleLineZoomTextView extends AppCompatTextView {
    private Paint mPaint;
    private float mTextSize;


    public SingleLineZoomTextView(Context context) {
        super(context);
    }


    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public SingleLineZoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void refitText(String text, int textWidth) {
        if (textWidth > 0) {
            mTextSize = getTextSize();
            mPaint = new Paint();
            // A copy lets trial sizes be measured without changing the view's own paint before the
            // final size is chosen.
            mPaint.set(this.getPaint());
            //获得图片的宽度
            int drawableWidth = 0;
            // All four compound drawables add their bounds width, including top and bottom.
            Drawable[] drawables = getCompoundDrawables();
            for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null) {
                    drawableWidth += drawables[i].getBounds().width();
                }
            }

            //获取可用显示区域
            int availableWidth = textWidth - this.getPaddingLeft()
                    - this.getPaddingRight() - this.getCompoundDrawablePadding() - drawableWidth;
            // With no room at all, the size is left unchanged.
            if (availableWidth <= 0) {
                return;
            }
            //获取当前字体长度
            float trywidth = getTextLength(mTextSize, text);
            //字体递减，并适应可用显示区域
            while ((trywidth) > availableWidth) {
                mPaint.setTextSize(--mTextSize);
                trywidth = getTextLength(mTextSize, text);
            }
            // The size is applied in pixels because mTextSize came from getTextSize, which reports
            // pixels.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
    }

    private float getTextLength(float size, String text) {
        mPaint.setTextSize(size);
        return mPaint.measureText(text);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Fits against the width just laid out, starting from the current size, so the text does
        // not grow back when it gets shorter.
        refitText(this.getText().toString(), this.getWidth());
    }
}
