/*
 * Draws one anti-aliased circle, switching between a light background paint and a filled accent
 * paint through setFill. The view sizes itself to the circle's diameter plus padding on each side,
 * ignoring the parent's measure specs. The radius starts from the space_4 dimension and can be
 * replaced with setRaduis.
 */
package com.code.tool.utilsmodule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.util.ResourceUtils;

public class CircleView extends View {
    private Paint backgroundPaint=new Paint();
    private Paint fillPaint=new Paint();
    /**
     * Held in pixels; set from space_4 in initPaints.
     */
    private float radius=0;
    private int padding=0;
    private boolean isFill=false;
    public CircleView(Context context) {
        this(context,null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }
    private void initPaints(){
        radius=ResourceUtils.getDimensionPixelSize(R.dimen.space_4);
        backgroundPaint.setColor(ResourceUtils.getColor(R.color.common_color_EBEEF1));
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setAntiAlias(true);
        fillPaint.setColor(ResourceUtils.getColor(R.color.common_color_5932EA));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
    }

    /**
     * Only stores the value; measuring and drawing pick it up the next time they run.
     */
    public void setRaduis(float radius){
        this.radius=radius;
    }
    /**
     * invalidate makes the next draw use the other paint.
     */
    public void setFill(boolean isFill){
        this.isFill=isFill;
        invalidate();
    }

    public boolean isFill(){
        return isFill;
    }
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (isFill){
            // The center sits at radius + padding on both axes: radius 8 px with padding 0 gives a
            // circle centered at (8, 8) in a 16 by 16 view.
            canvas.drawCircle(radius + padding, radius + padding, radius, fillPaint);
        }else {
            canvas.drawCircle(radius + padding, radius + padding, radius, backgroundPaint);
        }
    }

    /**
     * dp和像素转换
     *
     * @param dp dp大小
     * @return 像素
     */
    private int dpToPx(float dp) {
        // Rounds to the nearest pixel: 1 dp at density 1.5 gives 1.5 + 0.5 = 2.0, so 2.
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are both the diameter plus twice the padding; radius is truncated to
        // int before doubling, so 7.6 gives 14.
        setMeasuredDimension((int) radius * 2 + padding * 2, (int) radius * 2 + padding * 2);
    }
}
