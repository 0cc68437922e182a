/*
 * Wraps one child view and draws a fading circle that grows from the touch point to the farthest
 * corner. dispatchTouchEvent records where the touch went down. In the default mode the child
 * handles its own touches and the ripple starts on release. With delayClick the layout intercepts
 * every touch and calls the child's performClick only when the ripple ends. create() in
 * RippleBuilder copies the settings in and swaps the layout into the child's place.
 */
package com.code.tool.utilsmodule.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps a view and draws a ripple spreading from where it is touched. Built through
 * {@link #on(View)}.
 */
public class MaterialRippleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Peak opacity as a fraction of 255; each ripple starts at this and fades to zero.
     */
    private float rippleAlpha = 0.2f;
    private int rippleDuration = 250;
    private boolean rippleOverlay;
    private boolean delayClick;
    private float touchX;
    private float touchY;
    /**
     * Current ripple radius; at 0 no circle is drawn.
     */
    private float radius;
    private ValueAnimator rippleAnimator;

    public MaterialRippleLayout(Context context) {
        super(context);
        paint.setColor(Color.BLACK);
    }

    /**
     * Starts wrapping the view; the layout takes its place in its parent when built.
     */
    public static RippleBuilder on(View view) {
        return new RippleBuilder(view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With a delayed click the layout takes the touches and clicks the view itself.
        return delayClick || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down position is kept, so the ripple grows from where the finger first touched
        // even if it then moved.
        if (isEnabled() && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        // Without a delayed click the view handles its own touches; the ripple starts as it is
        // released.
        if (isEnabled() && !delayClick && event.getActionMasked() == MotionEvent.ACTION_UP) {
            startRipple(null);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached when the layout intercepts (delayClick) or when no child took the touch;
        // returning true keeps the gesture here so the up event follows.
        if (!isEnabled()) {
            return false;
        }
        boolean inside = event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight();
        // A release outside the bounds gives neither ripple nor click. If the child did not take
        // the touch, dispatchTouchEvent has already started a ripple for this up event; this one
        // replaces it and also clicks the child.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && inside) {
            startRipple(() -> {
                if (getChildCount() > 0) {
                    getChildAt(0).performClick();
                }
            });
        }
        return true;
    }

    private void startRipple(final Runnable end) {
        // Cancelling an earlier ripple runs its end listener, so a click it was holding back fires
        // at once instead of being lost.
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        // Distance to the farthest corner, so the last frame covers the whole view: touching (50,
        // 20) in a 200 by 100 view gives hypot(150, 80) = 170.
        final float maxRadius = (float) Math.hypot(Math.max(touchX, getWidth() - touchX),
                Math.max(touchY, getHeight() - touchY));
        rippleAnimator = ValueAnimator.ofFloat(0f, 1f);
        rippleAnimator.setDuration(rippleDuration);
        rippleAnimator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            radius = maxRadius * fraction;
            // Alpha falls linearly: with alpha 0.2 it starts at 51 and reaches 0 at the end.
            paint.setAlpha((int) (255 * rippleAlpha * (1 - fraction)));
            invalidate();
        });
        rippleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting the radius keeps dispatchDraw from drawing the circle again before the
                // pending click runs.
                radius = 0;
                invalidate();
                if (end != null) {
                    end.run();
                }
            }
        });
        rippleAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A circle drawn before the children sits behind them; one drawn after sits over them.
        if (!rippleOverlay && radius > 0) {
            canvas.drawCircle(touchX, touchY, radius, paint);
        }
        super.dispatchDraw(canvas);
        if (rippleOverlay && radius > 0) {
            canvas.drawCircle(touchX, touchY, radius, paint);
        }
    }

    /**
     * Settings of the ripple, then {@link #create()} to wrap the view.
     */
    public static class RippleBuilder {
        private final View child;
        private float alpha = 0.2f;
        private int color = Color.BLACK;
        private int duration = 250;
        private boolean overlay;
        private boolean delayClick;

        RippleBuilder(View child) {
            this.child = child;
        }

        /**
         * Opacity of the ripple, 0 to 1.
         */
        public RippleBuilder rippleAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        /**
         * Colour of the ripple.
         */
        public RippleBuilder rippleColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * How long the ripple takes to spread, in ms.
         */
        public RippleBuilder rippleDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Whether the ripple is drawn over the view (true) or behind it (false).
         */
        public RippleBuilder rippleOverlay(boolean overlay) {
            this.overlay = overlay;
            return this;
        }

        /**
         * Whether the view's click waits until the ripple has spread.
         */
        public RippleBuilder rippleDelayClick(boolean delayClick) {
            this.delayClick = delayClick;
            return this;
        }

        /**
         * Puts the layout where the view was, with the view inside it.
         */
        public MaterialRippleLayout create() {
            MaterialRippleLayout layout = new MaterialRippleLayout(child.getContext());
            layout.rippleAlpha = alpha;
            // setColor also sets the paint's alpha, but the update listener overwrites it on every
            // frame.
            layout.paint.setColor(color);
            layout.rippleDuration = duration;
            layout.rippleOverlay = overlay;
            layout.delayClick = delayClick;
            // A child with no parent is only wrapped, and the caller must add the returned layout
            // itself.
            ViewGroup parent = (ViewGroup) child.getParent();
            if (parent != null) {
                int index = parent.indexOfChild(child);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                parent.removeView(child);
                // The layout takes the child's index and layout params, so it keeps the child's
                // place and size rules; the child then fills the layout.
                parent.addView(layout, index, params);
            }
            layout.addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return layout;
        }
    }
}
