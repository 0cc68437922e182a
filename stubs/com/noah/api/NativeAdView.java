// Stand-in for the UC/Noah ad SDK (com.noah.api), which no registry serves: the view a native ad is
// shown in. The custom view is its content: once this view is on screen, a custom view that has
// no parent of its own is shown inside it.
package com.noah.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View customView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
    }

    public void setCustomView(View view) {
        customView = view == this ? null : view;
        if (isAttachedToWindow()) {
            showCustomView();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showCustomView();
    }

    private void showCustomView() {
        if (customView != null && customView.getParent() == null) {
            addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
