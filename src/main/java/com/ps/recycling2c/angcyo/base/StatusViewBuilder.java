/*
 * Swaps status layouts in and out of a parent that already holds the content view: create, set
 * layouts and callback, then build() shows the default status and setStatus switches later. Each
 * status layout is inflated once on first use and cached, and at most one status view is attached
 * at a time, as the last child of the parent. The callback hears each first inflation, every
 * status change, and every time a status view is attached.
 */
package com.ps.recycling2c.angcyo.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a status layout (loading, error, ...) over the content of a parent view. Each status has
 * its layout; a status without one shows the content alone.
 */
public class StatusViewBuilder {

    private final ViewGroup parent;
    private final SparseIntArray statusLayouts = new SparseIntArray();
    /**
     * Inflated views per status, reused on every later switch to that status.
     */
    private final SparseArray<View> statusViews = new SparseArray<>();
    private StatusCallback callback;
    private int status;
    private View shownStatusView;

    private StatusViewBuilder(ViewGroup parent) {
        this.parent = parent;
    }

    public static StatusViewBuilder create(@NonNull ViewGroup parent) {
        return new StatusViewBuilder(parent);
    }

    public StatusViewBuilder setDefaultStatus(int status) {
        this.status = status;
        return this;
    }

    public StatusViewBuilder setCallback(StatusCallback callback) {
        this.callback = callback;
        return this;
    }

    public StatusViewBuilder setStatusLayout(int status, int layoutId) {
        statusLayouts.put(status, layoutId);
        return this;
    }

    /**
     * Shows the default status.
     */
    public StatusViewBuilder build() {
        int start = status;
        // MIN_VALUE makes the first change report a previous status that no real status uses;
        // status 0 is shown when setDefaultStatus was never called.
        status = Integer.MIN_VALUE;
        setStatus(start);
        return this;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int newStatus) {
        int preStatus = status;
        status = newStatus;
        // The old status view is always removed first, even when switching to the same status,
        // which then re-adds the cached view.
        if (shownStatusView != null) {
            parent.removeView(shownStatusView);
            shownStatusView = null;
        }
        View statusView = statusView(newStatus);
        if (callback != null) {
            // Called on every switch, also when the new status has no layout; a view inflated for
            // it is ready but not yet attached.
            callback.onStatusChanged(this, preStatus, newStatus);
        }
        if (statusView != null) {
            // Added as the last child, so in a FrameLayout it covers the content.
            parent.addView(statusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            shownStatusView = statusView;
            if (callback != null) {
                callback.onBindView(this, preStatus, newStatus, contentView(), statusView);
            }
        }
    }

    /**
     * 0 hides the content under the status view, any other value shows it.
     */
    public void setViewState(int state) {
        View content = contentView();
        if (content != null) {
            // INVISIBLE keeps the content's size in the layout, unlike GONE.
            content.setVisibility(state == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Nullable
    private View contentView() {
        // The content is the first child that is not the shown status view; null when the parent
        // has no other child.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != shownStatusView) {
                return child;
            }
        }
        return null;
    }

    private View statusView(int status) {
        // SparseIntArray returns 0 for an unset status, which here means no layout.
        int layoutId = statusLayouts.get(status, 0);
        if (layoutId == 0) {
            return null;
        }
        View view = statusViews.get(status);
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            statusViews.put(status, view);
            if (callback != null) {
                callback.onStatusViewReady(this, status, view);
            }
        }
        return view;
    }

    public interface StatusCallback {

        void onStatusViewReady(StatusViewBuilder builder, int status, @NonNull View statusView);

        void onStatusChanged(StatusViewBuilder builder, int preStatus, int currentStatus);

        void onBindView(StatusViewBuilder builder, int preStatus, int status, @Nullable View contentView,
                        @NonNull View statusView);
    }
}
