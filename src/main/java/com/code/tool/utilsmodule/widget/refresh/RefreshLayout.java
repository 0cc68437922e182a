/*
 * Extends PtrFrameLayout with what the pages need around a refresh. onRefreshBegin records the
 * start time and, unless quiet is set, tells the OnRefreshListener, with listenerTold tracking
 * whether that has happened. startRefreshing raises quiet around autoRefresh, so the spinner
 * appears without the listener hearing, and a later autoRefresh during that refresh only tells the
 * listener. finishRefresh delays refreshComplete until the spinner has shown for intervalTime. A
 * private spinner header fades in with the pull through the RefreshUiHandler callbacks.
 */
package com.code.tool.utilsmodule.widget.refresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.code.tool.utilsmodule.widget.refresh.indicator.RefreshIndicator;
import com.code.tool.utilsmodule.widget.refresh.layout.PtrFrameLayout;
import com.code.tool.utilsmodule.widget.refresh.layout.RefreshUiHandler;

/**
 * The pull-to-refresh layout used by the pages: a spinner header, a listener told when the user
 * (or {@link #autoRefresh()}) starts a refresh, and a minimum time the spinner stays.
 */
public class RefreshLayout extends PtrFrameLayout {

    /**
     * Main-thread handler that holds at most one pending refreshComplete.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener onRefreshListener;
    private OnEnableTouchListener onEnableTouchListener;
    private boolean contentScrollToTop;
    /**
     * Milliseconds; it is 0 until set, which makes finishRefresh complete at once.
     */
    private int intervalTime;
    /**
     * Uptime at the latest onRefreshBegin, read by finishRefresh.
     */
    private long refreshStartTime;
    /**
     * Set while a refresh starts that the listener must not hear of (startRefreshing).
     */
    private boolean quiet;
    /**
     * Whether the listener has heard of the current refresh; cleared at each begin.
     */
    private boolean listenerTold;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHeaderView(new SpinnerHeader(context));
    }

    @Override
    public void setHeaderView(View header) {
        // Unregisters the outgoing header so it stops getting UI callbacks once replaced.
        if (mHeaderView instanceof RefreshUiHandler) {
            removeUiHandler((RefreshUiHandler) mHeaderView);
        }
        super.setHeaderView(header);
        if (header instanceof RefreshUiHandler) {
            addUiHandler((RefreshUiHandler) header);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * The listener is asked on every touch down; returning true swallows that touch.
     */
    public void setOnEnableTouchListener(OnEnableTouchListener listener) {
        onEnableTouchListener = listener;
    }

    /**
     * Whether the content scrolls back to its top when a refresh starts.
     */
    public void setupEnableContentScrollToTop(boolean enable) {
        contentScrollToTop = enable;
    }

    /**
     * @param intervalTime the least time in ms the spinner shows for one refresh
     */
    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onEnableTouchListener != null
                && onEnableTouchListener.onEnableTouch()) {
            // Only the down is checked; returning true keeps it from the children and from the
            // pull handling.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onRefreshBegin() {
        refreshStartTime = SystemClock.uptimeMillis();
        listenerTold = false;
        if (contentScrollToTop) {
            scrollToTop();
        }
        if (!quiet) {
            tellListener();
        }
    }

    private void tellListener() {
        listenerTold = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /**
     * Shows the spinner and tells the listener; while a refresh started by
     * {@link #startRefreshing()} is running, only tells the listener.
     */
    @Override
    public void autoRefresh(boolean atOnce, int duration) {
        // A running refresh is not restarted; if it began quietly, the listener hears of it now,
        // and only once.
        if (isRefreshing()) {
            if (!listenerTold) {
                tellListener();
            }
            return;
        }
        super.autoRefresh(atOnce, duration);
    }

    /**
     * Shows the spinner without telling the listener; the caller loads itself.
     */
    public void startRefreshing() {
        quiet = true;
        // quiet covers only this call, so it silences onRefreshBegin only when that runs inside
        // autoRefresh.
        autoRefresh(true, 200);
        quiet = false;
    }

    /**
     * Ends the refresh, once the spinner has shown for the interval time.
     */
    public void finishRefresh() {
        // Example: with a 1000 ms interval, finishing 300 ms after the begin gives a wait of 700,
        // so refreshComplete runs 700 ms later.
        long wait = refreshStartTime + intervalTime - SystemClock.uptimeMillis();
        // Drops any earlier pending completion, so repeated calls queue only one.
        handler.removeCallbacksAndMessages(null);
        // When no refresh is running, this completes at once instead of waiting.
        if (wait > 0 && isRefreshing()) {
            handler.postDelayed(this::refreshComplete, wait);
        } else {
            refreshComplete();
        }
    }

    public void stopRefresh() {
        finishRefresh();
    }

    /**
     * Scrolls the content (a list, a grid or any scrolling view) back to its top.
     */
    public void scrollToTop() {
        // Lists move to their first item by position; any other view has its scroll offset set to
        // the origin.
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).scrollToPosition(0);
        } else if (mContent instanceof AbsListView) {
            ((AbsListView) mContent).setSelection(0);
        } else if (mContent != null) {
            mContent.scrollTo(0, 0);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnEnableTouchListener {
        /**
         * @return true to swallow this touch
         */
        boolean onEnableTouch();
    }

    /**
     * Header with a spinner that turns while refreshing and fades in as the content is pulled.
     */
    private static class SpinnerHeader extends FrameLayout implements RefreshUiHandler {

        private final ProgressBar progressBar;

        SpinnerHeader(Context context) {
            super(context);
            // 12 dp of padding above and below; the spinner is twice that, 24 dp square.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            progressBar = new ProgressBar(context);
            int size = padding * 2;
            addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
            // The spinner stays hidden until a pull begins.
            progressBar.setAlpha(0f);
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            progressBar.setAlpha(0f);
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            // Fully shown for the whole refresh, whatever the pull reached.
            progressBar.setAlpha(1f);
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, RefreshIndicator ptrIndicator) {
            // Example: a 60 px pull against a 120 px refresh offset gives alpha 0.5; the offset
            // check avoids dividing by zero.
            if (status == PTR_STATUS_PREPARE && ptrIndicator.getOffsetToRefresh() > 0) {
                progressBar.setAlpha(Math.min(1f, ptrIndicator.getCurrentPosY() / (float) ptrIndicator.getOffsetToRefresh()));
            }
        }
    }
}
