/*
 * Draws a circular skip button with three parts: a filled disc, a border arc that sweeps clockwise
 * from the top as a timer runs, and a centered label such as "跳过 3" that counts down each second.
 * execute() must run first, since it builds the paints and text layout that onMeasure and onDraw
 * read. start() then drives a CountDownTimer that updates progress and the elapsed-time counter
 * and redraws. The listener is told of the start and the finish.
 */
package com.ps.recycling2c.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ps.recycling2c.R;

public class CountDownView extends View {

    private static final String TAG = CountDownView.class.getSimpleName();

    //背景颜色
    private static final int BACKGROUND_COLOR = 0x50555555;
    //圆形边框默认宽度
    private static final float BORDER_WIDTH = 15;
    //圆形边框默认颜色
    private static final int BORDER_COLOR = 0xff6adbfe;
    //圆形文字默认内容
    private static final String TEXT = "跳过";
    //圆形文字默认大小
    private static final float TEXT_SIZE = 50;
    //圆形文字默认颜色
    private static final int TEXT_COLOR = Color.WHITE;

    /**
     * Total countdown in milliseconds. The label starts one second below it, so 4000 shows 3.
     */
    private int maxTime = 4000;
    private String initTimeStr = "3";

    //背景颜色
    private int backgroundColor;
    //边框宽度
    private float borderWidth;
    //边框颜色
    private int borderColor;
    //文字内容
    private String text;
    //文字大小
    private float textSize;
    //文字颜色
    private int textColor;

    private Paint circlePaint;
    private TextPaint textPaint;
    private Paint borderPaint;
    private float progress = 0;
    private StaticLayout staticLayout;
    /**
     * Static, so the elapsed milliseconds are shared by every CountDownView instance.
     */
    private static int timeCount;
    private CountDownTimerListener listener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index into the CountDownView styleable. A text set there replaces
        // the default label built from initTimeStr.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        backgroundColor = ta.getColor(0, BACKGROUND_COLOR);
        borderWidth = ta.getDimension(1, BORDER_WIDTH);
        borderColor = ta.getColor(2, BORDER_COLOR);
        text = ta.getString(6);
        if (null == text) {
            text = TEXT + " " + initTimeStr;
        }
        textSize = ta.getDimension(7, TEXT_SIZE);
        textColor = ta.getColor(8, TEXT_COLOR);
        ta.recycle();
    }
    public void execute(){
        init();
    }

    public void execute(int maxTime){
        this.maxTime = maxTime;
        // Example: maxTime 5000 gives (5000 - 1000) / 1000 = 4, so the label reads "跳过 4".
        initTimeStr = (this.maxTime - 1000)/1000+"";
        text = TEXT + " " + initTimeStr;
        init();
    }

    private void init() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);     //设置抗锯齿
        circlePaint.setDither(true);        //设置防抖动
        circlePaint.setColor(backgroundColor);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);     //设置抗锯齿
        textPaint.setDither(true);        //设置防抖动
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);     //设置抗锯齿
        borderPaint.setDither(true);        //设置防抖动
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The wrap width is the width of the first half of the label, rounded up, so the layout
        // breaks the label into lines. "跳过 3" has 4 characters and is measured on "跳过", which puts
        // the number on its own line.
        int textWidth = (int) textPaint.measureText(text.substring(0, (text.length() + 1) / 2));
        staticLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int mWidth;
        int mHeight;

        // Without an exact size, as with wrap_content, the view takes the text layout's size.
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            int textWidth = staticLayout.getWidth();
            mWidth = textWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            int textHeight = staticLayout.getHeight();
            mHeight = textHeight;
        }

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();     //控件宽度
        int height = getMeasuredHeight();   //控件高度

        int length = Math.min(width, height);   //直径
        int radius = length / 2;            //半径

        // The arc's box is the disc's bounding square, inset by half the border width on each
        // side, so the stroke is drawn inside the disc. -90 degrees starts the sweep at the top.
        if (width > height) {
            canvas.drawCircle(width / 2, height / 2, radius, circlePaint);
            RectF rectF = new RectF(width / 2 - radius + borderWidth / 2,
                    0 + borderWidth / 2,
                    width / 2 + radius - borderWidth / 2,
                    height - borderWidth / 2);
            canvas.drawArc(rectF, -90, progress, false, borderPaint);
        } else {
            canvas.drawCircle(width / 2, height / 2, radius, circlePaint);
            RectF rectF = new RectF(borderWidth / 2,
                    height / 2 - radius + borderWidth / 2,
                    width - borderWidth / 2,
                    height / 2 - borderWidth / 2 + radius);

            canvas.drawArc(rectF, -90, progress, false, borderPaint);
        }

        // Rebuilds the label each time the remaining time is a whole second. With maxTime 4000 and
        // timeCount 1000, 3000 % 1000 is 0 and the label becomes "跳过 2". timeCount 0 is excluded
        // so the starting label stays.
        if((maxTime-timeCount)%1000==0&&timeCount>0){
            text = TEXT;
            text = text + " " + (maxTime-timeCount-1000)/1000;
            int textWidth = (int) textPaint.measureText(text.substring(0, (text.length() + 1) / 2));
            staticLayout = null;
            staticLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        }

        // The text paint is center aligned, so translating to the horizontal center and up by half
        // the layout height centers the label.
        canvas.translate(width / 2, height / 2 - staticLayout.getHeight() / 2);
        staticLayout.draw(canvas);
    }

    public void start() {
        if(null != listener){
            listener.onStartCount();
        }
        timeCount = 0;
        // CountDownTimer delivers its callbacks through a Handler on the calling thread, so
        // start() belongs on the UI thread, where invalidate() may be called.
        new CountDownTimer(maxTime, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress uses a fixed 3600 ms span, not maxTime. With 1800 ms left, the arc
                // sweeps (3600 - 1800) / 3600 * 360 = 180 degrees.
                progress = (float) (3600 - millisUntilFinished) / 3600 * 360;
                Log.d(TAG, "progress:" + progress);
                // timeCount counts ticks times 50, and onDraw only changes the label when this
                // count lands on a whole second.
                timeCount +=50;
                Log.d(TAG, ""+timeCount+"MS--");

                invalidate();
            }

            @Override
            public void onFinish() {
                // Resetting timeCount to 0 stops onDraw from rewriting the label on the final
                // redraw.
                progress = 360;
                timeCount = 0;
                invalidate();
                if(null != listener){
                    listener.onFinishCount();
                }
            }
        }.start();
    }
    public void setCountDownTimerListener(CountDownTimerListener timerListener){
        listener = timerListener;
    }

    public interface CountDownTimerListener{
        void onStartCount();
        void onFinishCount();
    }



}
