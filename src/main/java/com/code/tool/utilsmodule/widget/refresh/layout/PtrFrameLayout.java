/*
 * Touch events go through trackDrag, which claims vertical drags and turns finger travel into
 * movePos calls. movePos is the single place that changes position: it updates the indicator,
 * shifts the children, moves status from INIT to PREPARE or back, and notifies the handler chain.
 * On release, onRelease picks a target and animateTo drives the same movePos frame by frame, so
 * drags, animations, autoRefresh and reset all produce the same callbacks. The status field is
 * shared by every path and guards which transitions are allowed.
 */
package com.code.tool.utilsmodule.widget.refresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.code.tool.utilsmodule.widget.refresh.indicator.RefreshIndicator;

/**
 * Pull-to-refresh container: a header above one content view. Pulling the content down while it
 * is at its top moves both down; released past the header's height it starts a refresh and rests
 * showing the header until {@link #refreshComplete()}, otherwise it springs back.
 * <p>
 * Status goes INIT, PREPARE (left the top), LOADING (refreshing), COMPLETE (done, going back),
 * then INIT again once back at the top; each step is passed to the {@link RefreshUiHandler}s.
 */
public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * The content follows the finger at this fraction of its travel.
     */
    private static final float RESISTANCE = 0.5f;
    private static final int DURATION_BACK = 200;

    protected View mHeaderView;
    protected View mContent;

    /**
     * onLayout reads the position from here, so a new layout pass keeps the content where it was
     * pulled.
     */
    private final RefreshIndicator indicator = new RefreshIndicator();
    /**
     * add is called without taking a result, while remove's result replaces this field.
     */
    private UiHandlerChain uiHandlers = UiHandlerChain.create();
    private byte status = PTR_STATUS_INIT;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Y of the previous handled move; each move adds only the travel since then.
     */
    private float lastY;
    /**
     * True from the move that claims the gesture until up or cancel; onInterceptTouchEvent returns
     * it, so children get the events until then.
     */
    private boolean dragging;
    /**
     * The running animation, or null when there is none.
     */
    private ValueAnimator scroller;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is the header and the second the content; a single child is the content
        // with no header.
        if (getChildCount() >= 2) {
            mHeaderView = getChildAt(0);
            mContent = getChildAt(1);
        } else if (getChildCount() == 1) {
            mContent = getChildAt(0);
        }
        if (mHeaderView != null) {
            // This moves the header to the end of the child list so it draws on top; child indexes
            // then no longer match roles, which is why the rest of the code compares against
            // mHeaderView.
            mHeaderView.bringToFront();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // setHeaderView assigns mHeaderView before addView, so a header added later is never taken
        // as the content.
        if (mContent == null && child != mHeaderView) {
            mContent = child;
        }
    }

    /**
     * Replaces the header shown above the content while it is pulled down.
     */
    public void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addUiHandler(RefreshUiHandler handler) {
        UiHandlerChain.add(uiHandlers, handler);
    }

    public void removeUiHandler(RefreshUiHandler handler) {
        uiHandlers = UiHandlerChain.remove(uiHandlers, handler);
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    /**
     * Called when a refresh starts; subclasses start loading here.
     */
    protected void onRefreshBegin() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView) {
                // An unspecified height lets the header take its full natural height, which
                // becomes the refresh threshold below.
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        // With no header the offset is 0, and onRelease then never starts a refresh.
        indicator.setOffsetToRefresh(mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pos = indicator.getCurrentPosY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The header's bottom sits on the content's top; e.g. header 120 at pos 0 spans
            // -120..0 and is hidden, while at pos 60 its lower half shows.
            int top = child == mHeaderView ? pos - child.getMeasuredHeight() : pos;
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(),
                    top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null) {
            return false;
        }
        trackDrag(ev);
        // Once dragging is true the rest of the gesture is taken from the child and handled in
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null) {
            return false;
        }
        trackDrag(ev);
        return true;
    }

    private void trackDrag(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = y;
                lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dy = y - downY;
                    // The drag must pass the slop and be steeper than it is wide; e.g. slop 8, dy
                    // 20, dx 5 qualifies.
                    boolean vertical = Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX);
                    // Pulling down is claimed only when the content cannot scroll further up;
                    // pushing up is claimed only while the content is away from the top.
                    boolean pullDown = dy > 0 && !mContent.canScrollVertically(-1);
                    boolean pushBack = dy < 0 && !indicator.isInStartPosition();
                    if (vertical && (pullDown || pushBack)) {
                        dragging = true;
                        // Restarting from here keeps the slop travel out of the position.
                        lastY = y;
                        // A finger that catches the content mid-animation stops the animation, so
                        // it and the finger do not fight.
                        stopScroller();
                        indicator.setUnderTouch(true);
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    // E.g. a 30 px finger move adds 15 px; movePos clamps the result at 0.
                    movePos(indicator.getCurrentPosY() + Math.round((y - lastY) * RESISTANCE));
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    indicator.setUnderTouch(false);
                    onRelease();
                }
                break;
            default:
                break;
        }
    }

    private void onRelease() {
        int offset = indicator.getOffsetToRefresh();
        // E.g. header 120: released at 130 it starts a refresh and settles at 120; released at 100
        // it goes back to 0.
        if (status == PTR_STATUS_PREPARE && offset > 0 && indicator.isOverOffsetToRefresh()) {
            startRefresh();
        }
        // While loading, content below the header's height stays where it was let go; above it, it
        // settles at the header's height.
        if (status == PTR_STATUS_LOADING && indicator.getCurrentPosY() > offset) {
            animateTo(offset, DURATION_BACK);
        } else if (status != PTR_STATUS_LOADING) {
            animateTo(0, DURATION_BACK);
        }
    }

    private void startRefresh() {
        // The status is set first so isRefreshing() is already true inside the handlers and the
        // hook.
        status = PTR_STATUS_LOADING;
        uiHandlers.onUIRefreshBegin(this);
        onRefreshBegin();
    }

    private void movePos(int to) {
        to = Math.max(0, to);
        int delta = to - indicator.getCurrentPosY();
        // A zero step returns early, so handlers see no callback for it and tryToReset is not
        // reached.
        if (delta == 0) {
            return;
        }
        indicator.setCurrentPos(to);
        // Only INIT moves to PREPARE; leaving the top while LOADING or COMPLETE keeps the status.
        if (indicator.hasJustLeftStartPosition() && status == PTR_STATUS_INIT) {
            status = PTR_STATUS_PREPARE;
            uiHandlers.onUIRefreshPrepare(this);
        }
        for (int i = 0; i < getChildCount(); i++) {
            // The children are shifted instead of laid out again; onLayout would put them at the
            // same place from the indicator.
            getChildAt(i).offsetTopAndBottom(delta);
        }
        invalidate();
        uiHandlers.onUIPositionChange(this, indicator.isUnderTouch(), status, indicator);
        if (indicator.isInStartPosition()) {
            // Reaching the top ends PREPARE or COMPLETE, while LOADING survives, e.g. when the
            // content is pushed back to the top during a refresh.
            tryToReset();
        }
    }

    private void tryToReset() {
        if (status == PTR_STATUS_COMPLETE || status == PTR_STATUS_PREPARE) {
            status = PTR_STATUS_INIT;
            uiHandlers.onUIReset(this);
        }
    }

    private void stopScroller() {
        if (scroller != null) {
            // The listeners are removed before cancel, so the cancelled animation's end callback,
            // and an autoRefresh runnable with it, never runs.
            scroller.removeAllListeners();
            scroller.cancel();
            scroller = null;
        }
    }

    private void animateTo(int target, int duration) {
        animateTo(target, duration, null);
    }

    private void animateTo(int target, int duration, final Runnable end) {
        stopScroller();
        // The animation starts from the current position, so an interrupted move continues without
        // a jump.
        scroller = ValueAnimator.ofInt(indicator.getCurrentPosY(), target);
        scroller.setDuration(duration);
        // Each frame goes through movePos, so status changes and handler callbacks happen just as
        // during a drag.
        scroller.addUpdateListener(animation -> movePos((int) animation.getAnimatedValue()));
        scroller.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                scroller = null;
                if (end != null) {
                    end.run();
                }
            }
        });
        scroller.start();
    }

    /**
     * Ends a refresh: the content goes back to the top.
     */
    public void refreshComplete() {
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        status = PTR_STATUS_COMPLETE;
        uiHandlers.onUIRefreshComplete(this);
        // Content already at the top resets at once; while the finger holds it, the release path
        // animates it back, since the status is no longer LOADING.
        if (indicator.isInStartPosition()) {
            tryToReset();
        } else if (!dragging) {
            animateTo(0, DURATION_BACK);
        }
    }

    public void autoRefresh() {
        autoRefresh(true, DURATION_BACK);
    }

    /**
     * Pulls the content down by the header's height and refreshes, as if the user had.
     *
     * @param atOnce   start the refresh now rather than when the header is fully shown
     * @param duration how long the content takes to move down, in ms
     */
    public void autoRefresh(boolean atOnce, int duration) {
        // Ignored unless the layout is idle, e.g. during a drag or a refresh.
        if (status != PTR_STATUS_INIT) {
            return;
        }
        status = PTR_STATUS_PREPARE;
        uiHandlers.onUIRefreshPrepare(this);
        if (atOnce) {
            startRefresh();
            animateTo(indicator.getOffsetToRefresh(), duration);
        } else {
            animateTo(indicator.getOffsetToRefresh(), duration, () -> {
                if (status == PTR_STATUS_PREPARE) {
                    startRefresh();
                }
            });
        }
    }

    /**
     * Drops any refresh and puts the content back at the top at once.
     */
    public void reset() {
        stopScroller();
        if (status == PTR_STATUS_LOADING) {
            // tryToReset leaves LOADING alone, so it is first moved to COMPLETE; no
            // onUIRefreshComplete is sent on this path.
            status = PTR_STATUS_COMPLETE;
        }
        movePos(0);
        // This call is needed because movePos(0) returns early when the content is already at 0.
        tryToReset();
    }
}
