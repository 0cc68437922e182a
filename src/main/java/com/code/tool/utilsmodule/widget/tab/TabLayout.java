/*
 * setupWithViewPager attaches a page listener and an adapter observer, then populateTabs builds
 * one Tab per page. Page changes, whether from swipes or from tab taps routed through the pager,
 * reach select, which recolours the titles and triggers a redraw. dispatchDraw then paints the
 * underline under the selected child, so the tabs list and the child order must stay aligned.
 */
package com.code.tool.utilsmodule.widget.tab;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equal-width tabs named after a ViewPager's page titles. The current page's tab is
 * highlighted and underlined; a tap on a tab turns to its page. Each tab can show a red dot.
 */
public class TabLayout extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFF5932EA;
    private static final int COLOR_NORMAL = 0xFF697D91;

    /**
     * Index i is both child i and page i.
     */
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private PagerAdapter adapter;
    /**
     * dispatchDraw checks the range, so an out-of-range value draws no underline.
     */
    private int selected;

    /**
     * A notifyDataSetChanged on the adapter rebuilds every tab.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateTabs();
        }
    };

    /**
     * Both swipes and tab taps end here, so the highlight always follows the pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    public void setupWithViewPager(ViewPager pager) {
        // The previous pager and adapter are detached so they no longer drive these tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        viewPager = pager;
        // The adapter is read once; a pager that later gets a new adapter needs this method called
        // again.
        adapter = pager == null ? null : pager.getAdapter();
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        populateTabs();
    }

    private void populateTabs() {
        // Everything is rebuilt as new Tab objects, so dots shown earlier are hidden again.
        removeAllViews();
        tabs.clear();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            Tab tab = new Tab(getContext(), adapter.getPageTitle(i));
            // The tap only turns the pager; the highlight updates through pageListener.
            tab.view.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.add(tab);
            // Width 0 with weight 1 splits the row equally among the tabs.
            addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // With no pager this selects 0, which draws nothing when there are no tabs.
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).title.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // Redraws so the underline moves to the new tab.
        invalidate();
    }

    public int getTabCount() {
        return tabs.size();
    }

    /**
     * @return the tab, or null when there is none at this index
     */
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected >= 0 && selected < getChildCount()) {
            View tab = getChildAt(selected);
            // A 2 dp line along the bottom, covering the middle half of the tab; e.g. a tab at 400
            // that is 200 wide gets 450..550.
            float height = 2 * getResources().getDisplayMetrics().density;
            float inset = tab.getWidth() / 4f;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - height, tab.getRight() - inset, getHeight(), indicatorPaint);
        }
    }

    /**
     * One tab: its title and its red dot.
     */
    public static class Tab {
        /**
         * The view added to the row; title and dot are both centred in it before margins.
         */
        final FrameLayout view;
        final TextView title;
        final View dot;

        Tab(Context context, CharSequence text) {
            float density = context.getResources().getDisplayMetrics().density;
            view = new FrameLayout(context);
            title = new TextView(context);
            title.setText(text);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setGravity(Gravity.CENTER);
            view.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            dot = new View(context);
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(0xFFEB3B2F);
            dot.setBackground(red);
            dot.setVisibility(View.GONE);
            // The dot is 6 dp across.
            int size = (int) (6 * density);
            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
            // Up and to the right of the title's middle, near its top right corner.
            dotParams.leftMargin = (int) (34 * density);
            dotParams.bottomMargin = (int) (16 * density);
            view.addView(dot, dotParams);
        }

        public void setDotVisible(boolean visible) {
            dot.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
