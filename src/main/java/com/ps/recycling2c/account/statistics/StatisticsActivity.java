/*
 * Shows the user's recycling statistics as a multi-type RecyclerView list, fades the overlaid
 * title bar in as the list scrolls, and turns the loaded data into a shareable image. onCreate
 * sets up the title bar and the list, then creates a StatisticsPresenter and starts loading. The
 * presenter reports back through showStatistics, which rebuilds the item list and caches the bean,
 * or through fetchStatistics, which shows an error state that can be retried through
 * onExceptionAllViewClick. The generate button renders the cached bean as a ShareView, saves it as
 * a PNG and opens a share panel.
 */
package com.ps.recycling2c.account.statistics;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.analytics.core.AnalyticsUtil;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.AnimationUtil;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StatusBarUtil;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.code.tool.utilsmodule.widget.TitleBar;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.account.UserInfoActivity;
import com.ps.recycling2c.account.statistics.bean.StatisticsHomeBean;
import com.ps.recycling2c.account.statistics.bean.UserStatisticsBean;
import com.ps.recycling2c.account.statistics.item.ProtectEarthItem;
import com.ps.recycling2c.account.statistics.item.RecordListItem;
import com.ps.recycling2c.account.statistics.item.UserInfoItem;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.DividerItem;
import com.ps.recycling2c.angcyo.base.RMultipleItemAdapter;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.bean.StatisticsBean;
import com.ps.recycling2c.contract.AccountStatisticsView;
import com.ps.recycling2c.presenter.StatisticsPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.widget.SharePanel;
import com.ps.recycling2c.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class StatisticsActivity extends BaseActivity implements AccountStatisticsView.AccountStatisticsPresenter{

    /**
     * Bound by StatisticsActivity_ViewBinding, which also routes its clicks to handleOnGenerate.
     * showStatistics makes it visible once data arrives.
     */
    @BindView(R.id.cb_generate_btn)
    CommonButton cButton;

    private RecyclerView recyclerView;
    /**
     * The view at adapter position 0. It is looked up on the first scroll and reused by every
     * later title alpha update.
     */
    private View firstChild;
    private TitleBar titleBar;
    private List<AdapterItem> items = new ArrayList<>();
    private StatisticsAdapter adapter;
    private AccountStatisticsView presenter;
    /**
     * Set when the user info screen is opened and never cleared, so every later resume refreshes
     * the first item.
     */
    private boolean openedUserInfo = false;
    /**
     * The last bean passed to showStatistics. Sharing refuses to run while it is still null.
     */
    private StatisticsHomeBean statisticsData;

    @Override
    protected String getTitleContent(){
        return ResourceUtils.getString2(R.string.string_title_my_statistics);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar2();
        initRecycler();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on showStatistics placing the user statistics item at index 0. The refreshed name
        // and avatar come from the AccountManager account bean.
        if(openedUserInfo && items != null && items.size()> 0) {
            AccountBean bean = AccountManager.getInstance().getAccountBean();
            UserStatisticsBean userStatisticsBean = (UserStatisticsBean) items.get(0);
            if (bean != null && userStatisticsBean != null) {
                userStatisticsBean.setNickName(bean.getNickName());
                userStatisticsBean.setHeadImageUrl(bean.getHeadUrl());
                adapter.refreshNotifyItemChanged(0);
            }
        }

    }

    private void initRecycler(){
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        // With no item animator, refreshing item 0 after a profile edit redraws it without a
        // change animation.
        recyclerView.setItemAnimator(null);
        adapter = new StatisticsAdapter();
        adapter.finishInitialize();
        recyclerView.setAdapter(adapter);
        // Each scroll step recomputes the title bar's background alpha from the first item's
        // offset.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateTitleAlpha();
            }
        });
        cButton.setAnimation(AnimationUtil.createFadeIn());
    }

    /**
     * Registers one provider each for the user info, contribution, record list and divider items.
     */
    class StatisticsAdapter extends RMultipleItemAdapter {

        @Override
        public void registerProviders() {
            super.registerProviders();
            UserInfoItem userInfoItem = new UserInfoItem();
            ProtectEarthItem protectEarthItem = new ProtectEarthItem();
            RecordListItem recordListItem = new RecordListItem();
            DividerItem dividerItem = new DividerItem();

            // Tapping the user info item opens the profile screen and sets openedUserInfo, which
            // onResume checks.
            userInfoItem.setItemClickListener(()-> openUserInfo());

            providerDelegate.registerProvider(userInfoItem);
            providerDelegate.registerProvider(protectEarthItem);
            providerDelegate.registerProvider(recordListItem);
            providerDelegate.registerProvider(dividerItem);

        }

        private void openUserInfo() {
            openedUserInfo = true;
            ActivityUtils.startActivity(StatisticsActivity.this,
                UserInfoActivity.class ,false);
        }
    }

    /**
     * Hides the base title bar and uses a transparent stub title bar laid over the list. Status
     * bar padding is added only on SDK levels above JELLY_BEAN.
     */
    private void initTitleBar2() {
        setImmersiveStatusBar(true, Color.WHITE, false);
        setTitleBarVisible(false);
        titleBar = (TitleBar) findViewById(R.id.title_bar_stub);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {//4.1
            StatusBarUtil.applyStatusBarPadding(this, titleBar);
            StatusBarUtil.applyStatusBarPadding(this,getTitleBar());
        }
        titleBar.setTitleBackground(R.color.transparent);
        titleBar.setTitle(getTitleContent());
        setupDividerLineVisible(false);
        titleBar.setOnBackButtonClickListener(()-> goBack());
    }

    private void goBack(){
        ActivityUtils.finishActivity(this);
    }

    private void loadData(){
        // The presenter is created once here, and retries in onExceptionAllViewClick reuse it.
        presenter = new StatisticsPresenter(this);
        presenter.loadStatistics();
        startFloatLoading();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onExceptionAllViewClick() {
        super.onExceptionAllViewClick();
        // A retry from the error view reloads through the same presenter, which exists only after
        // loadData has run.
        if (presenter != null) {
            presenter.loadStatistics();
            startBackgroundLoading();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showStatistics(StatisticsHomeBean bean) {
        // The base title bar stays hidden on success; fetchStatistics shows it for the error
        // state.
        setTitleBarVisible(false);
        endBackgroundLoading();
        showContentView();
        if (bean != null) {
            statisticsData = bean;
            //用户状态数据
            UserStatisticsBean UserStatisticsBean = bean.getUserStatistics();
            // Items are rebuilt from scratch in a fixed order: user statistics, statistics group,
            // the record list when it has records, then a closing item. onResume depends on the
            // user item staying first.
            items.clear();
            items.add(UserStatisticsBean);
            items.add(bean.getStatisticsGroup());

            List<StatisticsBean.RecyclingRecord> array = bean.getRecordList().getRecords();
            if (array != null && array.size() > 0){
                items.add(bean.getRecordList());
            }

            // The closing item carries no data, only the fixed type returned by getHeaderViewType.
            items.add(new AdapterItem() {
                @Override
                public int getItemDataType() {
                    return StatisticsActivity.getHeaderViewType();
                }
            });

            adapter.setItems(items);
            cButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fetchStatistics(String code, String message) {
        setTitleBarVisible(true);
        // Only this exact code picks the no-wifi icon; every other code gets the load-failed icon.
        if (code.equals("NATIVE_RESPONSE_E23000")) {
            showErrorStatus(message,R.drawable.icon_no_wifi);
        } else {
            showErrorStatus(message,R.drawable.icon_load_failed);
        }
        endBackgroundLoading();
    }

    @Override
    protected void onDestroy() {
        AnalyticsUtil.onActivityDestroy(this);
        super.onDestroy();
    }

    @OnClick(R.id.cb_generate_btn)
    void handleOnGenerate(View v) {
        if (!LoginChecker.getInstance().isLoggedIn()) {
            return;
        }
        shareStatistics();
    }

    /**
     * Fades the title bar from transparent to white over one bar height of scrolling. With a 150
     * px bar and the first item scrolled 75 px up, alpha is 75 * 255 / 150 = 127; from 150 px on,
     * the bar is solid white.
     */
    private void updateTitleAlpha() {
        if (firstChild == null) {
            firstChild = recyclerView.getLayoutManager().findViewByPosition(0);
        }
        int top = Math.abs(firstChild.getTop());

        if (top < titleBar.getHeight()) {
            int color = top * 255 / titleBar.getHeight();
            titleBar.setBackgroundColor(Color.argb(color, 255, 255,255));
        } else {
            titleBar.setBackgroundColor(Color.WHITE);

        }
    }

    /**
     * 列表末尾条目使用的固定类型
     */
    private static int getHeaderViewType(){
        return -100;
    }

    /**
     * Needs data from a successful load. Builds a ShareView from the cached bean off-screen, has
     * ShareUtils save it under a timestamped PNG name, and handles the result on the UI thread.
     */
    private void shareStatistics(){
        if (statisticsData == null) {
            ToastUtils.show(this, ResourceUtils.getString2(R.string.string_share_failed));
            return;
        }
        startFloatLoading();

        ShareView shareView = new ShareView(this, statisticsData);

        // The millisecond timestamp gives each share its own file name, such as statistics_data_
        // followed by the current millis and .png.
        String fileName = "statistics_data_" + System.currentTimeMillis()
                +".png";
        ShareUtils.saveScreenImage(this,
                shareView, fileName, -1.0F, new ShareUtils.ShareCallback() {

                    @Override
                    public void onSuccess(final String imagePath) {
                        // Skips the panel once the activity is finishing; otherwise showing the
                        // panel is posted to the UI thread.
                        if (isFinishing()) {
                            return;
                        }
                        runOnUiThread(()-> showSharePanel(imagePath));
                    }

                    private void showSharePanel(String imagePath) {
                        endBackgroundLoading();

                        // Loading ends either way; an empty path simply shows no panel.
                        if (!TextUtils.isEmpty(imagePath)) {
                            new SharePanel(StatisticsActivity.this, imagePath).showPanel();
                        }
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(()-> showFailedToast());
                    }

                    private void showFailedToast() {
                        // The failure is posted first and the finishing check runs on the UI
                        // thread, so a closing activity gets no toast and no loading change.
                        if (isFinishing()) {
                            return;
                        }
                        endBackgroundLoading();
                        ToastUtils.show(StatisticsActivity.this,
                                ResourceUtils.getString2(R.string.string_share_failed));
                    }
                });

    }
}
