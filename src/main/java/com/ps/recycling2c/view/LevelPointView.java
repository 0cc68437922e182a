/*
 * Draws a horizontal level bar with three level markers, a cursor above the end of the fill that
 * shows a counting number, and "Lv" labels under the markers. setMaxLevel (or setLevel) decides
 * which three levels the markers show. startProgress then animates the progress property from 0 to
 * a 0–100 target worked out by getPro. On each frame onDraw draws the track, the fill, the cursor
 * and the markers. When the fill reaches a marker that is neither done nor animating, that marker
 * turns big and bounces, and the marker before it shrinks to a small selected dot. Marker state
 * lives in PointHolder objects that drawPoint and the bounce animators both read and write.
 */
package com.ps.recycling2c.view;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;

import com.code.tool.utilsmodule.util.DensityUtil;
import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.ps.recycling2c.R;

public class LevelPointView extends View {

    /**
     * The three markers from left to right. Index 0 sits at leftScale of the inner width, 1 sits
     * at the middle, and 2 sits at leftScale from the right edge. drawPoint and setLevel both
     * index into this array.
     */
    private PointHolder[] mPointHolder = new PointHolder[3];
    private int mColor;
    private int mColorSec;
    private int mColorBg;
    private int mProgressHeight;
    private Paint paint;

    /**
     * Full scale for progress: getProgressX divides by it, so progress 100 reaches the right
     * padding edge.
     */
    private float valueMax = 100;

    // 左右百分比
    private float leftScale = 0.13505746f;

    private int mProgressBgHeight;

    private int mCursorSize;
    private Drawable mCursorBg;
    private int mCursorTextSize;
    private int mTextSize;
    private int mTextBigSize;
    private int mTextMarginTop;

    private int extraHeight;

    private int minValue;
    private int maxValue;
    /**
     * myValue is the user's position between minValue and maxValue; getPro maps it onto the bar,
     * and drawCursorText counts up to it.
     */
    private int myValue;


    public LevelPointView(Context context) {
        this(context, null);
    }

    public LevelPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);

        mColor = Color.parseColor("#FFF8CA");
        mColorSec = Color.parseColor("#FFDE4C");
        mColorBg = Color.parseColor("#77dea117");

        mProgressHeight = DensityUtil.dip2px(getContext(), 4);
        mProgressBgHeight = 1;

        mCursorSize = DensityUtil.dip2px(getContext(), 40f);
        mCursorBg = ContextCompat.getDrawable(getContext(), R.drawable.level_cursor);

        mCursorTextSize = DensityUtil.dip2px(getContext(), 14f);
        mTextSize = DensityUtil.dip2px(getContext(), 14f);
        mTextBigSize = DensityUtil.dip2px(getContext(), 16f);
        mTextMarginTop = DensityUtil.dip2px(getContext(), 20f);

        extraHeight = DensityUtil.dip2px(getContext(), 30f);

        mPointHolder[0] = new PointHolder();
        mPointHolder[1] = new PointHolder();
        mPointHolder[2] = new PointHolder();

        // Shows markers 1, 2 and 3 until setMaxLevel supplies real values.
        setLevel(1);
    }

    /**
     * Resets every marker to its small unselected state, then animates progress from 0 to the
     * truncated getPro value. ObjectAnimator finds setProgress by the "progress" name, and each
     * call redraws, so markers pass as the fill reaches them. Call this after setMaxLevel, since
     * getPro reads the values it stores.
     */
    public void startProgress() {
        for (PointHolder holder : mPointHolder) {
            holder.init();
        }

        endPoint = (int) getPro();

        PropertyValuesHolder animRatio = PropertyValuesHolder.ofKeyframe("progress", Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(1f, endPoint));

        ObjectAnimator objectAnimator = ObjectAnimator
                .ofPropertyValuesHolder(this, animRatio);

        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Duration grows with distance: a target of 31.75 gives 31.75 / 100 * 2500 ≈ 793 ms, and
        // the full 100 would take 2500 ms.
        objectAnimator.setDuration((int) (getPro() / 100f * 2500));
        objectAnimator.start();
    }

    private int endPoint;

    /**
     * Maps the user's value to a bar position so that the current level's marker and the next one
     * bound the range. Example with level 1, minValue 0, maxValue 100 and myValue 50: scale is
     * 0.5, so (0.13505746 + 0.36494254 * 0.5) * 100 ≈ 31.75, halfway between the left and middle
     * markers.
     */
    private float getPro() {
        float scale = (myValue - minValue) * 1.0f / (maxValue - minValue);
        if (level == 1) {
            return (leftScale + (1 - 2 * leftScale) / 2 * scale) * 100;
        } else if (level == maxLevel) {
            // The top level has no next marker, so the target is one unit past the right marker:
            // enough for the fill to reach it and make it pass.
            return (1 - leftScale) * 100 + 1;
        }

        // Middle levels start at the centre marker: scale 0 gives 50, and scale 1 gives about
        // 86.49, the right marker.
        return (0.5f + (1 - 2 * leftScale) / 2 * scale) * 100;
    }

    private float progress = 1;

    public float getProgress() {
        return progress;
    }

    /**
     * The animator calls this on each frame; postInvalidate schedules onDraw and may be called off
     * the UI thread.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    private int level = 1;
    private int maxLevel = 10;

    /**
     * Stores maxLevel before calling setLevel, because setLevel compares against it to tell
     * whether the current level is the last one.
     */
    public void setMaxLevel(int level, int maxLevel, int myValue, int minValue, int maxValue) {
        this.maxLevel = maxLevel;

        this.myValue = myValue;
        this.minValue = minValue;
        this.maxValue = maxValue;

        setLevel(level);
    }

    /**
     * Picks the three level numbers shown. The current level goes on marker 0 for level 1, on
     * marker 2 for maxLevel, and on marker 1 otherwise, which matches the bar range getPro uses.
     * For example, level 5 of 10 shows 4, 5, 6, and level 10 shows 8, 9, 10.
     */
    public void setLevel(int level) {
        this.level = level;
        if (level == 1) {
            mPointHolder[0].level = level;
            mPointHolder[1].level = level + 1;
            mPointHolder[2].level = level + 2;
        } else if (level == maxLevel) {
            mPointHolder[0].level = level - 2;
            mPointHolder[1].level = level - 1;
            mPointHolder[2].level = level;
        } else {
            mPointHolder[0].level = level - 1;
            mPointHolder[1].level = level;
            mPointHolder[2].level = level + 1;
        }
    }

    private void drawProgress(Canvas canvas) {
        drawProgressBar(canvas);
    }

    /**
     * Draws the background track one pixel taller than the secondary track so a thin band shows
     * under it. The fill is drawn next, from the left padding to getProgressX; cursor and markers
     * come last so they sit on top.
     */
    private void drawProgressBar(Canvas canvas) {
        int top = getPaddingTop() + mCursorSize;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mColorBg);
        RectF rectF = new RectF(getPaddingLeft(), top, getWidth()
                - getPaddingRight() + 0, top + mProgressHeight + mProgressBgHeight);
        canvas.drawRoundRect(rectF, 10, 10, paint);

        paint.setColor(mColorSec);
        RectF rectF1 = new RectF(getPaddingLeft(), top, getWidth()
                - getPaddingRight() + 0, top + mProgressHeight);
        canvas.drawRoundRect(rectF1, 10, 10, paint);

        paint.setColor(mColor);
        RectF rectF2 = new RectF(getPaddingLeft(), top, getProgressX(), top
                + mProgressHeight);
        canvas.drawRoundRect(rectF2, 10, 10, paint);

        // drawCursorText sets a typeface on the shared paint and nothing resets it, so the level
        // labels drawn afterwards use it too.
        drawCursor(canvas, top);
        drawPoints(canvas, top + mProgressHeight / 2);
    }

    private int getProgressX() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // For example, an inner width of 1000 and progress 31 give x = left padding + 310.
        return getPaddingLeft() + (int) (width * progress / valueMax);
    }

    private void drawPoints(Canvas canvas, int centerY) {
        drawPoint(canvas, (int) ((getWidth() - getPaddingLeft() - getPaddingRight()) * leftScale) + getPaddingLeft(), centerY, 0);
        drawPoint(canvas, (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft(), centerY, 1);
        drawPoint(canvas, getWidth() - getPaddingRight() - (int) ((getWidth() - getPaddingLeft() - getPaddingRight()) * leftScale), centerY, 2);
    }

    private void drawPoint(Canvas canvas, int x, int y, int index) {
        PointHolder holder = mPointHolder[index];
        // A marker passes once the fill edge reaches its x. isDone and isAnim stop it from
        // starting again on later frames, both while it bounces and after.
        if (!holder.isDone && !holder.isAnim && getProgressX() >= x) {
            holder.pass();

            if (index > 0) {
                // The previous marker switches to the small selected look, so only the most
                // recently reached marker is big.
                mPointHolder[index - 1].away();
            }
        }

        Rect outRect = new Rect(x - holder.size / 2, y - holder.size / 2, holder.size / 2 + x, holder.size / 2 + y);
        if (holder.scale != 1f) {
            // Grows the bounds around their centre while the bounce animation runs.
            scale(outRect, holder.scale, holder.scale);
        }
        holder.drawable.setBounds(outRect);
        holder.drawable.draw(canvas);

        // Labels sit half the big marker height below the bar centre, plus mTextMarginTop added
        // inside drawLevelText.
        drawLevelText(canvas, x, y + DensityUtil.dip2px(getContext(), 30f) / 2, "Lv" + holder.level, holder.isBig);
    }

    private void drawCursor(Canvas canvas, int top) {
        // Skipped at progress 0, where startProgress begins. The field starts at 1, so the cursor
        // shows before any animation.
        if (progress > 0 && progress <= 100) {
            int progressX = getProgressX();
            // Clamps the centre so the whole cursor stays inside the view when the fill edge is
            // near either side.
            if (progressX - mCursorSize / 2 < 0) {
                progressX = mCursorSize / 2;
            } else if (progressX + mCursorSize / 2 > getWidth()) {
                progressX = getWidth() - mCursorSize / 2;
            }
            mCursorBg.setBounds(progressX - mCursorSize / 2, top - mCursorSize, progressX + mCursorSize / 2, top);
            mCursorBg.draw(canvas);

            drawCursorText(canvas, progressX, top - (int) (mCursorSize * 0.5945946f));
        }
    }

    private void drawCursorText(Canvas canvas, int x, int y) {
        // Counts up with the animation by scaling myValue by how far progress has gone toward the
        // truncated target. With myValue 50 and target 31, progress 15.5 shows 25 and progress 31
        // shows 50.
        String str = String.valueOf((int) (myValue * progress * 1.0f / (int) getPro()));
        paint.setTypeface(KeyboardUtil.getTypeface(getContext(), "fonts/fzjtc.ttf"));
        paint.setColor(Color.WHITE);

        paint.setTextSize(mCursorTextSize);
        canvas.drawText(str, x - paint.measureText(str) / 2f, y, paint);
    }

    private void drawLevelText(Canvas canvas, int x, int y, String str, boolean isLevelBig) {
        paint.setColor(Color.parseColor("#633300"));

        if (isLevelBig) {
            paint.setFakeBoldText(true);
            paint.setTextSize(mTextBigSize);
        } else {
            paint.setFakeBoldText(false);
            paint.setTextSize(mTextSize);
        }
        canvas.drawText(str, x - paint.measureText(str) / 2f, y + mTextMarginTop, paint);

        // Clears fake bold on the shared paint so it does not carry into the next draw.
        paint.setFakeBoldText(false);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // A width that is not EXACTLY becomes exactly the given size. Height becomes
        // measureDrawHeight() plus padding.
        widthMeasureSpec = widthMode == MeasureSpec.EXACTLY ? widthMeasureSpec
                : MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = heightMode == MeasureSpec.EXACTLY ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(measureDrawHeight() + getPaddingBottom() + getPaddingTop(), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The cursor sits above the bar and the labels below it, so the height adds the cursor size,
     * label offset, big text size and extraHeight; onMeasure adds the padding.
     */
    private int measureDrawHeight() {
        return extraHeight + mCursorSize + mTextMarginTop + mTextBigSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawProgress(canvas);
        super.onDraw(canvas);
    }

    /**
     * Bounces the marker scale 1 → 1.5 → 1 over 400 ms, with each update setting the holder's
     * scale and requesting a redraw. The start listener marks the marker as animating; the end
     * listener marks it done, so drawPoint will not pass it again until init.
     */
    private void scaleAnimator(final PointHolder scaleHolder) {

        if (scaleHolder == null) {
            return;
        }

        if (scaleHolder.animator != null) {
            scaleHolder.animator.cancel();
        }

        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.5f, 1f);
        animator.setInterpolator(new BounceInterpolator());
        animator.setDuration(400);
        animator.addUpdateListener(animation -> {
            scaleHolder.scale = (Float) animation.getAnimatedValue();
            ViewCompat.postInvalidateOnAnimation(this);
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                scaleHolder.isAnim = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scaleHolder.isAnim = false;
                scaleHolder.isDone = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animator.start();
    }

    /**
     * Per-marker state shared by drawPoint and the scale animator: init gives the small unselected
     * look, pass the big one with a bounce, away the small selected one. size is the square side
     * that drawPoint uses for the bounds.
     */
    private class PointHolder {
        boolean isAnim = false;
        boolean isDone = false;
        boolean isBig = false;

        float scale = 1f;
        int level;
        int size = DensityUtil.dip2px(getContext(), 14f);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.level_point_small_unselected);

        ValueAnimator animator;

        public void init() {
            scale = 1f;
            isAnim = false;
            isDone = false;
            isBig = false;
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.level_point_small_unselected);
            size = DensityUtil.dip2px(getContext(), 14f);

            if (animator != null) {
                animator.cancel();
            }
        }

        public void pass() {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.level_big_point);
            size = DensityUtil.dip2px(getContext(), 30f);
            isBig = true;

            if (animator != null) {
                animator.cancel();
            }

            scaleAnimator(this);
        }

        public void away() {
            scale = 1f;
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.level_point_small_selected);
            size = DensityUtil.dip2px(getContext(), 14f);
            isBig = false;

            if (animator != null) {
                animator.cancel();
            }
        }
    }

    /**
     * Enlarges rect around its centre by the given factors, rounding the growth on each side down.
     * A 30-pixel square at 1.5 gives (45 + 0.5 - 30) / 2 = 7.75 → 7, and inset(-7, -7) makes it 44
     * pixels.
     */
    public static void scale(Rect rect, Float widthScale, Float heightScale) {
        int widthDelta = 0;
        if (widthScale != 1f) {
            widthDelta = (int) ((rect.width() * widthScale + 0.5f - rect.width()) / 2f);
        }
        int heightDelta = 0;
        if (heightScale != 1f) {
            heightDelta = (int) ((rect.height() * heightScale + 0.5f - rect.height()) / 2f);
        }
        rect.inset(-widthDelta, -heightDelta);
    }
}
