/*
 * Stand-in for BaseRecyclerViewAdapterHelper's SimpleLoadMoreView (not served by any registry):
 * the footer an adapter uses when none is set, one plain text for each of the loading, failed
 * and end states.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SimpleLoadMoreView extends LoadMoreView {
    private static final String[] TEXTS = {"正在加载中...", "加载失败，请点我重试", "没有更多数据"};

    /**
     * Builds the footer in code from three plain texts with ids 1 to 3, while the library inflates
     * its own layout; getLayoutId gives 0, so only this createView can make the footer.
     */
    @Override
    public View createView(ViewGroup parent) {
        LinearLayout footer = new LinearLayout(parent.getContext());
        footer.setOrientation(LinearLayout.VERTICAL);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < TEXTS.length; i++) {
            TextView text = new TextView(parent.getContext());
            text.setId(i + 1);
            text.setText(TEXTS[i]);
            text.setGravity(Gravity.CENTER);
            footer.addView(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return footer;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return 1;
    }

    @Override
    protected int getLoadFailViewId() {
        return 2;
    }

    @Override
    protected int getLoadEndViewId() {
        return 3;
    }
}
