/*
 * Paints a white rectangle over the whole view and then, on top of it, a yellow half-ellipse
 * hanging from the top edge. Both paints are prepared once in init and reused on every draw.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;

public class AccountBgView extends View {
    private Paint mPaint1;
    private Paint mPaint2;

    public AccountBgView(Context context) {
        this(context, null);
    }

    public AccountBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint1 = new Paint();
        mPaint1.setAntiAlias(true);
        mPaint1.setColor(ResourceUtils.getColor(R.color.common_color_FFBF00));

        mPaint2 = new Paint();
        mPaint2.setAntiAlias(true);
        mPaint2.setColor(ResourceUtils.getColor(R.color.white));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();

        canvas.drawRect(new RectF(0, 0, width, height), mPaint2);
        // The oval runs 50px past each side and from -height/2 to height/2. Sweeping 0 to 180
        // degrees with the centre included fills its lower half, so 400x200 gives a dome from y 0
        // down to y 100.
        canvas.drawArc(new RectF(0 - 50, 0 - height / 2, width + 50, height / 2), 0, 180, true, mPaint1);
    }
}
