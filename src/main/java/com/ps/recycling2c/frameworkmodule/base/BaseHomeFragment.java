/*
 * Folds two lifecycle paths into one onShow/onHide pair. Resume and pause count only while the
 * fragment is not hidden, and hide changes fire directly, so each visible span gets one onShow and
 * one onHide. Error states can also carry their own click handler.
 */
package com.ps.recycling2c.frameworkmodule.base;

import android.view.View;

/**
 * 首页各个 tab 的 Fragment 基类：切换 tab 时回调 onShow/onHide，再次点选 tab 时回调 onRefresh2。
 */
public abstract class BaseHomeFragment extends StatusFragment {

    private View.OnClickListener errorClickListener;

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden, because a hidden tab still resumes along with its activity.
        if (!isHidden()) {
            onShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onHide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }

    /**
     * tab 显示出来
     */
    protected void onShow() {
    }

    /**
     * tab 被切走
     */
    protected void onHide() {
    }

    /**
     * 再次点选当前 tab
     */
    public void onRefresh2() {
    }

    /**
     * 出错状态，点击页面时交给 listener
     */
    public void showErrorStatus(String errMsg, int iconRes, View.OnClickListener listener) {
        showErrorStatus(errMsg, iconRes);
        // Set after the call, because the two-argument showErrorStatus below clears the listener.
        errorClickListener = listener;
    }

    @Override
    public void showErrorStatus(String errMsg, int iconRes) {
        // Cleared so that a plain error shown later does not reuse an earlier listener.
        errorClickListener = null;
        super.showErrorStatus(errMsg, iconRes);
    }

    @Override
    public void onExceptionAllViewClick() {
        if (errorClickListener != null) {
            // The exception view is passed as the clicked view.
            errorClickListener.onClick(getExceptionView());
        } else {
            super.onExceptionAllViewClick();
        }
    }
}
