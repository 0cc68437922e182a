/*
 * Drives the home tab: it creates the presenter, hands it the cached or freshly found location,
 * and renders what the presenter calls back with (banners, notices, icon grid, machine panel,
 * service-area tips, account figures, QR dialog). Loads are keyed by a type: 0 on first setup, 1
 * on a location refresh event, and 2 on pull-to-refresh or a location change. The pendingRefresh
 * flag then decides whether a finished or failed load only closes the pull-to-refresh spinner or
 * also replaces the background loading screen with content or an error state. The fields location,
 * siteCode and fragmentVisible carry state between presenter callbacks, bus events and click
 * handlers. Most click handlers pass a shared login gate, may check location permission and login
 * state, record an analytics event and then open a web page or native route.
 */
package com.ps.recycling2c.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.code.analytics.AnalyticsTracker;
import com.code.tool.networkmodule.utils.IoUtils;
import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.ListUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.code.tool.utilsmodule.widget.ExceptionView;
import com.code.tool.utilsmodule.widget.banner.BannerView;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.account.UserMoneyActivity;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.bean.HomeDataBean;
import com.ps.recycling2c.bean.LevelInfo;
import com.ps.recycling2c.bean.MachineLocationBean;
import com.ps.recycling2c.bean.MedalInfo;
import com.ps.recycling2c.bean.UserProfile;
import com.ps.recycling2c.bean.resp.AdvertiseResp;
import com.ps.recycling2c.bean.resp.HomeDataResp;
import com.ps.recycling2c.bean.resp.InsteadRubbishShowResp;
import com.ps.recycling2c.bean.resp.MachineDetailResp;
import com.ps.recycling2c.bean.resp.QueryAreaIsOpenResp;
import com.ps.recycling2c.bean.resp.UserHouseQrcodeResp;
import com.ps.recycling2c.adapter.HomeIconGridAdapter;
import com.ps.recycling2c.contract.HomeView;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseHomeFragment;
import com.ps.recycling2c.frameworkmodule.helper.ChannelHelper;
import com.ps.recycling2c.frameworkmodule.helper.PageRouter;
import com.ps.recycling2c.frameworkmodule.sensors.bean.MktBrowseSensorsBean;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.guide.GarbageClassGuideActivity;
import com.ps.recycling2c.home.LocationPermissionHelper;
import com.ps.recycling2c.home.MainActivity;
import com.ps.recycling2c.home.banner.HomeBannerController;
import com.ps.recycling2c.home.fragment.view.ItemHomeRubbishView;
import com.ps.recycling2c.home.panel.MachinePanel;
import com.ps.recycling2c.home.panel.UserInfoPanel;
import com.ps.recycling2c.lbs.MyAddressActivity;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.machine.MachineMapActivity;
import com.ps.recycling2c.message.MessageListActivity;
import com.ps.recycling2c.presenter.HomePresenter;
import com.ps.recycling2c.throwrubbish.dialog.GarbageDialogs;
import com.ps.recycling2c.util.AppConfig;
import com.ps.recycling2c.util.HostConfigDialogUtil;
import com.ps.recycling2c.util.LocationResult;
import com.ps.recycling2c.util.UnReadMessageManager;
import com.ps.recycling2c.util.UrlConstants;
import com.ps.recycling2c.widget.BadgeView;
import com.ps.recycling2c.widget.qrcode.QrCodeDialog;
import com.ps.recycling2c.widget.verticalNotification.AutoScrollNoticeView;
import com.ps.recycling2c.widget.verticalNotification.NoticeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for its own refresh layout, as the callback for account fetches, and as the
 * view side that the presenter built in setupViews calls back into.
 */
public class HomeFragment extends BaseHomeFragment implements RefreshLayout.OnRefreshListener,
        AccountManager.AccountCallback, HomeView.HomePresenter {

    /**
     * Created on the first showBannerList call and released and nulled in onDestroy.
     */
    private HomeBannerController adPopup;
    /**
     * Its top margin is set from the screen height in setupViews.
     */
    @BindView(R.id.top_view)
    TextView topView;
    @BindView(R.id.home_content_layout)
    LinearLayout homeContentLayout;
    @BindView(R.id.exception_view)
    ExceptionView mExceptionView;
    @BindView(R.id.home_refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.ll_title_bar)
    LinearLayout mTitleLinearLayout;
    @BindView(R.id.panel_user_info)
    UserInfoPanel panelUserInfo;
    @BindView(R.id.panel_machine)
    MachinePanel panelMachine;
    // banner
    @BindView(R.id.home_banner_view)
    BGABanner mBannerView;
    /**
     * Scrolls notice titles through noticeHelper.
     */
    @BindView(R.id.tv_content)
    AutoScrollNoticeView mContentTv;
    /**
     * Hidden when the notice list is empty and on a load error.
     */
    @BindView(R.id.ll_publish)
    LinearLayout mPublishLayout;
    @BindView(R.id.gv_home_icon_content)
    GridView gvHomeIconContent;
    @BindView(R.id.index_search_et)
    TextView mSearchTv;
    @BindView(R.id.search_photo_iv)
    ImageView mPhotoIv;
    @BindView(R.id.index_qrcode_iv)
    ImageView mQrcodeIv;
    @BindView(R.id.search_voice_iv)
    ImageView mRecordIv;
    @BindView(R.id.index_scan_iv)
    ImageView mScanIv;
    /**
     * Carries the second activity banner as its tag, which the iv_drop_in_recycling click reads
     * back.
     */
    @BindView(R.id.cl_drop_in_recycling)
    FrameLayout mClDropInRecycling;
    @BindView(R.id.iv_drop_in_recycling)
    ImageView mDropInRecycling;
    /**
     * Carries the first activity banner as its tag, which the iv_dog_paradise click reads back.
     */
    @BindView(R.id.cl_dog_paradise)
    FrameLayout mClDogParadise;
    @BindView(R.id.iv_dog_paradise)
    ImageView mDogParadise;
    @BindView(R.id.iv_head)
    View mIvHead;
    /**
     * Shown by showOfflineState and showLoadError, and hidden again in onLoadStarted.
     */
    @BindView(R.id.ll_no_internet_tips)
    LinearLayout mNoNetTips;

    /**
     * Hidden whenever the user is found to be logged in.
     */
    @BindView(R.id.cl_check_login)
    ConstraintLayout mCheckLogin;

    /**
     * This tip and the electric and papers tips are rewritten by showAreaOpen; the phone and bed
     * tips are not touched in this class.
     */
    @BindView(R.id.door_recycling_clothes_tips)
    TextView mClothesTipTv;
    @BindView(R.id.door_recycling_electric_tips)
    TextView mElectricTipTv;
    @BindView(R.id.door_recycling_phone_tips)
    TextView mPhoneTipTv;
    @BindView(R.id.door_recycling_papers_tips)
    TextView mPapersTipTv;
    @BindView(R.id.door_recycling_bed_tips)
    TextView mBedTipTv;
    /**
     * Despite the name, this TextView shows the location's POI name, or a failure prompt from
     * onHomeRefresh.
     */
    @BindView(R.id.iv_home_dog_head)
    TextView mHomeDogLocationTv;

    @BindView(R.id.rubbish_view)
    ItemHomeRubbishView mRubbishView;

    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.iv_server)
    ImageView ivServer;


    /**
     * Bound through bindBanner, which hides it when there are no items.
     */
    @BindView(R.id.bv_sub_banner)
    BannerView mSubBannerView;

    /**
     * Attached to the message icon in setupViews; refreshBadgeCount returns early while it is
     * null.
     */
    private BadgeView badgeView;
    /**
     * Created only once and released in onDestroy.
     */
    private NoticeHelper noticeHelper;
    /**
     * Last known location. loadHomeData reloads it from preferences and showCurrentLocation
     * replaces it, so it can be null until a location is cached or reported; the handlers that
     * read its fields check for null first.
     */
    private LocationResult location;
    /**
     * True between onShow and onHide. Medal and level popups are passed on only while it is true,
     * and canShowAdvertise clears it.
     */
    private boolean fragmentVisible = false;
    /**
     * Upper bound on grid columns; renderIcons uses the smaller of this and the icon count.
     */
    private final int maxIconColumns = 5;
    /**
     * Built on the first render and then reused through setItems.
     */
    private HomeIconGridAdapter iconAdapter;
    /**
     * Nulled in onDestroy, so event handlers test it before use.
     */
    private HomeView homePresenter;
    /**
     * True while a pull-to-refresh load is in flight; the next onLoadStarted or fetchNotice clears
     * it and closes the spinner.
     */
    private boolean pendingRefresh;
    /**
     * Set to true in setupViews when the current channel appears in the configured panel channel
     * list.
     */
    private boolean areaMatched = false;

    // 需要刷新账户信息
    private boolean accountDirty = false;

    /**
     * Site code from the last non-null machine detail, forwarded to the machine map screen.
     */
    private String siteCode;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home_layout;
    }

    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString2(R.string.app_name);
    }

    @Override
    protected void initViews(View view) {
        setupViews();
    }

    private void setupViews() {
        setupStatusBarHeightView(true, R.drawable.shape_index_head_status_bg);
        // 进入时需要刷新一次账户信息
        accountDirty = true;
        // The badge is tied to the message icon so that refreshBadgeCount can update the unread
        // count on it.
        badgeView = new BadgeView(getActivity());
        badgeView.setTargetView(ivMsg);

        mRefreshLayout.setupEnableContentScrollToTop(true);
        // Pulling the layout down calls onRefresh.
        mRefreshLayout.setOnRefreshListener(this);
        // Fixed aspect ratios size both banners from their width instead of from fixed heights.
        mBannerView.setAspectRatio(3.78f);
        mSubBannerView.setRoundCorner(false);
        mSubBannerView.setAspectRatio(4.36f);

        // The presenter has to exist before loadLocation and loadHomeData below, and the notice
        // helper before any showNoticeList callback.
        homePresenter = new HomePresenter(this);
        if (noticeHelper == null) {
            noticeHelper = new NoticeHelper(getActivity(), mContentTv);
        }
        homePresenter.loadLocation();

        // The background loading state stays up until onLoadStarted or showLoadError ends it on a
        // non-refresh load.
        startBackgroundLoading();
        // Cleared so the first result is handled as an initial load and ends the background
        // loading screen instead of finishing the refresh control.
        pendingRefresh = false;
        // With type 0, loadHomeData always takes the showLocation branch, even when no location is
        // cached.
        loadHomeData(0);

        panelUserInfo.hideTitle();
        panelUserInfo.setVisibility(View.GONE);

        String channels = AppConfig.getInstance().getShowPanelHome();
        // Prefixing an empty string turns the channel into a string for the contains check below.
        String currentChannel = "" + ChannelHelper.getChannel(getActivity());
        // This is a substring match: with a configured list "3,12", channel "1" also matches
        // because "1" occurs inside "12". An empty or null list leaves areaMatched false.
        if (!TextUtils.isEmpty(channels) && channels.contains(currentChannel)) {
            areaMatched = true;
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        // Worked example: a 1920-pixel-high screen gives a top margin of 1920 / 3 - 18 = 622
        // pixels. The left, right and bottom margins keep their current values.
        ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
        // 顶部间距为屏幕高度的三分之一
        ll.setMargins(ll.leftMargin, screenHeight / 3 - 18, ll.rightMargin, ll.bottomMargin);
        topView.setLayoutParams(ll);

    }

    // loadType: 0 初始加载, 1 无缓存定位时加载, 2 刷新
    private void loadHomeData(int loadType) {
        // The location is reread from preferences on every call, so a location cached in an
        // earlier session is reused.
        location = (LocationResult) SpUtil.getObject(getContext(), "PREF_LOCATION_DATA_KEY");
        // A full load or refresh only happens when no location is cached and the type is 1 or 2.
        // Every other case, including type 0 with nothing cached, hands the possibly null location
        // and the type to showLocation.
        if (location == null && loadType == 1) {
            homePresenter.loadHome();
        } else if (location == null && loadType == 2) {
            homePresenter.refreshHome();
        } else {
            homePresenter.showLocation(location, loadType);
        }
    }

    /**
     * Only delegates; presenter, notice helper and banner controller are released in onDestroy
     * instead.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs each time the tab becomes visible. The level is reloaded and the badge listener is
     * registered again every time. The account is fetched only when accountDirty is set, and the
     * flag is cleared before the fetch, so repeated shows do not fetch again until setupViews or
     * the money refresh event sets it.
     */
    @Override
    protected void onShow() {
        // The blur mask only exists on MainActivity, so other hosts skip this step.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideBlurMask();
        }
        fragmentVisible = true;
        if (homePresenter != null) {
            homePresenter.loadLevel();
        }

        // 当用户登录数据的时候就主动的获取账户信息
        if (UserSession.getInstance().isLoggedIn()) {
            if (accountDirty) {
                accountDirty = false;
                // 主动的获取账户信息
                AccountManager.getInstance().fetchAccount(this);
            }
        }

        refreshBadgeCount();
    }

    /**
     * Unlike onShow, this fetches the account whenever the user is logged in and ignores
     * accountDirty.
     */
    private void registerAccountListener() {
        if (UserSession.getInstance().isLoggedIn()) {
            AccountManager.getInstance().fetchAccount(this);
        }
    }

    @Override
    protected void onHide() {
        // 不在前台的时候不弹框
        fragmentVisible = false;
    }

    /**
     * Release happens after the base class cleanup. Nulling the presenter turns later bus events
     * that check it into no-ops.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (noticeHelper != null) {
            noticeHelper.release();
        }
        if (homePresenter != null) {
            homePresenter.onDestroy2();
            homePresenter = null;
        }
        if (adPopup != null) {
            adPopup.release();
            adPopup = null;
        }
    }

    /**
     * Dispatches bus events by comparing event.key with fixed strings, so event.key must not be
     * null. A login, logout or cache clear first redraws the panels for the current login state,
     * and a full refresh runs only if the user is now logged in.
     */
    @Override
    public void onEvent(EventMessage event) {
        if (event.key.equals("key_event_login_out_success") || event.key.equals("key_event_login_success") || event.key.equals("key_event_clean_cache")) {
            // 更新登录状态
            if (updateLoginState()) {
                onRefresh();
            }
        } else if (event.key.equals("withdrawal_success") || event.key.equals("finish_recycle")
                || event.key.equals("recycle_coin")) {
            if (homePresenter != null) {
                homePresenter.loadMedal();
            }
        } else if (event.key.equals("refresh_location")) {
            if (homePresenter != null) {
                // Type 1 triggers a full home load when no location is cached; otherwise the
                // cached location is shown again.
                loadHomeData(1);
            }
        } else if (event.key.equals("recycle_open_kw_qr")) {
            if (homePresenter != null) {
                homePresenter.showHomeEmpty();
            }
        } else if (event.key.equals("KEY_HOME_CHANGE_LOCATION")) {
            if (homePresenter != null) {
                // The payload is cast without a type check. A null payload skips caching but is
                // still passed to showLocation with type 2.
                LocationResult data = (LocationResult) event.data;
                if (data != null) {
                    // Cached as "lon|lat"; for example lon 121.47 and lat 31.23 are stored as
                    // "121.47|31.23".
                    SpUtil.putString2("PREF_LOCATION_CACHE", data.lon + "|" + data.lat);
                    SpUtil.putString2("PREF_AREA_CODE", data.areaCode);
                }
                homePresenter.showLocation(data, 2);
            }
        } else if (event.key.equals("EVENT_NOTIFY_COMMUNITY_KEY")) {
            // Goes through the same rendering, storing and rebroadcasting path as a presenter
            // callback.
            InsteadRubbishShowResp data = (InsteadRubbishShowResp) event.data;
            showInsteadRubbish(data);
        } else if (event.key.equals("EVENT_NOTIFY_COMMUNITY_REFRESH_KEY")) {
            // Relies on location having been set (from the cache or showCurrentLocation) and on
            // the presenter not yet being destroyed. Both are checked on this branch.
            if (homePresenter != null && location != null) {
                homePresenter.showHomeNotice(location.areaCode, location.lat, location.lon);
            }
        } else if (event.key.equals("EVENT_NOTIFY_REFRESH_MONEY_KEY")) {
            // Only marks the account as stale; the fetch happens on the next onShow.
            accountDirty = true;
        }
    }

    /**
     * An empty or null list hides the banner view. Otherwise each item click is routed to
     * onBannerClick together with the tag that was captured here.
     */
    private void bindBanner(BannerView bannerView, final String bannerTag, final ArrayList<BannerView.BannerItem> banners) {
        if (banners == null || banners.size() == 0) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setData(banners, (index, view, model) -> {
            onBannerClick(bannerTag, index, view, model);
        });
    }

    /**
     * The item's forwardUrl is the page to open. A missing model or an empty URL ignores the click.
     * The tracked index is one-based.
     */
    private void onBannerClick(final String tag, int index, View view, BannerView.BannerItem model) {
        // The shared login gate runs before any item checks, so a blocked gate ignores every
        // banner click.
        if (!LoginChecker.getInstance().canProceed()) {
            return;
        }
        if (model == null) {
            return;
        }
        String forwardUrl = model.forwardUrl;
        if (StringUtils.isEmpty(forwardUrl)) {
            return;
        }
        // A banner bound with an empty tag is neither tracked nor opened. The index is zero-based,
        // so the first item is reported as position 1.
        if (StringUtils.isNotEmpty(tag) && StringUtils.isNotEmpty(forwardUrl)) {
            boolean needLogin = model.needLogin;
            AnalyticsTracker.trackMarketingClick(tag, index + 1, model.title, model.imageUrl);
            AgreementWebActivity.openWithSensors(getActivity(), forwardUrl, model.title, new MktBrowseSensorsBean(tag, index + 1));
        }
    }

    /**
     * Only rebuilds when needReset is true or the adapter holds no items; otherwise the grid keeps
     * its current icons. Columns are capped at maxIconColumns: 3 icons give 3 columns, while 8
     * icons give 5 columns across two rows.
     */
    private synchronized void renderIcons(List<HomeDataResp.IconInfoDTOList> iconList, boolean needReset) {
        gvHomeIconContent.setVisibility(View.VISIBLE);
        if (!needReset && iconAdapter != null && iconAdapter.getItems() != null && iconAdapter.getItems().size() > 0) {
            return;
        }
        if (iconAdapter == null) {
            iconAdapter = new HomeIconGridAdapter(getActivity(), iconList);
        } else {
            iconAdapter.setItems(iconList);
        }
        if (iconList.size() > maxIconColumns) {
            gvHomeIconContent.setNumColumns(maxIconColumns);
        } else {
            gvHomeIconContent.setNumColumns(iconList.size());
        }
        gvHomeIconContent.setAdapter(iconAdapter);
        // The click listener is attached again on every rebuild and reads items from the adapter
        // at click time.
        gvHomeIconContent.setOnItemClickListener((parent, view, position, id) -> onIconClick(parent, view, position, id));
    }

    /**
     * Looks up the clicked item by position. Items without a URL are ignored before the login gate
     * is checked. Tracking reports a one-based position under a fixed tag.
     */
    private void onIconClick(AdapterView<?> parent, View view, int position, long id) {
        if (iconAdapter == null || iconAdapter.getItems() == null || iconAdapter.getItems().size() < position) {
            return;
        }
        HomeDataResp.IconInfoDTOList model = (HomeDataResp.IconInfoDTOList) iconAdapter.getItems().get(position);
        if (model == null) {
            return;
        }
        String forwardUrl = model.getUrl();
        if (TextUtils.isEmpty(forwardUrl)) {
            return;
        }
        if (!LoginChecker.getInstance().canProceed()) {
            return;
        }
        AnalyticsTracker.trackMarketingClick("首页icon", position + 1, model.getName(), model.getUrl());
        AgreementWebActivity.openWithSensors(getActivity(), forwardUrl, model.getName(), new MktBrowseSensorsBean("首页icon", position + 1));
    }

    /**
     * Logged-out users get a hidden badge. For logged-in users, a listener is registered with the
     * unread message manager and updates the badge whenever it reports a count; onShow registers
     * it again on each show.
     */
    private void refreshBadgeCount() {
        if (badgeView == null) {
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            badgeView.setVisibility(View.GONE);
        } else {
            UnReadMessageManager.getInstance().setMessageListener(count -> {
                applyBadgeCount(count);
            });
        }
    }

    private void applyBadgeCount(int count) {
        badgeView.setBadgeCount(count);
    }

    /**
     * Does nothing after onDestroy has nulled the presenter. Type 2 refreshes with the cached
     * location, or runs a full refresh when none is cached.
     */
    @Override
    public void onRefresh() {
        if (homePresenter != null) {
            loadHomeData(2);
            // Makes the next onLoadStarted or fetchNotice close the spinner instead of touching
            // the background loading screen.
            pendingRefresh = true; // 使用下拉刷新
        }
    }

    //=== 加载中 页面 用于初始化信息 start ====
    @Override
    public void onLoadStarted() {
        // Runs when the presenter starts receiving data. It first redraws the panels for the login
        // state and clears any offline or exception views left by an earlier failure.
        updateLoginState();
        panelMachine.setVisibility(View.VISIBLE);
        mExceptionView.setVisibility(View.GONE);
        mNoNetTips.setVisibility(View.GONE);
        if (pendingRefresh) {
            // 下拉刷新的时候就直接可以关闭刷新控件
            pendingRefresh = false;
            mRefreshLayout.finishRefresh();
        } else {
            // Only the initial load swaps the background loading screen for content; a
            // pull-to-refresh has already shown content.
            showContentView();
            // 结束背景加载
            endBackgroundLoading();
        }
    }

    //=== 展示banner  ====
    @Override
    public void showBannerList(ArrayList<BannerView.BannerItem> bannerList) {
        //首页弹框
        if(adPopup == null) {
            // The controller needs a MainActivity, so this cast fails under any other host.
            adPopup = new HomeBannerController((MainActivity) getActivity());
        }
        adPopup.bindBanner(mBannerView, bannerList);
        adPopup.onPause();
    }

    @Override
    public void showBannerTabs(ArrayList<BannerView.BannerItem> bannerList) {
        if (bannerList != null && bannerList.size() > 0) {
            // Clicks on these items are tracked under the fixed middle-banner tag.
            bindBanner(mSubBannerView, "首页中部banner", bannerList);
        } else {
            mSubBannerView.setVisibility(View.GONE);
        }
    }

    //=== 展示header数据  ====
    @Override
    public void showHomeError(String text) {
        // Whatever the name says, the text is written into the user panel's money field.
        panelUserInfo.setMoney(text);
    }

    @Override
    public void onHomeTip(String text) {
        // The text is written into the user panel's bag count field.
        panelUserInfo.setBagCount(text);
    }

    @Override
    public void showInsteadRubbish(InsteadRubbishShowResp data) {
        // The presenter is the view's callback. The data is also stored in preferences and
        // rebroadcast on the bus under the same key, so other screens can read the latest value
        // either way.
        mRubbishView.setCallback(homePresenter).setData(data).refreshState();
        SpUtil.putObject(getActivity(), "KEY_HOME_NOTITY_RUBBISH_INFO", data);
        EventPoster.post("KEY_HOME_NOTITY_RUBBISH_INFO", data);
    }

    @Override
    public void fetchHomeMessage(String days, String total) {
        // Both values go straight into the user panel.
        panelUserInfo.setTimesAndTotal(days, total);
    }

    /**
     * Has an empty body, so the null-data branch of showAreaOpen has no visible effect.
     */
    @Override
    public void fetchMedal(String medal, String level) {
    }

    @Override
    public void fetchNotice(String error, String errMsg) {
        // Only error code "-3" shows the server message as a toast. Every error then switches to
        // the offline state.
        if ("-3".equals(error)) {
            ToastUtils.show(getContext(), errMsg);
        }
        showOfflineState(error);
        // On a pull-to-refresh failure, the spinner is closed and a no-network toast is shown if
        // the device is offline. An initial load failure goes to showLoadError instead.
        if (pendingRefresh) {
            pendingRefresh = false;
            mRefreshLayout.finishRefresh();
            if (!IoUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                ToastUtils.show(getContext(), ResourceUtils.getString2(R.string.string_no_wifi));
            }
        } else {
            showLoadError(error, errMsg);
        }
    }

    @Override
    public void showNoticeList(List<HomeDataResp.NoticeInfo> noticeList) {
        // A null or empty list hides the notice bar. Otherwise the titles are passed to the
        // scroller in list order.
        if (ListUtils.isEmpty(noticeList)) {
            mPublishLayout.setVisibility(View.GONE);
            return;
        }
        String[] notices = new String[noticeList.size()];
        for (int i = 0; i < noticeList.size(); i++) {
            notices[i] = noticeList.get(i).title;
        }
        noticeHelper.setNotices(notices);
    }

    @Override
    public void showIconList(List<HomeDataResp.IconInfoDTOList> iconList, boolean needReset) {
        renderIcons(iconList, needReset);
    }

    /**
     * Returns whether MainActivity showed the medal. Returns false while the tab is hidden or when
     * the host is not MainActivity.
     */
    @Override
    public boolean canShowMedal(MedalInfo levelInfo, UserProfile userProfile, boolean silently) {
        // 不在前台的时候不弹框
        if (fragmentVisible) {
            if (getActivity() instanceof MainActivity) {
                return ((MainActivity) getActivity()).showMedal(levelInfo, userProfile, silently);
            }
        }
        return false;
    }

    /**
     * Same visibility rule as canShowMedal, applied to level popups.
     */
    @Override
    public boolean canShowLevel(LevelInfo levelInfo, UserProfile userProfile) {
        // 不在前台的时候不弹框
        if (fragmentVisible) {
            if (getActivity() instanceof MainActivity) {
                return ((MainActivity) getActivity()).showLevel(levelInfo, userProfile);
            }
        }
        return false;
    }

    /**
     * Clears fragmentVisible before showing the ad, so medal and level popups are held back until
     * the next onShow sets it again.
     */
    @Override
    public boolean canShowAdvertise(AdvertiseResp data) {
        if (getActivity() instanceof MainActivity) {
            fragmentVisible = false;
            return ((MainActivity) getActivity()).showAdvertisement(data);
        }
        return false;
    }

    /**
     * Has an empty body; machine data is rendered through showMachineDetail.
     */
    @Override
    public void showMachine(MachineLocationBean data) {

    }

    /**
     * Logged-out users always see the default panel. For a logged-in user, null data shows the
     * no-data state and leaves the previous siteCode in place; non-null data fills the panel and
     * updates siteCode for the machine map button.
     */
    @Override
    public void showMachineDetail(MachineDetailResp data) {
        //未登录默认展示
        if (!homePresenter.isLoggedIn()) {
            panelMachine.showDefault();
        } else { //登录，刷新展示数据
            if (data == null) {
                panelMachine.showNoData();
            } else {
                panelMachine.setData(data);
                siteCode = data.getSiteCode();
            }
        }
        panelMachine.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when the presenter reports location as open. It resets the machine panel to its
     * default, and prompts the user to locate again when no location is held.
     */
    @Override
    public void onHomeRefresh() {
        if (homePresenter.isLocationOpen()) {
            panelMachine.showDefault();
            panelMachine.setVisibility(View.VISIBLE);
            if (location == null) {
                mHomeDogLocationTv.setText("获取定位失败, 请重新定位");
            }
        }
    }

    /**
     * Stores the location in both the field and preferences, so the next loadHomeData finds it. It
     * then shows the POI name and requests the home detail for the area and coordinates. Notices
     * are requested only for logged-in users.
     */
    @Override
    public void showCurrentLocation(LocationResult locationResult) {
        this.location = locationResult;
        SpUtil.putObject(getContext(), "PREF_LOCATION_DATA_KEY", this.location);
        mHomeDogLocationTv.setText(locationResult.poiName);
        homePresenter.showHomeDetail(locationResult.areaCode, locationResult.poiName, locationResult.lat, locationResult.lon);
        // 已登录时上报定位信息
        if (UserSession.getInstance().isLoggedIn()) {
            homePresenter.showHomeNotice(locationResult.areaCode, locationResult.lat, locationResult.lon);
        }
    }

    @Override
    public void fetchLocation(String error, String errMsg) {
        // Location errors are shown inside the machine panel.
        panelMachine.showError(error, errMsg);
    }

    @Override
    public void fetchHomeData(String error, String errMsg, String flag) {
        // Each flag maps to its own failure toast; any other flag is ignored.
        if ("FLAG_GET_HOUSE_QRCODE".equals(flag)) {
            ToastUtils.show(getContext(), "获取智能垃圾屋二维码信息失败,请重新尝试.");
        } else if ("FLAG_SUBMIT_ORDER_URGENT".equals(flag)) {
            ToastUtils.show(getContext(), "呼叫失败, 请重新尝试");
        }
    }

    /**
     * For each of the three services, a value of 0 shows the "not yet open nearby" text with a
     * yellow badge. Any other value shows the service slogan in grey with no background.
     */
    @Override
    public void showAreaOpen(QueryAreaIsOpenResp data) {
        if (data != null) {
            if (data.getWutan() == 0) {
                mClothesTipTv.setText("附近暂未开通");
                mClothesTipTv.setBackgroundResource(R.drawable.round_bg_home_yellow);
                mClothesTipTv.setTextColor(getResources().getColor(R.color.yellow_home));
            } else {
                mClothesTipTv.setText("旧物回收不浪费");
                mClothesTipTv.setBackground(null);
                mClothesTipTv.setTextColor(getResources().getColor(R.color.common_color_999999));
            }
            if (data.getAbl() == 0) {
                mElectricTipTv.setText("附近暂未开通");
                mElectricTipTv.setBackgroundResource(R.drawable.round_bg_home_yellow);
                mElectricTipTv.setTextColor(getResources().getColor(R.color.yellow_home));
            } else {
                mElectricTipTv.setText("免费上门限时享");
                mElectricTipTv.setBackground(null);
                mElectricTipTv.setTextColor(getResources().getColor(R.color.common_color_999999));
            }
            if (data.getPaper() == 0) {
                mPapersTipTv.setText("附近暂未开通");
                mPapersTipTv.setBackgroundResource(R.drawable.round_bg_home_yellow);
                mPapersTipTv.setTextColor(getResources().getColor(R.color.yellow_home));
            } else {
                mPapersTipTv.setText("环保减碳全民参与");
                mPapersTipTv.setBackground(null);
                mPapersTipTv.setTextColor(getResources().getColor(R.color.common_color_999999));
            }
        } else {
            fetchMedal(null, null);
        }
    }

    /**
     * 处理活动图片
     *
     * @param banners list
     */
    @Override
    public void showActivityBanners(List<HomeDataResp.ActivityBanner> banners, boolean isFull) {
        // The first banner fills the dog paradise slot and the second fills the drop-in slot;
        // later banners are ignored. With one banner, the second slot keeps its earlier image and
        // tag.
        if (banners == null) return;
        if (banners.size() > 0) {
            loadBannerImage(banners.get(0), mDogParadise);
            mClDogParadise.setTag(banners.get(0));
        }
        if (banners.size() > 1) {
            loadBannerImage(banners.get(1), mDropInRecycling);
            mClDropInRecycling.setTag(banners.get(1));
        }
    }

    /**
     * The boolean and the code go to the dialog unchanged.
     */
    private void showQrDialog(boolean b, String qrCode) {
        QrCodeDialog dialog = new QrCodeDialog(getContext(), b, qrCode);
        dialog.show();
    }

    @Override
    public void showHouseQrcode(UserHouseQrcodeResp resp, String flag) {
        // The QR branch opens the dialog only for a non-empty code; an empty code gets the same
        // toast as a failed request.
        if ("FLAG_GET_HOUSE_QRCODE".equals(flag)) {
            if (StringUtils.isNotEmpty(resp.getQrCode())) {
                showQrDialog(true, resp.getQrCode());
            } else {
                ToastUtils.show(getContext(), "获取智能垃圾屋二维码信息失败,请重新尝试.");
            }
        } else if ("FLAG_SUBMIT_ORDER_URGENT".equals(flag)) {
            // After a successful urgent call, the notices are reloaded, but only when a location
            // has been loaded.
            ToastUtils.show(getContext(), "呼叫成功");
            // Like the community refresh event, this needs a loaded location, which is checked.
            if (location != null) {
                homePresenter.showHomeNotice(location.areaCode, location.lat, location.lon);
            }
        }
    }

    private void loadBannerImage(HomeDataResp.ActivityBanner model, ImageView view) {
        // A missing banner or empty image URL leaves the view's current image in place.
        if (model == null || TextUtils.isEmpty(model.getUrl())) {
            return;
        }
        ImageLoader.getInstance().load(getActivity(), view,
                model.getUrl(), ResourceUtils.getDimensionPixelSize2(R.dimen.space_4));
    }

    /**
     * Follows the same login split as updateLoginState, except that the logged-out branch does not
     * hide the rubbish layout. The machine panel shows the error code with no message.
     */
    private void showOfflineState(String error) {
        mNoNetTips.setVisibility(View.VISIBLE);
        panelMachine.showError(error, null);
        if (UserSession.getInstance().isLoggedIn()) { //如果已经登录，那就直接展示 数据
            mCheckLogin.setVisibility(View.GONE);
            panelUserInfo.showLoggedInData();
            panelUserInfo.hideBagCount();
        } else {
            panelUserInfo.setVisibility(View.GONE);
            panelUserInfo.showLoggedOutData();
        }
    }

    /**
     * Ends background loading and shows content, so the page stays usable offline. The top banner
     * is rebound with the banner list of a new, empty HomeDataBean.
     */
    private void showLoadError(String error, String errorMessage) {
        mNoNetTips.setVisibility(View.VISIBLE);
        endBackgroundLoading();
        showContentView();
        showBannerList(new HomeDataBean().getBannerList());
        //隐藏公告
        mPublishLayout.setVisibility(View.GONE);
    }

    @Override
    public void onExceptionButtonClick() {
        // The retry redraws the panels for the login state and then runs the same path as a
        // pull-to-refresh.
        super.onExceptionButtonClick();
        updateLoginState();
        onRefresh();
    }

    // 更新登录状态，返回true表示登录了
    private boolean updateLoginState() {
        // The logged-out branch also hides the rubbish layout. onEvent uses the return value to
        // decide whether to refresh.
        if (UserSession.getInstance().isLoggedIn()) {
            mCheckLogin.setVisibility(View.GONE);
            panelUserInfo.showLoggedInData();
            panelUserInfo.hideBagCount();
            return true;
        } else {
            panelUserInfo.setVisibility(View.GONE);
            panelUserInfo.showLoggedOutData();
            mRubbishView.hideRubbishLayout();
        }
        return false;
    }

    @OnClick(R.id.iv_msg)
    void handleOnMsgButton(View view) {
        // Logged-out users are sent to phone verification instead of the message list.
        if (!LoginChecker.getInstance().canProceed()) {
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            UserSession.startCheckPhone(getActivity(), true, true);
        } else {
            ActivityUtils.startActivity(getActivity(), MessageListActivity.class, false);
        }
    }

    @OnClick(R.id.iv_server)
    void handleOnHelpButton(View view) {
        if (!LoginChecker.getInstance().canProceed()) {
            return;
        }
        // Opens the help page with an empty title and the help center URL and service phone from
        // AppConfig.
        AgreementWebActivity.openPageWithPhone(getActivity(), ""
                , AppConfig.getInstance().getHelpCenterUrl()
                , AppConfig.getInstance().getServicePhone());
    }

    @OnClick(R.id.iv_sites_machine)
    void handleOnClickMachineButton(View view) {
        if (!LoginChecker.getInstance().canProceed()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), MachineMapActivity.class);
        // The site code is added only when a machine detail has supplied one; otherwise the map
        // opens with no preselected site.
        if (!TextUtils.isEmpty(siteCode)) {
            intent.putExtra("MACHINE_SITE_CODE", siteCode);
        }
        ActivityUtils.startActivity(getActivity(), intent, false);
    }

    @OnClick({R.id.tv_user_money})
    void handleOnUserCoinButton(View view) {
        if (!LoginChecker.getInstance().canProceed()) {
            return;
        }
        ActivityUtils.startActivity(getActivity(), UserMoneyActivity.class, false);
    }

    @OnClick({R.id.iv_user_record, R.id.iv_user_record_2})
    void handleOnUserRecycleButton(View view) {
        if (!LoginChecker.getInstance().canProceed()) {
            return;
        }
        // Opens the native page through the app's URI router.
        PageRouter.handleUri(getActivity(), "XHG://native?type=" + PageRouter.RouteType.MAIN_PAGE_10);
    }

    @OnClick(R.id.iv_user_dog)
    void handleOnClickButton(View view) {
        if (!LoginChecker.getInstance().canProceed()) {
            return;
        }
        // Without location permission, the permission dialog is shown with no callback, so the
        // address screen does not open on its own after the permission is granted.
        if (!checkAgreementAccepted(null, null)) {
            return;
        }
        AnalyticsTracker.trackAppClick(ResourceUtils.getString2(R.string.app_name), "点击进入切换定位页面");
        Intent intent = new Intent(getActivity(), MyAddressActivity.class);
        // Passes the current location, which may be null, to the address screen.
        intent.putExtra("LOC_RESULT", location);
        ActivityUtils.startActivity(getActivity(), intent, false);
    }

    @OnLongClick(R.id.iv_user_dog)
    boolean handleOnLongDogButton() {
        // The return value tells the framework whether the long press was consumed; only the
        // branch that shows the host config dialog returns true.
        if (!"release".equalsIgnoreCase("release")) {
            HostConfigDialogUtil.showConfigDialog(getActivity(), null);
            return true;
        }
        return false;
    }

    @OnClick({R.id.iv_dog_paradise, R.id.iv_drop_in_recycling, R.id.tv_login_btn})
    void click(View view) {
        if (!LoginChecker.getInstance().canProceed()) {
            return;
        }
        // The two banner images read the banners that showActivityBanners stored as tags; without
        // a tag the click is ignored. Dog paradise requires login, but the drop-in banner does
        // not. The tracked positions 1 and 2 match the banner slots.
        switch (view.getId()) {
            case R.id.iv_dog_paradise: {
                HomeDataResp.ActivityBanner banner = (HomeDataResp.ActivityBanner) mClDogParadise.getTag();
                if (banner == null) {
                    return;
                }
                if (!UserSession.getInstance().isLoggedIn()) {
                    UserSession.startCheckPhone(getActivity(), true, true);
                } else {
                    AnalyticsTracker.trackMarketingClick("首页附近回收机", 1, banner.getTitle(), banner.getForwardUrl());
                    AgreementWebActivity.openWithSensors(getActivity(), banner.getForwardUrl(), banner.getTitle(), new MktBrowseSensorsBean("首页附近回收机", 1));
                }
                break;
            }
            case R.id.iv_drop_in_recycling: {
                HomeDataResp.ActivityBanner banner = (HomeDataResp.ActivityBanner) mClDropInRecycling.getTag();
                if (banner == null) {
                    return;
                }
                AnalyticsTracker.trackMarketingClick("首页附近回收机", 2, banner.getTitle(), banner.getForwardUrl());
                AgreementWebActivity.openWithSensors(getActivity(), banner.getForwardUrl(), banner.getTitle(), new MktBrowseSensorsBean("首页附近回收机", 2));
                break;
            }
            case R.id.tv_login_btn:
                // Casts the context to Activity, which requires the fragment to be attached.
                UserSession.startCheckPhone((Activity) getContext(), false, true);
                break;
        }
    }

    @Override
    public void onRefresh2() {
        // Null before view binding, in which case the request is dropped.
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh(true, 1500);
        }
    }

    //============= 上门 start =================
    @OnClick({R.id.door_recycling_clothes, R.id.door_recycling_electric,
            R.id.door_recycling_phone, R.id.door_recycling_papers, R.id.door_recycling_bed})
    void OnDoorClickEvent(View view) {
        // The gates run in a fixed order. First the shared login gate, then location services,
        // then location permission for the tapped item. Login is required only for the digital
        // item.
        if (!LoginChecker.getInstance().canProceed()) {
            return;
        }
        LocationPermissionHelper localpermissionHelper = ((MainActivity) getActivity()).getLocationHelper();
        // When location services are off, the dialog's yes button opens system settings and the
        // tap is abandoned.
        if (!localpermissionHelper.isLocationEnabled(getActivity())) {

            GarbageDialogs.createLocationFailedDialog(getActivity(), new OnDialogButtonClickListener() {
                @Override
                public boolean onDialogButtonClick(SimpleMsgDialog dialog, int buttonId, Object tag) {
                    if (buttonId == SimpleMsgDialog.ID_BUTTON_YES) {
                        localpermissionHelper.openLocationSettings(getActivity());
                    }
                    return false;
                }
            });

            return;
        }
        switch (view.getId()) {
            //手机数码
            case R.id.door_recycling_phone:
                // Each item passes clickListener and its URL to the permission check, so
                // MainActivity's dialog receives both. When the permission is already granted, the
                // item opens here; clickListener opens the bare digital URL with tracking, while
                // this path appends the OS type and uses openPage.
                if (!checkAgreementAccepted(clickListener, UrlConstants.DIGITAL_URL)) {
                    return;
                }
                if (!UserSession.getInstance().isLoggedIn()) {
                    UserSession.startCheckPhone(getActivity(), true, true);
                } else {
                    AnalyticsTracker.trackTypedClick("首页手机数码按钮点击", "手机数码回收", UrlConstants.DIGITAL_URL + "?ostype=ANDROID");
                    AgreementWebActivity.openPage(getActivity(), UrlConstants.DIGITAL_URL + "?ostype=ANDROID");
                }
                break;
            //旧衣物
            case R.id.door_recycling_clothes:
                if (!checkAgreementAccepted(clickListener, UrlConstants.CLOTHES_URL)) {
                    return;
                }
                AnalyticsTracker.trackTypedClick("首页旧衣物按钮点击", "旧衣物回收", UrlConstants.CLOTHES_URL);
                // The tracking positions match those in clickListener: clothes 1, digital 2,
                // appliance 3, paper 4, furniture 5.
                AgreementWebActivity.openWithSensors(getActivity(), UrlConstants.CLOTHES_URL, "绿芽环保", new MktBrowseSensorsBean("旧衣物回收", 1));
                break;
            //家用电器
            case R.id.door_recycling_electric:
                if (!checkAgreementAccepted(clickListener, UrlConstants.APPLIANCE_URL)) {
                    return;
                }
                AnalyticsTracker.trackTypedClick("首页家用电器按钮点击", "家用电器", UrlConstants.APPLIANCE_URL);
                AgreementWebActivity.openWithSensors(getActivity(), UrlConstants.APPLIANCE_URL, "绿芽环保", new MktBrowseSensorsBean("家用电器", 3));
                break;
            //纸/金/塑
            case R.id.door_recycling_papers:
                if (!checkAgreementAccepted(clickListener, UrlConstants.PAPER_URL)) {
                    return;
                }
                AnalyticsTracker.trackTypedClick("首页纸金塑按钮点击", "纸/金/塑", UrlConstants.PAPER_URL);
                AgreementWebActivity.openWithSensors(getActivity(), UrlConstants.PAPER_URL, "绿芽环保", new MktBrowseSensorsBean("纸/金/塑", 4));
                break;
            //床柜桌椅
            case R.id.door_recycling_bed:
                if (!checkAgreementAccepted(clickListener, UrlConstants.FURNITURE_URL)) {
                    return;
                }
                AnalyticsTracker.trackTypedClick("首页上门回收按钮点击", "床柜桌椅", UrlConstants.FURNITURE_URL);
                AgreementWebActivity.openWithSensors(getActivity(), UrlConstants.FURNITURE_URL, "绿芽环保", new MktBrowseSensorsBean("床柜桌椅", 5));
                break;
        }
    }

    // 无定位权限时先申请权限，返回false
    private boolean checkAgreementAccepted(ResultCallback callback, String param) {
        // Despite its name, this checks location permission. A null helper counts as permitted.
        // The dialog receives the callback and parameter, and the method returns false so the
        // caller stops.
        LocationPermissionHelper localpermissionHelper = ((MainActivity) getActivity()).getLocationHelper();
        if (localpermissionHelper != null && !localpermissionHelper.hasLocationPermission()) {
            ((MainActivity) getActivity()).showPermissionDialog(callback, param);
            return false;
        }
        return true;
    }

    /**
     * Receives the item URL that was passed as the permission dialog parameter and opens the
     * matching page. The match uses equals against the five URL constants, and a null or unknown
     * value opens nothing. All five record the same event name.
     */
    private ResultCallback clickListener = new ResultCallback() {
        @Override
        public void onResult(Object data) {
            if (data == null) {
                return;
            } else {
                String url = (String) data;
                if (UrlConstants.CLOTHES_URL.equals(url)) {
                    AnalyticsTracker.trackTypedClick("首页上门回收按钮点击", "旧衣物回收", UrlConstants.CLOTHES_URL);
                    AgreementWebActivity.openWithSensors(getActivity(), UrlConstants.CLOTHES_URL, "绿芽环保", new MktBrowseSensorsBean("旧衣物回收", 1));
                } else if (UrlConstants.DIGITAL_URL.equals(url)) {
                    AnalyticsTracker.trackTypedClick("首页上门回收按钮点击", "手机数码回收", UrlConstants.DIGITAL_URL);
                    AgreementWebActivity.openWithSensors(getActivity(), UrlConstants.DIGITAL_URL, "绿芽环保", new MktBrowseSensorsBean("手机数码回收", 2));
                } else if (UrlConstants.APPLIANCE_URL.equals(url)) {
                    AnalyticsTracker.trackTypedClick("首页上门回收按钮点击", "家用电器", UrlConstants.APPLIANCE_URL);
                    AgreementWebActivity.openWithSensors(getActivity(), UrlConstants.APPLIANCE_URL, "绿芽环保", new MktBrowseSensorsBean("家用电器", 3));
                } else if (UrlConstants.PAPER_URL.equals(url)) {
                    AnalyticsTracker.trackTypedClick("首页上门回收按钮点击", "纸/金/塑", UrlConstants.PAPER_URL);
                    AgreementWebActivity.openWithSensors(getActivity(), UrlConstants.PAPER_URL, "绿芽环保", new MktBrowseSensorsBean("纸/金/塑", 4));
                } else if (UrlConstants.FURNITURE_URL.equals(url)) {
                    AnalyticsTracker.trackTypedClick("首页上门回收按钮点击", "床柜桌椅", UrlConstants.FURNITURE_URL);
                    AgreementWebActivity.openWithSensors(getActivity(), UrlConstants.FURNITURE_URL, "绿芽环保", new MktBrowseSensorsBean("床柜桌椅", 5));
                }
            }
        }
    };
    //============= 上门 end =================

    //============= 搜索组件 start =================
    @OnClick({R.id.search_voice_iv, R.id.search_photo_iv, R.id.index_search_et,
            R.id.index_scan_iv, R.id.index_qrcode_iv})
    void OnSearchClickEvent(View view) {
        // The first switch maps the tapped view to a search type, route, title and name; the
        // second switch acts on the type. Unmatched views keep type 0 and do nothing.
        if (!LoginChecker.getInstance().canProceed()) {
            return;
        }
        int searchType = 0;
        String routerUrl = "";
        String title = "";
        String routerName = "";
        switch (view.getId()) {
            case R.id.index_scan_iv:
                //扫一扫
                searchType = 1;
                routerUrl = "XHG://native?type=5";
                title = "扫一扫";
                routerName = "扫一扫";
                break;
            case R.id.index_qrcode_iv:
                //我的二维码
                searchType = 2;
                routerUrl = "XHG://native?type=24";
                title = "我的二维码";
                routerName = "我的二维码";
                break;
            case R.id.index_search_et:
                //分类指南
                searchType = 3;
                routerUrl = "XHG://native?type=5";
                title = "分类指南";
                routerName = "分类指南";
                break;
            case R.id.search_voice_iv:
                //语音搜索
                searchType = 4;
                routerUrl = "XHG://native?type=5";
                title = "语音搜索";
                routerName = "语音搜索";
                break;
            case R.id.search_photo_iv:
                //智能识图
                searchType = 5;
                routerUrl = "XHG://native?type=5";
                title = "智能识图";
                routerName = "智能识图";
                break;
        }
        switch (searchType) {
            case 1: //扫一扫
            case 2: //我的二维码
                // Scan and my QR code require login. They open the route with tracking and use the
                // search type as the tracked position.
                if (!UserSession.getInstance().isLoggedIn()) {
                    UserSession.startCheckPhone(getActivity(), true, true);
                } else {
                    AnalyticsTracker.trackTypedClick("首页按钮点击", title, routerUrl);
                    AgreementWebActivity.openWithSensors(getActivity(), routerUrl, title, new MktBrowseSensorsBean(routerName, searchType));
                }
                break;
            case 3: //分类指南
            case 4: //语音搜索
                // The classification guide and voice search both open the same native guide screen
                // without a login check.
                ActivityUtils.startActivity(getActivity(), GarbageClassGuideActivity.class, false);
                break;
        }
    }
    //============= 搜索组件 end =================


    @Override
    public void onAccountLoaded(AccountBean accountBean) {
        // Called with the result of an AccountManager fetch. The remaining use count is turned
        // into text for the panel; for example, 7 is shown as "7".
        panelUserInfo.setMoney(accountBean.getMoneyCount());
        panelUserInfo.setTimesAndTotal(accountBean.getDeliveryCount(), accountBean.getTotalIncome());
        panelUserInfo.setBagCount(Integer.toString(accountBean.getRemainUseCount()));
    }

    /**
     * Has an empty body; real-name results are not used on this screen.
     */
    @Override
    public void onRealNameAuthed(String status, String authUrl) {

    }

    /**
     * Both loading hooks have empty bodies; loading state is handled through
     * startBackgroundLoading, onLoadStarted and the refresh layout.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void stopLoading() {
    }

}
