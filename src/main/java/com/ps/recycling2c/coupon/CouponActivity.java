/*
 * Hosts a tabbed coupon screen: a ViewPager with a TabLayout whose tabs are CouponFragment pages
 * built from couponPages, titled not used, used and expired. onCreate attaches an empty adapter
 * first, and setupPages then fills it and tells the pager of the change. Other code can call
 * requestRefresh, and on the next resume every page's onRefresh reloads its coupons.
 */
package com.ps.recycling2c.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.widget.tab.TabLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {
    private CouponPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    // {title resource, page index}: 0 = not used, 1 = used, 3 = expired
    private int[][] couponPages = {{R.string.coupon_page_not_used, 0},{R.string.coupon_page_already_use, 1}, {R.string.coupon_page_expired, 3}};
    private boolean pendingRefresh = false;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_coupon;
    }

    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString2(com.ps.recycling2c.R.string.string_coupon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        hideTitleShadow();
        setupDividerLineVisible(false);

        viewPager = (ViewPager) findViewById(R.id.vp_main);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager());
        // With three pages, a limit of two keeps every page alive on either side of the current
        // one, so switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The loading state started here is ended by showContentView at the end of setupPages.
        startBackgroundLoading();
        setupPages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once requestRefresh has set the flag, each later resume reloads all pages, since nothing
        // here sets it back to false.
        if (pendingRefresh) {
            refreshFragments();
        }

    }

    /**
     * Each row of couponPages yields one fragment: the second value goes into its arguments as the
     * page index and the first is resolved to the tab title. For example, the expired row makes a
     * fragment with page index 3.
     */
    public void setupPages() {
        for (int i = 0; i < couponPages.length; i++) {
            CouponFragment couponFragment = new CouponFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(CouponFragment.ARG_PAGE_INDEX, couponPages[i][1]);
            couponFragment.setTitleContent(getString(couponPages[i][0]));
            couponFragment.setArguments(bundle);
            pagerAdapter.addFragment(couponFragment);
        }
        // Needed because the fragments were added after the adapter was already set on the pager.
        pagerAdapter.notifyDataSetChanged();
        showContentView();
    }

    public void requestRefresh() {
        pendingRefresh = true;
    }

    private void refreshFragments() {
        if (pagerAdapter != null) {
            List<CouponFragment> fragments = pagerAdapter.getFragments();
            for (CouponFragment fragment : fragments) {
                fragment.onRefresh();
            }
        }
    }

    private class CouponPagerAdapter extends FragmentPagerAdapter {
        private List<CouponFragment> fragments = new ArrayList<>();

        private CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        private void addFragment(CouponFragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions past the list get null here and an empty title below, instead of an index
            // exception.
            if (position < fragments.size()) {
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return position < fragments.size() ? fragments.get(position).getTitleContent() : "";
        }

        /**
         * Returns the live list, not a copy, so refreshFragments walks the same fragments the
         * pager shows.
         */
        public List<CouponFragment> getFragments() {
            return fragments;
        }
    }

}
