/*
 * Shows a discover screen with up to two clickable banner images above a tabbed pager of
 * DiscoverListFragment pages, all under pull-to-refresh. Loading runs as a chain: loadData
 * requests the notice module, showAdvertise fills the banners and then requests the module list,
 * and showModuleList rebuilds the tabs through updateTabs and tells the selected page to load. The
 * failure callbacks show a full error view with retry while adItems or listFragments is still
 * null, and otherwise only a no-internet strip over the existing content. Refresh is allowed only
 * near full app bar expansion while the selected page cannot scroll up, and the title font shrinks
 * as the bar collapses.
 */
package com.ps.recycling2c.home.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.DensityUtil;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.StatusBarUtil;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.code.tool.utilsmodule.widget.tab.TabLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.AdvertiseOptResp;
import com.ps.recycling2c.bean.resp.QueryModuleFlowListResp;
import com.ps.recycling2c.bean.resp.QueryModuleListResp;
import com.ps.recycling2c.contract.HomeModuleView;
import com.ps.recycling2c.presenter.OperationPresenter;
import com.ps.recycling2c.event.EventActivity;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseHomeFragment;
import com.ps.recycling2c.frameworkmodule.sensors.bean.MktBrowseSensorsBean;
import com.ps.recycling2c.frameworkmodule.support.FragmentStatePagerAdapter;
import com.ps.recycling2c.home.fragment.discover.DiscoverListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 发现界面
 * <p>
 */
public class DiscoverFragment2 extends BaseHomeFragment implements AppBarLayout.OnOffsetChangedListener,
        ViewPager.OnPageChangeListener, View.OnClickListener, RefreshLayout.OnRefreshListener, HomeModuleView.HomeModulePresenter, DiscoverListFragment.OnScrollTopListener {
    /**
     * Tag passed to the presenter on every load to request the banner data that ends up in
     * showAdvertise.
     */
    private static final String NOTICE_TAG = "banner-c-notice";
    private AppBarLayout appBarLayout;
    private ImageView adImage1, adImage2;
    private RefreshLayout refreshLayout;
    private TextView titleView;
    private ViewPager viewPager;
    /**
     * Pixel bounds for the title font; onOffsetChanged moves the size between them as the app bar
     * collapses.
     */
    private int minTitleSize, maxTitleSize;
    private DiscoverPagerAdapter pagerAdapter;
    private List<DiscoverListFragment> listFragments;
    /**
     * Two slots matching adImage1 and adImage2. Null means no banner response has arrived yet,
     * which fetchModules uses to choose between the full error view and the no-internet strip.
     */
    private AdvertiseOptResp.PositionItem[] adItems;
    private LinearLayout topLayout;
    private LinearLayout noInternetLayout;
    /**
     * Set only in onPageSelected, so it stays null until the first page change and onOffsetChanged
     * then decides by offset alone.
     */
    private DiscoverListFragment currentFragment;
    private OperationPresenter presenter;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_discover_layout_2;
    }

    @Override
    protected String getTitleContent() {
        return getString(R.string.string_title_fragment_discover);
    }

    @Override
    protected void initViews(final View view) {
        StatusBarUtil.fitStatusBar(getActivity(), view.findViewById(R.id.discover_root_layout));
        topLayout = (LinearLayout) view.findViewById(R.id.ll_top_layout);
        noInternetLayout = (LinearLayout) view.findViewById(R.id.ll_no_internet_tips);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        // Refresh gestures are throttled to one per 1000 ms by the refresh widget.
        refreshLayout.setIntervalTime(1000);

        appBarLayout = (AppBarLayout) view.findViewById(R.id.abl_main);
        appBarLayout.addOnOffsetChangedListener(this);
        titleView = (TextView) view.findViewById(R.id.text_title);
        minTitleSize = DensityUtil.dpToPx(getActivity(), 18.0F);
        maxTitleSize = DensityUtil.dpToPx(getActivity(), 26.0F);
        viewPager = (ViewPager) view.findViewById(R.id.vp_main);
        // A starting value only; updateTabs raises the limit to the tab count so every page stays
        // alive.
        viewPager.setOffscreenPageLimit(1);
        TabLayout tableLayout = (TabLayout) view.findViewById(R.id.tab_layout_discover);
        pagerAdapter = new DiscoverPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        tableLayout.setupWithViewPager(viewPager);

        adImage1 = (ImageView) view.findViewById(R.id.image_view_1);
        adImage2 = (ImageView) view.findViewById(R.id.image_view_2);
        adImage1.setVisibility(View.GONE);
        adImage2.setVisibility(View.GONE);
        adImage1.setOnClickListener(this);
        adImage2.setOnClickListener(this);
        view.findViewById(R.id.ll_hot_activity_title).setOnClickListener(this);

        presenter = new OperationPresenter(this);
        // Starts the load chain as soon as the views exist, because the presenter needs these
        // views for its callbacks.
        loadData();
    }

    private void loadData() {
        // The full-screen loading state is shown only before any tab list exists; later reloads
        // keep the current content visible.
        if (listFragments == null) {
            startBackgroundLoading();
        }
        presenter.showModule(NOTICE_TAG);
    }

    @Override
    public void onDestroyView() {
        // Removes the listener so a collapsing bar cannot reach this fragment after its views are
        // gone.
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter lives until the fragment itself is destroyed, not just its views, and is
        // nulled so it is released only once.
        if (presenter != null) {
            presenter.onDestroy2();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onShow() {
    }

    @Override
    protected void onHide() {
    }

    @Override
    public void showAdvertise(final AdvertiseOptResp resp) {
        final List<AdvertiseOptResp.PositionItem> items = resp.getItems();
        // The first response creates the slot array, which marks banners as loaded. Later
        // responses come from reloads, so a no-internet strip left by an earlier failure is
        // hidden.
        if (adItems == null) {
            adItems = new AdvertiseOptResp.PositionItem[2];
        } else {
            setNoInternetVisible(false);
        }

        // Only the first two items are shown. Slots are overwritten but never cleared, so a
        // shorter response leaves the earlier second banner in place.
        if (items != null && items.size() > 0) {
            final int cornerPix = DensityUtil.dpToPx(getActivity(), 5.0F);
            ImageLoader.getInstance().loadRoundedImage(getContext(), adImage1, items.get(0).getUrl(), cornerPix);
            adImage1.setVisibility(View.VISIBLE);
            adItems[0] = items.get(0);
            if (items.size() > 1) {
                ImageLoader.getInstance().loadRoundedImage(getContext(), adImage2, items.get(1).getUrl(), cornerPix);
                adImage2.setVisibility(View.VISIBLE);
                adItems[1] = items.get(1);
            }
        }
        // The tab list is requested only after banners succeed, so a banner failure stops the
        // chain before the modules load.
        presenter.loadModules();
    }

    @Override
    public void fetchModules(final String code, final String message) {
        // Stops the refresh spinner whatever happens, so a failed pull does not spin forever.
        refreshLayout.finishRefresh();
        if (adItems == null) {
            // With no banners shown yet there is nothing to keep on screen, so a full error view
            // replaces the content and its retry runs onRefresh.
            showErrorStatus(message, R.drawable.icon_load_failed, view -> onAdRetryClick(view));
        } else {
            setNoInternetVisible(true);
        }
    }

    private void onAdRetryClick(final View view) {
        onRefresh();
    }


    @Override
    public void showModuleList(final QueryModuleListResp resp) {
        showContentView();
        refreshLayout.finishRefresh();
        updateTabs(resp.getVoList());
        final int item = viewPager.getCurrentItem();
        // If the tab list shrank below the selected index, the pager jumps back to page 0 instead
        // of loading a page that no longer exists. For example, with 4 tabs before, item 3
        // selected and only 2 tabs now, it selects page 0.
        if (item > -1 && pagerAdapter.getCount() > 0) {
            if (item < pagerAdapter.getCount()) {
                ((DiscoverListFragment) pagerAdapter.getItem(item)).loadModule();
            } else {
                viewPager.setCurrentItem(0);
            }
        }
        // listFragments is non-null after any updateTabs call with a non-null list, so a
        // successful reload hides the no-internet strip.
        if (listFragments != null) {
            setNoInternetVisible(false);
        }
    }

    @Override
    public void fetchAdvertiseOpt(final String code, final String message) {
        refreshLayout.finishRefresh();
        // Before any tab list exists this shows the full error view, whose retry runs onRefresh.
        // Afterwards only the strip appears over the existing tabs.
        if (listFragments == null) {
            showErrorStatus(message, R.drawable.icon_load_failed, view -> initFragmentView(view));
        } else {
            setNoInternetVisible(true);
        }
    }

    private void initFragmentView(final View view) {
        onRefresh();
    }

    @Override
    public void fetchModuleFlow(final String code, final String message) {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onEvent(final EventMessage message) {
    }

    @Override
    public void showModuleFlow(final QueryModuleFlowListResp resp) {
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onRefresh2() {
        // Scrolls to the top and starts the refresh animation, so a refresh triggered from code
        // looks the same as a pull.
        if (refreshLayout != null) {
            refreshLayout.scrollToTop();
            refreshLayout.startRefreshing();
        }
        onRefresh();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void stopLoading() {
    }

    /**
     * 是否显示无网络
     */
    private void setNoInternetVisible(boolean isShow) {
        if (isShow) {
            noInternetLayout.setVisibility(View.VISIBLE);
            // While the strip is visible, the refresh content gets top padding equal to the top
            // layout's current height. Hiding the strip resets the padding to zero.
            refreshLayout.setPadding(0, topLayout.getHeight(), 0, 0);
        } else {
            noInternetLayout.setVisibility(View.GONE);
            refreshLayout.setPadding(0, 0, 0, 0);
        }
        showContentView();
    }

    private void updateTabs(final List<QueryModuleListResp.VoListBean> listBeans) {
        // A null list leaves the tabs and fragments unchanged. An empty list removes every page.
        if (listBeans == null) {
            return;
        }
        if (viewPager != null) {
            // Keeping every page offscreen-alive means fragments reused by index keep their state
            // across refreshes.
            viewPager.setOffscreenPageLimit(listBeans.size());
        }
        final List<DiscoverListFragment> fragmentList = new ArrayList<>();
        // True only when no fragment list existed on entry. It stays true for the whole loop even
        // though listFragments becomes non-null on the first pass.
        boolean isFirst = false;
        for (int i = 0; i < listBeans.size(); i++) {
            final QueryModuleListResp.VoListBean listBean = listBeans.get(i);

            // On the first load every tab gets a new fragment carrying its bean under "page_info".
            // Later loads reuse the fragment at the same index and hand it the new bean through
            // setModule.
            if (listFragments == null) {
                listFragments = new ArrayList<>();
                isFirst = true;
            }
            if (isFirst) {
                final DiscoverListFragment fragment = new DiscoverListFragment();
                fragment.setScrollTopListener(this);
                final Bundle bundle = new Bundle();
                bundle.putSerializable("page_info", listBean);
                fragment.setArguments(bundle);
                fragment.setTabTitle(listBean.getName());
                fragmentList.add(fragment);
            } else if (i >= listFragments.size()) {
                final DiscoverListFragment fragment = new DiscoverListFragment();
                fragment.setScrollTopListener(this);
                final Bundle bundle = new Bundle();
                bundle.putSerializable("page_info", listBean);
                fragment.setArguments(bundle);
                fragment.setTabTitle(listBean.getName());
                fragmentList.add(fragment);
            } else {
                final DiscoverListFragment fragment = listFragments.get(i);
                fragment.setModule(listBean);
                fragmentList.add(fragment);
            }
        }
        // Covers a first call with an empty list, so listFragments still becomes non-null and
        // later loads skip the background loading state.
        if (listFragments == null) {
            listFragments = new ArrayList<>();
        }
        // Refills the same list object the adapter already holds, then passes it again so the
        // adapter is notified.
        listFragments.clear();
        listFragments.addAll(fragmentList);
        pagerAdapter.setFragments(listFragments);
    }

    @Override
    public void onScrollTop() {
        // Re-enables pull-to-refresh once the page list is back at its top.
        refreshLayout.setEnabled(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // getItem returns null past the end of the list, hence the null check.
        currentFragment = (DiscoverListFragment) pagerAdapter.getItem(position);
        if (currentFragment != null) {
            // Refresh stays disabled while the selected page can still scroll up.
            refreshLayout.setEnabled(!currentFragment.canScrollUp());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The offset is 0 when the app bar is fully expanded and grows negative as it collapses.
     * Pull-to-refresh works only within 4px of fully expanded, and never while the current page can
     * still scroll up.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (currentFragment != null && currentFragment.canScrollUp()) {
            refreshLayout.setEnabled(false);
        } else {
            refreshLayout.setEnabled(offset > -5);
        }
        // 标题随AppBar折叠缩小，不小于最小字号
        float nextSize = maxTitleSize + offset;
        // The size is maxTitleSize plus the negative offset, floored at minTitleSize. For example,
        // with maxTitleSize 78 and minTitleSize 54, an offset of -10 gives 68 and an offset of -40
        // gives 38, which is raised to 54.
        if (nextSize < minTitleSize) {
            nextSize = minTitleSize;
        }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextSize);
    }

    @Override
    public void onClick(final View v) {
        // Every click handled here needs a passing login check first, including the hot activity
        // title.
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        final int id = v.getId();
        switch (id) {
            case R.id.image_view_1:
            case R.id.image_view_2: {
                if (adItems == null) {
                    return;
                }
                // Maps the clicked banner to its slot; the tracking position is reported 1-based,
                // so image_view_2 is sent as 2.
                final int index = id == R.id.image_view_1 ? 0 : 1;
                final AdvertiseOptResp.PositionItem positionItem = adItems[index];
                if (positionItem == null) {
                    return;
                }
                // A banner with no forward URL does nothing on click and is not tracked.
                if (!TextUtils.isEmpty(positionItem.getForwardUrl())) {

                    AnalyticsTracker.trackMarketingClick("发现页顶部", index + 1, positionItem.getTitle(), "");
                    AgreementWebActivity.openWithSensors(getActivity(), positionItem.getForwardUrl(), positionItem.getTitle(), new MktBrowseSensorsBean("发现页顶部", index + 1));
                }
                break;
            }
            case R.id.ll_hot_activity_title: {
                AnalyticsTracker.trackAppClick(getString(R.string.string_title_fragment_discover), getString(R.string.string_cat_more_medal));
                ActivityUtils.startActivity(getActivity(), EventActivity.class, false);
                break;
            }
        }
    }

    /**
     * Serves the fragments from updateTabs by index. A null list reports zero pages.
     */
    private class DiscoverPagerAdapter extends FragmentStatePagerAdapter {
        private List<DiscoverListFragment> fragments;

        DiscoverPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null || fragments.size() <= position ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public int getItemPosition(final Object object) {
            // Returns a fragment's current index in the list, so a reused fragment keeps its page
            // after notifyDataSetChanged. Fragments not in the list fall through to the base class
            // result.
            if (fragments != null && object instanceof DiscoverListFragment) {
                final int position = fragments.indexOf(object);
                if (position >= 0) {
                    return position;
                }
            }
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            final DiscoverListFragment fragment = (DiscoverListFragment) getItem(position);
            return fragment.getTabTitle();
        }

        public void setFragments(final List<DiscoverListFragment> fragments) {
            this.fragments = fragments;
            // Exceptions from notifyDataSetChanged are printed and swallowed, so the new list is
            // kept even if the pager fails to update at once.
            try {
                notifyDataSetChanged();
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
