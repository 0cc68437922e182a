/*
 * Wraps a full-screen translucent Dialog as a reusable panel. A dimmed FrameLayout root fills the
 * window and holds one content view built by the subclass. Touches on the root and the back key
 * both go through cancelPanel, which tells the cancel listener and then hides the panel. showPanel
 * and hidePanel are the only places that change the dialog's visibility and notify the show/hide
 * listener. The content is built during construction, before any subclass constructor body runs.
 */
package com.code.tool.utilsmodule.widget.panel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A panel shown over the whole window, on a dimmed backdrop, holding the view that
 * {@link #onCreateContentView()} builds, placed by {@link #getLayoutParams()} (by default full
 * width at the bottom). A touch on the backdrop or the back key cancels it.
 */
public abstract class BasePanel {

    /**
     * Backdrop colour in ARGB: black at partial opacity.
     */
    private static final int DIM_COLOR = 0x80000000;

    protected Context mContext;
    protected View mContentView;

    private final Dialog mDialog;
    private final FrameLayout mRootView;
    private boolean mCancelTouchOutside = true;
    private OnPanelListener mPanelListener;
    private OnPanelCancelListener mCancelListener;

    public BasePanel(Context context) {
        this(context, true);
    }

    /**
     * @param isAnimation whether the panel slides in and out from the bottom of the screen
     */
    public BasePanel(Context context, boolean isAnimation) {
        mContext = context;
        // A translucent theme with no title lets the dimmed root cover the whole screen.
        mDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        mRootView = new FrameLayout(context);
        mRootView.setBackgroundColor(DIM_COLOR);
        mRootView.setOnClickListener(v -> {
            // With this off, backdrop touches do nothing; the back key still cancels unless
            // onBackPressed returns false.
            if (mCancelTouchOutside) {
                cancelPanel();
            }
        });
        mDialog.setContentView(mRootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = mDialog.getWindow();
        if (window != null) {
            // Leaves the root's colour as the only backdrop.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (isAnimation) {
                window.setWindowAnimations(android.R.style.Animation_InputMethod);
            }
        }
        // The back key is consumed on both down and up, so the dialog never handles it itself;
        // only the up acts, so one press cancels once.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (onBackPressed()) {
                    cancelPanel();
                }
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        // This runs inside the super constructor, so fields a subclass assigns in its own
        // initialisers or constructor are still unset when onCreateContentView is called.
        initPanel();
    }

    /**
     * Builds the content view again and puts it in the panel.
     */
    public void initPanel() {
        // Removing the old content first makes a second call replace it rather than stack on it.
        mRootView.removeAllViews();
        mContentView = onCreateContentView();
        // Clicks on the content must not reach the backdrop, which would cancel the panel.
        mContentView.setClickable(true);
        mRootView.addView(mContentView, getLayoutParams());
    }

    protected abstract View onCreateContentView();

    protected FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        return params;
    }

    public void showPanel() {
        onShow();
    }

    /**
     * Shows the panel; subclasses fill their content first and then call through.
     */
    protected void onShow() {
        // The isShowing check keeps repeat calls from showing the panel twice or telling the
        // listener again.
        if (!mDialog.isShowing()) {
            mDialog.show();
            if (mPanelListener != null) {
                mPanelListener.onPanelShow();
            }
        }
    }

    public void hidePanel() {
        // Hiding an already hidden panel does nothing and tells no listener.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            if (mPanelListener != null) {
                mPanelListener.onPanelHide();
            }
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    private void cancelPanel() {
        if (mCancelListener != null) {
            // The cancel listener hears before the dialog is dismissed and before onPanelHide.
            mCancelListener.onPanelCancel();
        }
        hidePanel();
    }

    /**
     * @return true to let the back key cancel the panel, false when the subclass handled it
     */
    protected boolean onBackPressed() {
        return true;
    }

    /**
     * @param animationStyle a style with window enter and exit animations
     */
    public void setAnimation(int animationStyle) {
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(animationStyle);
        }
    }

    public void setCancelTouchOutside(boolean cancel) {
        mCancelTouchOutside = cancel;
    }

    public void setPanelListener(OnPanelListener listener) {
        mPanelListener = listener;
    }

    public void setOnPanelCancelListener(OnPanelCancelListener listener) {
        mCancelListener = listener;
    }

    /**
     * Told when the panel is shown and when it is hidden.
     */
    public interface OnPanelListener {
        void onPanelShow();

        void onPanelHide();
    }

    /**
     * Told when the user cancels the panel by the back key or a touch outside its content.
     */
    public interface OnPanelCancelListener {
        void onPanelCancel();
    }
}
