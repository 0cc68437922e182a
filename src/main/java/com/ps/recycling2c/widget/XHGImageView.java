/*
 * Draws a drawable read from its own styled attribute as a centered placeholder whenever no normal
 * image has been set, scaled down to fit the padded content area but never enlarged. onSizeChanged
 * recomputes the matrix, and onDraw applies it before drawing the placeholder and then lets
 * ImageView draw as usual.
 */
package com.ps.recycling2c.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ps.recycling2c.R;

public class XHGImageView extends AppCompatImageView {
    private Matrix matrix = new Matrix();
    Drawable drawable;

    public XHGImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XHGImageView);
        // Reads the first attribute of the XHGImageView styleable; the result is null if the
        // layout does not set it.
        drawable = typedArray.getDrawable(0);
        typedArray.recycle();

    }
    public XHGImageView(Context context) {
        this(context, null);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        if(drawable == null){
            return;
        }
        int dw =  drawable.getIntrinsicWidth();
        int dh =  drawable.getIntrinsicHeight();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale;
        float dx = 0;
        float dy = 0;
        if(dw <= vw && dh <= vh){
            scale = 1.0f;
        }else{
            // Shrinks by the tighter ratio: a 200x100 drawable in a 100x100 area gives min(0.5,
            // 1.0) = 0.5, so it is drawn at 100x50.
            scale = Math.min((float) vw/(float)dw, (float)vh/(float)dh);
        }
        // Centers the scaled image: for that 100x50 result, dx = 0 and dy = round(50 * 0.5) = 25.
        dx = Math.round((vw - dw*scale)*0.5f);
        dy = Math.round((vh - dh*scale)*0.5f);
        matrix.setScale(scale,scale);
        matrix.postTranslate(dx,dy);
        // Bounds use the intrinsic size, so the matrix alone decides where the drawable appears
        // and how large it is.
        drawable.setBounds(0, 0, dw, dh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The placeholder is drawn only while getDrawable() is null. save and restoreToCount keep
        // the matrix from affecting super.onDraw.
        if(getDrawable() == null && drawable != null){
            int saveCount = canvas.save();
            canvas.concat(matrix);
            drawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }

        super.onDraw(canvas);
    }
}
