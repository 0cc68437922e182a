/*
 * Draws three drawables across the host view: a left and a right end piece, each a quarter of the
 * width plus a margin, and a middle piece that fills the gap between them.
 */
package com.ps.recycling2c.angcyo.widget.decoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

public class DrawableDecoration extends BaseDecoration {

    Drawable leftDrawable, rightDrawable, middleDrawable;

    public DrawableDecoration(View view) {
        super(view);
    }

    public DrawableDecoration(View view, AttributeSet attrs) {
        super(view, attrs);
        initAttribute(attrs);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int w = getViewWidth();
        int h = getViewHeight();
        float density = getResources().getDisplayMetrics().density;
        // off is negative, so subtracting off / 2 widens each end by 10dp; with w=400 and density
        // 2, space=100, left spans 0–120, middle 120–280 and right 280–400.
        int off = -(int) (20 * density);//每个边重叠的矩形的宽度
        int space = w / 4;
        leftDrawable.setBounds(0, 0, space - off / 2, h);
        rightDrawable.setBounds(w - space + off / 2, 0, w, h);
        middleDrawable.setBounds(space - off / 2, 0, w - space + off / 2, h);
        leftDrawable.draw(canvas);
        rightDrawable.draw(canvas);
        middleDrawable.draw(canvas);
    }

    @Override
    public void initAttribute(AttributeSet attrs) {

    }
}
