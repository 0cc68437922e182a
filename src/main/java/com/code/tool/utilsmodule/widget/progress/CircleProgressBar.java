/*
 * Draws a self-driven progress ring whose state goes from idle to loading, then to success or
 * failure, and back to idle on reset. Loading starts on the first draw or on loadSuccess. While
 * loading, onDraw computes progress and rotation from the time since startTime and schedules the
 * next frame, so no outside timer is needed. loadSuccess hands progress to a short animator that
 * ends in finish, while showSuccess and loadFailure call finish at once. finish sets the final
 * state once and posts onLoadEnd after RESULT_DELAY, a post that reset removes.
 */
package com.code.tool.utilsmodule.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Round progress indicator. While loading it turns and its arc slowly grows towards 90%; on
 * success it fills to 100% and may show a tick, on failure a cross. The listener hears the end a
 * moment after the result is drawn, or hears a cancel when it is reset while still loading.
 */
public class CircleProgressBar extends View {

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_SUCCESS = 2;
    private static final int STATE_FAILURE = 3;
    /**
     * Milliseconds between the result being drawn and onLoadEnd.
     */
    private static final long RESULT_DELAY = 400;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path mark = new Path();
    /**
     * Main-thread handler for the delayed onLoadEnd; reset clears all its messages.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int state = STATE_IDLE;
    /**
     * Uptime when loading began, the origin for both the eased progress and the rotation.
     */
    private long startTime;
    /**
     * Percent, 0 to 100, drawn as the arc's sweep and as the text.
     */
    private float progress;
    /**
     * Set while loadSuccess fills the arc; while it is non-null, onDraw leaves progress to it.
     */
    private ValueAnimator finishAnimator;
    private boolean circleBackgroundEnabled = true;
    private boolean showProgressText = true;
    private boolean showProgressStatusView = false;
    private LoadStatusListener loadStatusListener;

    public CircleProgressBar(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        // Stroke of 3 dp; onDraw insets the arc by twice this, so the stroke stays inside the
        // view.
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.BLACK);
        backgroundPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * density);
    }

    public void setCircleBackgroundEnabled(boolean enabled) {
        circleBackgroundEnabled = enabled;
        invalidate();
    }

    /**
     * Whether the percentage is written in the middle of the circle.
     */
    public void setShowProgressText(boolean show) {
        showProgressText = show;
        invalidate();
    }

    /**
     * Whether a tick or a cross is drawn when loading ends.
     */
    public void setShowProgressStatusView(boolean show) {
        showProgressStatusView = show;
        invalidate();
    }

    /**
     * The arc, text and mark take the first colour.
     */
    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length > 0) {
            int color = ContextCompat.getColor(getContext(), colorResIds[0]);
            arcPaint.setColor(color);
            textPaint.setColor(color);
            invalidate();
        }
    }

    public void setLoadStatusListener(LoadStatusListener listener) {
        loadStatusListener = listener;
    }

    /**
     * Fills the arc to 100%, then ends as a success.
     */
    public void loadSuccess() {
        // Sets startTime if success is called before any draw has started loading.
        startLoadingIfIdle();
        cancelFinish();
        // Starts from wherever the eased progress has reached, for example about 78% after 4 s.
        finishAnimator = ValueAnimator.ofFloat(progress, 100f);
        finishAnimator.setDuration(200);
        finishAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
            // The final frame calls finish; finish ignores any second call because the state is
            // already final.
            if (animation.getAnimatedFraction() >= 1f) {
                finish(true);
            }
        });
        finishAnimator.start();
    }

    /**
     * Ends as a success at once.
     */
    public void showSuccess() {
        cancelFinish();
        progress = 100f;
        finish(true);
    }

    public void loadFailure() {
        // From idle this goes straight to failure without passing through loading.
        cancelFinish();
        finish(false);
    }

    /**
     * Back to the start; a load still running counts as cancelled.
     */
    public void reset() {
        cancelFinish();
        // Drops a pending onLoadEnd, so a reset within RESULT_DELAY silences the earlier result.
        handler.removeCallbacksAndMessages(null);
        boolean wasLoading = state == STATE_LOADING;
        state = STATE_IDLE;
        progress = 0;
        invalidate();
        // Only an unfinished load counts as cancelled; a reset after a result notifies nobody.
        if (wasLoading && loadStatusListener != null) {
            loadStatusListener.onLoadCancel();
        }
    }

    private void cancelFinish() {
        if (finishAnimator != null) {
            // Update listeners are removed before cancel, so a cancelled fill never reaches
            // finish.
            finishAnimator.removeAllUpdateListeners();
            finishAnimator.cancel();
            finishAnimator = null;
        }
    }

    private void finish(final boolean success) {
        // The first result wins; later success or failure calls change nothing until reset.
        if (state == STATE_SUCCESS || state == STATE_FAILURE) {
            return;
        }
        state = success ? STATE_SUCCESS : STATE_FAILURE;
        invalidate();
        handler.postDelayed(() -> {
            if (loadStatusListener != null) {
                loadStatusListener.onLoadEnd(success);
            }
        }, RESULT_DELAY);
    }

    private void startLoadingIfIdle() {
        if (state == STATE_IDLE) {
            state = STATE_LOADING;
            startTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getVisibility() != VISIBLE) {
            return;
        }
        // Drawing is what starts loading, so after a reset the next frame begins a new load with a
        // fresh startTime.
        startLoadingIfIdle();
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: on a 100 px view with a 3 px stroke, the radius is 50 − 6 = 44 px.
        float inset = arcPaint.getStrokeWidth() * 2;
        float radius = size / 2f - inset;
        if (circleBackgroundEnabled) {
            canvas.drawCircle(cx, cy, size / 2f, backgroundPaint);
        }
        float rotation = 0;
        if (state == STATE_LOADING) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            if (finishAnimator == null) {
                // Eases towards 90 without reaching it: about 35% after 1 s, 57% after 2 s and 78%
                // after 4 s.
                progress = (float) (90 * (1 - Math.exp(-elapsed / 2000.0)));
            }
            // 0.36 degrees per millisecond is one full turn per second.
            rotation = elapsed * 0.36f;
            // Frames are requested only while loading, so redrawing stops once a result or reset
            // arrives.
            postInvalidateOnAnimation();
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The sweep is never less than 5%, which is 18 degrees, so an empty arc still shows; 100%
        // is a full circle.
        canvas.drawArc(oval, -90 + rotation, Math.max(progress, 5) * 3.6f, false, arcPaint);

        if (showProgressStatusView && state == STATE_SUCCESS) {
            mark.reset();
            // The tick's points are fractions of the radius, so the mark scales with the view.
            mark.moveTo(cx - radius * 0.45f, cy);
            mark.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            mark.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            canvas.drawPath(mark, arcPaint);
        } else if (showProgressStatusView && state == STATE_FAILURE) {
            float d = radius * 0.35f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, arcPaint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, arcPaint);
        } else if (showProgressText) {
            canvas.drawText((int) progress + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }

    /**
     * Told how a load ended.
     */
    public interface LoadStatusListener {
        void onLoadEnd(boolean success);

        void onLoadCancel();
    }
}
