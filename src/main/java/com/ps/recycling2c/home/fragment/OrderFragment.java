/*
 * Hosts four order list pages in a ViewPager with a tab strip, and opens the tab that matches the
 * user's last order type. initViews builds the pager and adapter, fills them through initData,
 * then asks LastOrderTypePresenter for the last order type. The presenter answers through
 * showLastOrderType on success or fetchLastOrderType on failure, and both pass pendingTab on to
 * selectTab. Because pendingTab is shared between selectTab and those callbacks, a tab requested
 * before the pager is ready takes precedence over the server's answer. Events and the refresh hook
 * reload either the visible page or every page through onStartLoad.
 */
package com.ps.recycling2c.home.fragment;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.widget.tab.TabLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.LastOrderTypeResp;
import com.ps.recycling2c.contract.LastOrderTypeView;
import com.ps.recycling2c.presenter.LastOrderTypePresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseFragment;
import com.ps.recycling2c.frameworkmodule.base.BaseHomeFragment;
import com.ps.recycling2c.home.fragment.order.OrderDoorFragment;
import com.ps.recycling2c.home.fragment.order.OrderKitchenWasteFragment;
import com.ps.recycling2c.home.fragment.order.OrderPhoneFragment;
import com.ps.recycling2c.home.fragment.order.OrderRecycleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 首页订单(回收、上门、电话、厨余垃圾订单)
 */

public class OrderFragment extends BaseHomeFragment  implements LastOrderTypeView.LastOrderTypePresenter{
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private OrderPagerAdapter adapter;
    private BaseFragment recycleFragment;//回收订单
    private BaseFragment doorFragment;//上门订单
    private BaseFragment phoneFragment;//电话订单
    private BaseFragment kitchenWasteFragment;//厨余垃圾订单
    private BaseFragment otherFragment;
    //加载订单类型的presenter
    private LastOrderTypePresenter presenter;
    //待选中的tab，加载订单类型会设置这个值
    private int pendingTab = -1;

    @Override
    protected String getTitleContent() {
        return getString(R.string.title_fragment_order);
    }

    /**
     * 描述：初始化View
     */
    @Override
    protected void initViews(View mRootView) {
        viewPager = mRootView.findViewById(R.id.vp_main);
        tabLayout = mRootView.findViewById(R.id.tab_layout_order);
        adapter = new OrderPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every page's fragment alive once it is created, so
        // switching tabs does not rebuild the lists.
        viewPager.setOffscreenPageLimit(4);
        //关联viewpager,必须在adapter后面
        tabLayout.setupWithViewPager(viewPager);
        //设置为背景加载
        startBackgroundLoading();
        // initData needs the adapter created above, and it runs before the presenter request, so
        // the tabs already exist when the last order type arrives.
        initData();

        // The presenter is created once and reused if initViews runs again.
        if (presenter == null) presenter = new LastOrderTypePresenter(this);
        presenter.loadLastOrderType();
    }

    public void initData(){
        // The order of the addFragment calls fixes the tab indexes (0 recycle, 1 door, 2 phone, 3
        // kitchen waste), and showLastOrderType relies on that mapping.
        recycleFragment = new OrderRecycleFragment();
        recycleFragment.setTitleContent(getString(R.string.fragment_title_order_recycle));
        adapter.addFragment(recycleFragment);

        doorFragment = new OrderDoorFragment();
        doorFragment.setTitleContent(getString(R.string.fragment_title_order_door));
        adapter.addFragment(doorFragment);

        phoneFragment = new OrderPhoneFragment();
        phoneFragment.setTitleContent(getString(R.string.fragment_title_order_phone));
        adapter.addFragment(phoneFragment);

        kitchenWasteFragment = new OrderKitchenWasteFragment();
        kitchenWasteFragment.setTitleContent(getString(R.string.fragment_title_order_kitchen_waste));
        adapter.addFragment(kitchenWasteFragment);

        adapter.notifyDataSetChanged();

        showContentView();
    }

    /**
     * 选中指定的tab，视图未就绪或下标无效时先记录下来
     */
    public void selectTab(int i){
        // Example: selectTab(2) after initViews finds a count of 4, which is greater than 2, and
        // switches at once. selectTab(2) before initViews, or selectTab(5), only stores the index
        // in pendingTab for the last-order-type callbacks.
        if (viewPager != null && adapter != null && i >= 0 && adapter.getCount() > i){
            viewPager.setCurrentItem(i);
        }else {
            pendingTab = i;
        }
    }

    /**
     * 当该fragment对用户可见时调用
     */
    @Override
    protected void onShow() {
        // Only the door-order page receives resume and pause from here. doorFragment is set in
        // initData, so this expects initViews to have run first.
        doorFragment.onResume();
    }

    /**
     * 当该fragment对用户不可见时调用
     */
    @Override
    protected void onHide() {
        doorFragment.onPause();
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        //刷新所有Fragment
        if(eventMessage.key.equals("key_event_login_success")
                || eventMessage.key.equals("finish_recycle")){
            // key is compared with equals, so it must not be null. A login success or a finished
            // recycle reloads all four pages, while the kitchen waste event reloads only the page
            // currently shown.
            refreshAllFragments();
        }else if(eventMessage.key.equals(
                "KEY_EVENT_KITCHEN_WASTE_ORDER")){
            onRefresh2();
        }
    }

    /**
     * 展示最后一次订单类型
     *
     * @param resp
     */
    @Override
    public void showLastOrderType(LastOrderTypeResp resp) {
        // Maps order types 1 to 4 onto tabs 0 to 3, but only while no tab was requested earlier.
        // Example: type 3 with pendingTab at -1 sets pendingTab to 2, which then calls
        // selectTab(2). Any other type leaves pendingTab unchanged.
        if (pendingTab<0 && resp.getOrderType() == 1) {
            pendingTab = 0;
        } else if (pendingTab<0 && resp.getOrderType() == 2) {
            pendingTab = 1;
        } else if (pendingTab<0 && resp.getOrderType() == 3) {
            pendingTab = 2;
        } else if (pendingTab<0 && resp.getOrderType()== 4) {
            pendingTab = 3;
        }
        // Index 0 is not passed on; the pager already starts on page 0.
        if(pendingTab > 0){
            selectTab(pendingTab);
        }
    }

    /**
     * 加载最后一次订单类型失败
     *
     * @param code
     * @param msg
     */
    @Override
    public void fetchLastOrderType(String code, String msg) {
        // On failure no order type is known, so only a tab stored earlier by selectTab is applied.
        if(pendingTab > 0){
            selectTab(pendingTab);
        }
    }

    @Override
    public void showLoading() {
        LoadingUtils.showCancelableLoading(getContext());
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    /**
     * 描述：刷新当前页的Fragment
     */
    @Override
    public void onRefresh2() {
        if(viewPager == null){
            return;
        }

        if(adapter == null){
            return;
        }

        int index = viewPager.getCurrentItem();
        // getItem returns the same instance added in initData, not a new fragment, so onStartLoad
        // reloads the page the user is looking at.
        BaseFragment fragment = (BaseFragment) adapter.getItem(index);
        if(fragment != null){
            fragment.onStartLoad();
        }
    }

    /**
     * 刷新所有Fragment
     */
    public void refreshAllFragments(){
        if(adapter == null){
            return;
        }

        // Walks the adapter's live list in tab order; if the list is empty, nothing happens.
        for (BaseFragment fragment : adapter.getFragments()){
            fragment.onStartLoad();
        }
    }

    private class OrderPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments = new ArrayList<>();

        private OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        private void addFragment(BaseFragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the end of the list yields null here, and an empty title below,
            // instead of throwing. Because getCount equals the list size, the pager itself does
            // not ask for such positions.
            return position < fragments.size() ? fragments.get(position) : null;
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
         * Returns the adapter's own list, not a copy.
         */
        public List<BaseFragment> getFragments() {
            return fragments;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_order_layout;
    }
}
