/*
 * Stand-in for Android-PickerView's BasePickerView (not served by any registry): holds a picker's
 * content in a container shown over the activity (or in a dialog when isDialog() says so), with
 * outside-click cancelling, for the members the app's OptionsPickerView uses.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePickerView {
    protected Context context;
    /** The picker's own views are inflated into this container. */
    protected ViewGroup contentContainer;
    /** Where the picker is shown when it is not a dialog; the activity's content root when null. */
    public ViewGroup decorView;
    protected int bgColor_default = 0xFFFFFFFF;
    /** The view that opened the picker, handed back with the selection. */
    protected View clickView;

    private FrameLayout rootView;
    private Dialog dialog;
    private boolean dialogCancelable;

    public BasePickerView(Context context) {
        this.context = context;
    }

    protected void initViews(int gravity) {
        rootView = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                isDialog() ? Gravity.CENTER : gravity);
        rootView.addView(contentContainer, params);
        if (isDialog()) {
            dialog = new Dialog(context);
            dialog.setContentView(rootView);
            dialog.setCanceledOnTouchOutside(dialogCancelable);
        } else {
            rootView.setBackgroundColor(0x60000000);
            if (decorView == null && context instanceof Activity) {
                decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView()
                        .findViewById(android.R.id.content);
            }
        }
    }

    protected void init() {
    }

    protected void initEvents() {
    }

    public void setDialogOutSideCancelable(boolean cancelable) {
        dialogCancelable = cancelable;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    protected BasePickerView setOutSideCancelable(boolean cancelable) {
        if (rootView != null) {
            rootView.setOnClickListener(cancelable ? v -> dismiss() : null);
            rootView.setClickable(true);
            contentContainer.setClickable(true);
        }
        return this;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    public void show() {
        if (isDialog()) {
            dialog.show();
        } else if (!isShowing() && decorView != null) {
            decorView.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return isDialog() ? dialog != null && dialog.isShowing() : rootView != null && rootView.getParent() != null;
    }

    public void dismiss() {
        if (isDialog()) {
            dialog.dismiss();
        } else if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public boolean isDialog() {
        return false;
    }
}
