/*
 * Resizes an activity's content view to the bottom of the visible window area so the content
 * shrinks above the soft keyboard. install builds an instance that stays reachable through the
 * global-layout listener it registers. On every layout pass the visible frame bottom is compared
 * with the last one seen, and only when it changed is the content height set and a new layout
 * requested.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ps.recycling2c.frameworkmodule.base.BaseWebActivity;

/**
 * <p>类说明:
 * <ol>
 * 根据键盘弹起来的高度调整内容区域的高度
 * </ol>
 */
public class KeyboardResizer {

    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    private BaseWebActivity activity;

    public static void install(BaseWebActivity activity) {
        new KeyboardResizer(activity);
    }

    /**
     * Uses the first child of android.R.id.content, so the activity must have set its content view
     * before install is called.
     */
    private KeyboardResizer(BaseWebActivity activity) {
        this.activity = activity;
        FrameLayout content = (FrameLayout) this.activity.findViewById(android.R.id.content);
        this.contentView = content.getChildAt(0);

        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

    }

    private void adjustContentHeight() {
        int visibleHeight = getVisibleFrameBottom();
        if (visibleHeight != lastVisibleHeight) {
            //这一句主要是判断高度是否有变化，有变化时才去重新计算高度
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDifference = rootViewHeight - visibleHeight;
            // Example: with a root height of 1920 and a visible bottom of 1100, the difference is
            // 820, above the 480 threshold, and the height becomes 1100.
            if (heightDifference > (rootViewHeight / 4)) {
                //> 全屏内容高度的 1/4 认为是键盘弹出了
                contentLayoutParams.height = rootViewHeight - heightDifference;
            } else {
                contentLayoutParams.height = visibleHeight;
            }
            contentView.requestLayout();
            // Storing the new bottom keeps the layout pass triggered by requestLayout from
            // adjusting again.
            lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleFrameBottom() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
