/*
 * Shows a caller-supplied list of views as swipeable pages in a ViewPager, with a row of dots laid
 * over its bottom edge. setList fills the shared pages list that the inner adapter reads, rebuilds
 * one dot per page and returns to the first page. Every later page selection recolours the dots
 * and, if a listener is set, reports whether the new page is the last. The click listener is
 * stored so that pages given later get it too.
 */
package com.code.tool.utilsmodule.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of views that swipe sideways, with a row of dots at the bottom marking the current one.
 * A click listener set on it is told of clicks on the pages.
 */
public class IndicatorViewPager extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Backing list for the adapter, which keeps no copy; changes reach the pager only through the
     * notifyDataSetChanged call in setList.
     */
    private final List<View> pages = new ArrayList<>();
    private OnClickListener pageClickListener;
    private OnLastPagerListener onLastPagerListener;

    public IndicatorViewPager(Context context) {
        this(context, null);
    }

    public IndicatorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning the page's new index, or POSITION_NONE when it is gone, lets
                // notifyDataSetChanged drop removed views and move kept ones: replacing [A, B, C]
                // with [C] destroys A and B and moves C to position 0.
                int index = pages.indexOf(object);
                return index >= 0 ? index : POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
                if (onLastPagerListener != null) {
                    onLastPagerListener.onLastPager(position == pages.size() - 1);
                }
            }
        });
        // Added before the dots, so the dots draw on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(16);
        addView(indicator, indicatorParams);
    }

    /**
     * Converts dp to whole pixels, truncating: at density 2.5, dp(6) is 15 and dp(4) is 10.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows these views as the pages, from the first.
     */
    public void setList(List<View> views) {
        pages.clear();
        if (views != null) {
            pages.addAll(views);
        }
        for (View page : pages) {
            // Reapplies the stored listener, so a listener set before the pages still reaches
            // them.
            page.setOnClickListener(pageClickListener);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        // One 6 by 6 dp dot per page with 4 dp on each side; the dots get their colour only in
        // updateIndicator.
        indicator.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            indicator.addView(dot, params);
        }
        // Moving to page 0 reports no selection when the pager already shows page 0, so the dots
        // are coloured directly below.
        viewPager.setCurrentItem(0, false);
        updateIndicator(0);
    }

    private void updateIndicator(int position) {
        // Builds a fresh oval for every dot each time: the selected one opaque white, the others
        // white with alpha 0x66. A position past the last dot leaves every dot dim.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x66FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
        // Reads back the pager's page rather than using position, since the pager keeps the page
        // inside its range.
        updateIndicator(viewPager.getCurrentItem());
    }

    /**
     * Clicks on any page go to the listener, with the page's view.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener goes to the pages and not to this layout, because super is never called.
        pageClickListener = listener;
        for (View page : pages) {
            page.setOnClickListener(listener);
        }
    }

    public void setOnLastPagerListener(OnLastPagerListener listener) {
        onLastPagerListener = listener;
    }

    public void showIndicator() {
        indicator.setVisibility(VISIBLE);
    }

    public void hideIndicator() {
        indicator.setVisibility(GONE);
    }

    public interface OnLastPagerListener {
        /**
         * Told on each page change whether the new page is the last one.
         */
        void onLastPager(boolean isLast);
    }
}
