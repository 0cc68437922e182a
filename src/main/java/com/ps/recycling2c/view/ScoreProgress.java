/*
 * Draws a score bar with two rows. The top row has a level icon and number at each end, plus an
 * optional "current/total" label placed over the filled end. Below it is a rounded gray track,
 * partly covered by a gradient fill. setProgress, setText and setLevel post a redraw, while
 * setValueMax and setShowText only store their value until the next draw. onDraw draws the icons
 * first because that pass records the left and right limits that label placement reads. Height
 * comes from the taller icon, twice the drawable padding and the bar height, unless the parent
 * fixes it.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.code.tool.utilsmodule.util.DensityUtil;
import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.ps.recycling2c.R;

public class ScoreProgress extends View {
    private String mTextCurrent;//积分
    private String mTextTotal;//总积分
    /**
     * Divisor for the fill fraction in getProgressX. With the default 100, a progress of 25 fills
     * a quarter of the track.
     */
    private float mValueMax = 100;//积分进度总量

    private float progress;//当前积分进度

    /**
     * Built on the first bar draw from the width at that moment, then reused on every later draw.
     */
    private LinearGradient shader;//进度条渐变

    //等级资源
    private int mLevelRes = R.drawable.ic_level;

    /**
     * Shown on the right while the right level is below the max, or when no max is set.
     */
    private int mLevelGrayRes = R.drawable.ic_level_gray;

    private int mProgressHeight;//进度条高度
    //等级资源大小
    private int mDrawableSize;

    private ColorStateList mColor;//进度开始颜色
    private ColorStateList mColorEnd;//进度结束颜色
    private ColorStateList mColorSec;//进度背景颜色

    private int mTextSize;//文字大小
    private int mTextPadding;//文字距离进度条间距
    private int mDrawablePadding;//等级资源距离进度条间距

    /**
     * Both limits are rewritten in drawDrawable on each frame and stay 0 until the first draw.
     * Left is the end of the left level number plus drawable padding; right is the right icon's
     * left edge minus drawable padding.
     */
    private int mLimitLeft = 0;//等级资源和文字越界左边界临界值
    private int mLimitRight = 0;//等级资源和文字越界右边界临界值

    private Drawable mDrawableLeft;//左边等级资源
    private Drawable mDrawableRight;//右边等级资源

    /**
     * Drawn as numbers beside the icons. A positive maxLevel equal to rightLevel turns the right
     * number yellow.
     */
    private int leftLevel;
    private int rightLevel;

    private int maxLevel;

    /**
     * paint is shared by all text and the gray track, so each user sets its own size and color
     * first. paintShader only carries the gradient.
     */
    private Paint paint, paintShader;

    private boolean showText = false;

    public ScoreProgress(Context context) {
        this(context, null);
    }

    public ScoreProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes default to raw pixels: 30 bar height, 100 icon box, 30 text, 10 text padding, 20
        // drawable padding.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScoreProgress);
        mColor = ta.getColorStateList(R.styleable.ScoreProgress_progress_color);
        mColorEnd = ta.getColorStateList(R.styleable.ScoreProgress_progress_end_color);
        mColorSec = ta.getColorStateList(R.styleable.ScoreProgress_progress_color_sec);
        mProgressHeight = ta.getDimensionPixelOffset(R.styleable.ScoreProgress_progress_height, 30);
        mDrawableSize = ta.getDimensionPixelOffset(R.styleable.ScoreProgress_drawable_size, 100);

        mTextSize = ta.getDimensionPixelOffset(R.styleable.ScoreProgress_text_size, 30);
        mTextPadding = ta.getDimensionPixelOffset(R.styleable.ScoreProgress_text_padding, 10);
        mDrawablePadding = ta.getDimensionPixelOffset(R.styleable.ScoreProgress_drawable_padding, 20);

        // These XML icons are kept only until setLevel replaces both.
        mDrawableLeft = ta.getDrawable(R.styleable.ScoreProgress_drawable_left);
        mDrawableRight = ta.getDrawable(R.styleable.ScoreProgress_drawable_right);
        ta.recycle();
        initView();
    }


    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Every string drawn by paint uses this asset font.
        paint.setTypeface(KeyboardUtil.getTypeface(getContext(), "fonts/fzjtc.ttf"));
        paintShader = new Paint();
        paintShader.setAntiAlias(true);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    /**
     * 设置总进度
     *
     * @param max
     */
    public void setValueMax(float max) {
        this.mValueMax = max;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    /**
     * 设置进度文字
     *
     * @param current 当前进度
     * @param total   总进度
     */
    public void setText(int current, int total) {
        // Turns the label on even after setShowText(false). When both strings are non-empty, they
        // replace the progress-based label.
        showText = true;
        mTextCurrent = String.valueOf(current);
        mTextTotal = String.valueOf(total);
        postInvalidate();
    }

    /**
     * 设置等级
     *
     * @param left   左侧等级
     * @param right  右侧等级
     * @param _max   最高等级
     */


    public void setLevel(int left, int right, int _max) {
        this.leftLevel = left;
        this.rightLevel = right;
        this.maxLevel = _max;
        // The left icon is always the colored resource.
        mDrawableLeft = ContextCompat.getDrawable(getContext(), mLevelRes);
        // Example: right 3 with max 5 gives the gray icon; right 5 with max 5 reuses the left
        // Drawable instance, so both ends show the colored icon.
        if (_max <= 0 || right < _max) {
            mDrawableRight = ContextCompat.getDrawable(getContext(), mLevelGrayRes);
        } else {
            mDrawableRight = mDrawableLeft;
        }
        // Icon height drives the measured height, so layout must run again; the icons and numbers
        // are redrawn even when the size stays.
        requestLayout();
        postInvalidate();
    }

    //绘制内容
    private void drawProgress(Canvas canvas) {
        if (showText) {
            drawProgressText(canvas);
        }
        drawProgressBar(canvas);
    }

    private void drawProgressText(Canvas canvas) {

        paint.setTextSize(mTextSize);
        // Default label truncates both values: progress 37.8 with max 100 gives "37" and "/100".
        String currentStr = String.valueOf((int) progress);
        String maxStr = "/" + (int) mValueMax;

        if (!TextUtils.isEmpty(mTextCurrent) && !TextUtils.isEmpty(mTextTotal)) {
            currentStr = mTextCurrent;
            maxStr = "/" + mTextTotal;
        }
        paint.setColor(ContextCompat.getColor(getContext(), R.color.common_color_FFD400));
        // The label is positioned by the width of both parts together, then drawn as two runs.
        int textX = getTextX(currentStr + maxStr);
        // The baseline sits mTextPadding above the bottom of the taller icon, so the label stays
        // in the icon row, above the bar.
        int textY = getPaddingTop() + getMaxDrawableHeight() - mTextPadding;

        canvas.drawText(currentStr, textX, textY, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.divider_line_color_d8d8d8));
        // The total starts where the yellow current value ends and is drawn in gray.
        canvas.drawText(maxStr, textX + paint.measureText(currentStr), textY, paint);
    }


    /**
     * 绘制灰色背景，和渐变色
     *
     * @param canvas
     */
    private void drawProgressBar(Canvas canvas) {
        // The bar top lies below the taller icon plus twice the drawable padding, the same sum
        // measureDrawHeight uses, so the bar ends at the bottom padding.
        int y = getPaddingTop() + getMaxDrawableHeight() + mDrawablePadding * 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mColorSec.getDefaultColor());

        canvas.drawRoundRect(new RectF(getPaddingLeft(), y, getWidth() - getPaddingRight(),
                y + mProgressHeight), 10, 10, paint);

        // The gradient spans the whole track width, so a partial fill shows only the start of the
        // color range instead of squeezing the full range into the fill.
        if (null == shader)
            shader = new LinearGradient(0, 0, getWidth() - getPaddingRight() - getPaddingLeft(), mProgressHeight,
                    mColor.getDefaultColor(), mColorEnd.getDefaultColor(), Shader.TileMode.CLAMP);

        paintShader.setShader(shader);
        // The fill runs from the left padding to the progress end, with the same 10 px corners as
        // the track.
        canvas.drawRoundRect(new RectF(getPaddingLeft(), y, getProgressX(),
                y + mProgressHeight), 10, 10, paintShader);
    }


    //绘制等级资源
    private void drawDrawable(Canvas canvas) {

        if (mDrawableLeft != null) {
            int lw = getDrawableWidth(mDrawableLeft);
            int lh = getDrawableHeight(mDrawableLeft);
            mDrawableLeft.setBounds(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + lw, getPaddingTop() + lh);
            mDrawableLeft.draw(canvas);

            // The left number starts right after the icon, with its baseline at the icon's bottom;
            // this call also sets mLimitLeft.
            drawLevelLeftText(canvas, "" + leftLevel, mDrawableLeft.getBounds().right, mDrawableLeft.getBounds().bottom);
        }
        if (mDrawableRight != null) {

            // The right number is measured and drawn first because its width pushes the icon left.
            // Its baseline uses the left icon's height, which is 0 when there is no left icon.
            int width = drawLevelRightText(canvas, "" + rightLevel, getWidth() - getPaddingRight(), getPaddingTop() + getDrawableHeight(mDrawableLeft));

            int rw = getDrawableWidth(mDrawableRight);
            int rh = getDrawableHeight(mDrawableRight);
            mDrawableRight.setBounds(getWidth() - getPaddingRight() - rw - width, getPaddingTop(), getWidth() - getPaddingRight() - width, getPaddingTop() + rh);
            mDrawableRight.draw(canvas);

            // getTextX right-aligns the label against this edge.
            mLimitRight = mDrawableRight.getBounds().left - mDrawablePadding;

        }
    }

    private int drawLevelLeftText(Canvas canvas, String text, int right, int y) {

        // Level numbers are drawn 4 dp smaller than the progress label.
        paint.setTextSize(mTextSize - DensityUtil.dp2px(getContext(),4));
        paint.setColor(ContextCompat.getColor(getContext(), R.color.common_color_FFD400));

        int w = (int) paint.measureText(text);
        canvas.drawText(text, right, y, paint);

        mLimitLeft = right + w + mDrawablePadding;

        return w;

    }

    private int drawLevelRightText(Canvas canvas, String text, int right, int y) {

        paint.setTextSize(mTextSize - DensityUtil.dp2px(getContext(),4));
        if (maxLevel > 0 && rightLevel == maxLevel) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.common_color_FFD400));
        } else {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.divider_line_color_d8d8d8));
        }

        int w = (int) paint.measureText(text);
        canvas.drawText(text, right - w, y, paint);


        return w;

    }


    //等级资源宽高处理
    private int getDrawableWidth(Drawable drawable) {
        if (drawable == null) {
            return 0;
        }
        // Fits the icon into an mDrawableSize square, keeping its aspect ratio. Example with size
        // 100: a 60x40 icon gets width 100 and height 66; a 40x60 icon gets width 66 and height
        // 100. A square icon gets 100 for both.
        float rate = ((float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight());
        return drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight() ? mDrawableSize : (int) (mDrawableSize * rate);
    }

    private int getDrawableHeight(Drawable drawable) {
        if (drawable == null) {
            return 0;
        }
        float rate = ((float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight());
        return drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight() ? (int) (mDrawableSize / rate) : mDrawableSize;
    }

    //获取左右等级资源中的最大高度
    private int getMaxDrawableHeight() {
        int lh = getDrawableHeight(mDrawableLeft);
        int rh = getDrawableHeight(mDrawableRight);
        // A missing icon counts as height 0, so the other icon decides.
        return lh <= rh ? rh : lh;
    }

    //获取百分比文字x轴位置
    private int getTextX(String text) {
        // Centers the label on the fill end, pinning it at either edge. Example: width 500, no
        // padding, 100-wide icons, padding 20, label 60 wide gives lx 120 and rx 350. px 300
        // returns 270, px 100 returns mLimitLeft, and px 400 returns mLimitRight - 60.
        int px = getProgressX();
        float measureText = paint.measureText(text);
        float lx = getPaddingLeft() + getDrawableWidth(mDrawableLeft) + mDrawablePadding;
        int rx = (int) (getWidth() - getPaddingRight() - getDrawableWidth(mDrawableRight) - mDrawablePadding - measureText / 2);
        if (px < (int) (lx + measureText / 2)) {
            return mLimitLeft;
        }
        if (px > rx) {
            return (int) (mLimitRight - measureText);
        }
        return px - (int) (measureText / 2);
    }

    //获取进度结束位置
    private int getProgressX() {
        int maxProgressWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: width 420 with 10 px padding on each side gives a 400 px track; progress 30 of
        // 60 gives 10 + 200 = 210.
        return getPaddingLeft() +
                (int) (maxProgressWidth * (progress / mValueMax));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec); //获取宽度测量值
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);//获取widthMeasureSpec的测量模式

        int heightSize = MeasureSpec.getSize(heightMeasureSpec); //获取高度测量值
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);//获取heightMeasureSpec的测量模式
        // An unspecified width becomes the given size plus horizontal padding; an at-most width
        // takes the whole size given.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize += getPaddingLeft() + getPaddingRight();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            // Any non-exact height is replaced by the content height plus vertical padding.
            heightSize = measureDrawHeight() + getPaddingBottom() + getPaddingTop();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //绘制高度
    private int measureDrawHeight() {
        // The label is not counted because it is drawn inside the icon row. Example: icon 100,
        // padding 20, bar 30 gives 170.
        return getMaxDrawableHeight()  //最大等级图片高度
                + mDrawablePadding * 2 //间距两倍
                + mProgressHeight; //进度条高度

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Icons must come first: drawDrawable writes mLimitLeft and mLimitRight, which getTextX
        // reads while drawing the label.
        drawDrawable(canvas);
        drawProgress(canvas);
        super.onDraw(canvas);
    }


}
