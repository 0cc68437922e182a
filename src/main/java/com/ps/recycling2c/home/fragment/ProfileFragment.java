/*
 * Runs the profile tab of the home screen. When a session exists it shows the user's name, avatar,
 * medals, an animated contribution-score bar, money, delivery and bag counters, a VIP or slogan
 * line and two setting lists. When no session exists it shows a login prompt instead.
 * AccountManager.fetchAccount reports back through onAccountLoaded into updateAccountViews, which
 * also asks WdfResidentCardPresenter for resident-card info; that info returns through
 * onCardResult. onShow re-reads the stored VIP info and reapplies the login state, and onEvent
 * handles bus messages for logout, login, balance changes, card binding and VIP updates.
 */
package com.ps.recycling2c.home.fragment;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StatusBarUtil;
import com.code.tool.utilsmodule.util.TimeUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.code.tool.utilsmodule.util.AsyncTasks;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.account.BindResidentCardActivity;
import com.ps.recycling2c.account.SloganManager;
import com.ps.recycling2c.account.SubSettingActivity;
import com.ps.recycling2c.account.UserInfoActivity;
import com.ps.recycling2c.account.UserMoneyActivity;
import com.ps.recycling2c.account.UserQrcordListActivity;
import com.ps.recycling2c.account.bags.RecycleBagRecordsActivity;
import com.ps.recycling2c.account.statistics.StatisticsActivity;
import com.ps.recycling2c.angcyo.util.SpanBuilder;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.bean.MedalInfo;
import com.ps.recycling2c.bean.SystemConfigBean;
import com.ps.recycling2c.bean.resp.InsteadRubbishShowResp;
import com.ps.recycling2c.bean.resp.IntegralMallExchangeConfig;
import com.ps.recycling2c.bean.resp.WdfResidentCardInfoResp;
import com.ps.recycling2c.contract.ScanViewContract;
import com.ps.recycling2c.presenter.WdfResidentCardPresenter;
import com.ps.recycling2c.coupon.CouponActivity;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseHomeFragment;
import com.ps.recycling2c.frameworkmodule.helper.RippleLayouts;
import com.ps.recycling2c.frameworkmodule.helper.TokenStore;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore2;
import com.ps.recycling2c.frameworkmodule.sensors.bean.MktBrowseSensorsBean;
import com.ps.recycling2c.frameworkmodule.update.UpdateConfig;
import com.ps.recycling2c.frameworkmodule.update.UpdateHelper;
import com.ps.recycling2c.frameworkmodule.update.UpdateManager;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.home.fragment.adapter.SettingAdapter;
import com.ps.recycling2c.home.fragment.adapter.SettingUserAdapter;
import com.ps.recycling2c.home.fragment.helper.ProfileHelper;
import com.ps.recycling2c.home.panel.NewUserInfoPanel;
import com.ps.recycling2c.login.manager.AutoLoginManager;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.member.MemberCenterActivity;
import com.ps.recycling2c.message.MessageListActivity;
import com.ps.recycling2c.throwrubbish.activity.GarbageDisposalMainActivity;
import com.ps.recycling2c.util.AppConfig;
import com.ps.recycling2c.util.UnReadMessageManager;
import com.ps.recycling2c.util.UrlConstants;
import com.ps.recycling2c.view.ScoreProgress;
import com.ps.recycling2c.webview.MedalWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click, list, refresh, account, card-presenter and login-state listener interfaces
 * itself, so every callback lands on fields of this one instance.
 */
public class ProfileFragment extends BaseHomeFragment implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, RefreshLayout.OnRefreshListener, AccountManager.AccountCallback,
        ScanViewContract.ScanViewCallback, AutoLoginManager.LoginStateListener {
    /**
     * Token in a random slogan that updateSlogan replaces with the registered-day count; for
     * example, with 120 days, "joined $(regTime) days" becomes "joined 120 days".
     */
    private static final String REG_TIME_PLACEHOLDER = "$(regTime)";
    /**
     * Upper bound on medal icons drawn by showMedals; a list of 8 medals shows only the first 5.
     */
    private static final int MAX_MEDAL_COUNT = 5;

    @BindView(R.id.tv_user_status)
    TextView mUserStatusTv;
    @BindView(R.id.user_vip_flag)
    ImageView mUserVipFlag;
    @BindView(R.id.iv_head_bg)
    View mIvHead;
    @BindView(R.id.sdv_head_view)
    ImageView mIvHeadView;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.ll_medal_list)
    LinearLayout mMedalList;
    @BindView(R.id.pb_profile_score)
    ScoreProgress mProgress;
    @BindView(R.id.tv_score_tip)
    TextView mIvNextLevelTip;
    @BindView(R.id.sl_zoom)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_slogan)
    TextView mTvSlogan;
    @BindView(R.id.universal_setting_view)
    RecyclerView mUniversalSettingLay;

    @BindView(R.id.business_setting_view)
    RecyclerView mBusinessSettingLay;

    @BindView(R.id.cl_user_top_layout)
    ConstraintLayout clUserInfoLayout;
    @BindView(R.id.iv_head_newyear)
    ImageView iv_head_newyear;
    @BindView(R.id.ll_login_container)
    ConstraintLayout llLoginContainer;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.user_panel)
    NewUserInfoPanel userInfoPanel;
    /**
     * 我的账户
     */
    private AccountBean accountBean = new AccountBean();

    private TextView unreadBadge;

    private long lastClickTime = 0;

    /**
     * Set to the animation target before the animator starts, so the next call animates from
     * there; clearUserData resets it to 0.
     */
    private int displayedScore = 0; // 记录上一次动画显示的值

    /**
     * True between onAnimationStart and onAnimationEnd. While it is set, showScoreProgress still
     * updates the level text and bar maximum but starts no second animator.
     */
    private boolean scoreAnimating = false;

    /**
     * Last banner page URL handed to userInfoPanel. updateSlogan compares against it to skip
     * repeat hand-offs, and handleOnClickBanner opens it, or the statistics screen when it is
     * empty.
     */
    private String bannerPageUrl;

    /**
     * Set before leaving for the user-info or banner screen, so the next updateLoginState
     * refetches the account even though a name is already shown; it is cleared before that fetch.
     */
    private boolean needRefresh = false;

    private ScanViewContract presenter;
    /**
     * Row inflated by addBindingButton; setCardBindState does nothing while this is null.
     */
    private View residentCardItem;
    /**
     * Latest card response from the presenter; openBindResidentCard passes it on only when it
     * carries a card number.
     */
    private WdfResidentCardInfoResp residentCardInfo;
    // -1: first query, -2: repeated query, 0: loaded, 1: failed
    private int residentCardState = -1;

    /**
     * Last image source loaded into the avatar, either a head URL or the placeholder drawable id
     * as a string; it is compared so the same image is not loaded twice.
     */
    private String headUrl;

    private ProfileHelper profileHelper;

    /**
     * Red dot taken from the layout in initViews; checkUpdate's delayed task shows it when
     * UpdateConfig reports a new version.
     */
    private View redPointView;

    /**
     * VIP service info, loaded from storage in onShow or taken from an event; updateVipStatus and
     * updateSlogan branch on whether it is null.
     */
    private InsteadRubbishShowResp rubbishShowResp;

    @Override
    protected String getTitleContent() {
        return getString(R.string.string_title_fragment_profile);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_profile_layout;
    }

    @Override
    protected void initViews(View view) {
        // Nested scrolling is turned off on the scroll view and on both lists, so the lists do not
        // run their own nested scroll inside the page.
        mNestedScrollView.setNestedScrollingEnabled(false);
        mUniversalSettingLay.setNestedScrollingEnabled(false);
        mBusinessSettingLay.setNestedScrollingEnabled(false);

        presenter = new WdfResidentCardPresenter(this);

        profileHelper = new ProfileHelper(getContext());
        profileHelper.setupUniversalSettings(mUniversalSettingLay, this);
        redPointView = view.findViewById(R.id.red_point);
        // The business list checks login, casts the item to UserSettingItem and forwards its
        // itemId to onSettingItemClick. The universal list instead routes through this fragment's
        // onItemChildClick with SettingItem.
        profileHelper.setupBusinessSettings(mBusinessSettingLay, new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (!LoginChecker.getInstance().check()) {
                    return;
                }
                SettingUserAdapter.UserSettingItem data = (SettingUserAdapter.UserSettingItem) baseQuickAdapter.getItem(position);
                if (data != null) {
                    onSettingItemClick(data.itemId, view);
                }
            }
        });

        StatusBarUtil.setStatusBarPadding(getContext(), mIvHead);

        showMedals(new ArrayList<MedalInfo>());

        autoLoginManager = new AutoLoginManager(getActivity());
        autoLoginManager.setStateListener(this);
        // The placeholder avatar is addressed by its drawable id turned into a string, the same
        // form headUrl uses in updateAccountViews and clearUserData.
        ImageLoader.getInstance().displayImage(getContext(), mIvHeadView, String.valueOf(R.drawable.icon_avatar_hold));

        // Shows the account AccountManager already holds, so the page is filled before
        // updateLoginState triggers a fresh fetch.
        if (UserSession.getInstance().isLoggedIn()) {
            updateAccountViews(AccountManager.getInstance().getAccountBean());
        }
        checkUpdate();

        queryResidentCard();

        // Default VIP line with a coloured "not opened" suffix; updateVipStatus or updateSlogan
        // later replaces it.
        SpannableStringBuilder builder = SpanBuilder.create("代扔VIP:")
                .append(" 未开通 >")
                .color(Color.parseColor("#C61313"))
                .build();
        mTvSlogan.setText(builder);

        mRefreshLayout.setOnRefreshListener(this);
    }


    @Override
    protected void onHide() {
    }

    @Override
    protected void onShow() {
        rubbishShowResp = (InsteadRubbishShowResp) SpUtil.getObject(getActivity(), "KEY_HOME_NOTITY_RUBBISH_INFO");
        updateVipStatus();
        updateLoginState();
    }

    /**
     * Skips the query when no user id is stored; the stored id must parse as an int. Resetting the
     * state to -1 makes onCardResult treat the answer as a first answer and update the bound
     * label.
     */
    private void queryResidentCard() {
        if (presenter != null && !TextUtils.isEmpty(UserInfoStore2.getUserId())) {
            residentCardState = -1;
            presenter.getCardInfo(Integer.parseInt(UserInfoStore2.getUserId()));
        }
    }

    @Override
    public void onEvent(EventMessage msg) {
        if ("key_event_login_out_success".equals(msg.key)) {
            clearUserData();
        } else if (msg.key.equals("withdrawal_success") || msg.key.equals("finish_recycle")
                || msg.key.equals("recycle_coin") || msg.key.equals("key_event_login_success")) {
            if (UserSession.getInstance().isLoggedIn()) {
                AccountManager.getInstance().fetchAccount(this);
            }
        } else if (msg.key.equals("EVENT_KEY_NOTIFYCATION_CARD_BIND")) {
            queryResidentCard();
        } else if (msg.key.equals("KEY_HOME_NOTITY_RUBBISH_INFO")) {
            rubbishShowResp = (InsteadRubbishShowResp) msg.data;
            updateVipStatus();
        }
    }

    /**
     * Launches from the current foreground activity and passes the VIP info under
     * "INTENT_DATA_KEY" so the disposal screen starts with it.
     */
    private void openDisposalMain() {
        Intent intent = new Intent(ActivityUtils.currentActivity(), GarbageDisposalMainActivity.class);
        intent.putExtra("INTENT_DATA_KEY", rubbishShowResp);
        ActivityUtils.startActivity(ActivityUtils.currentActivity(), intent, false);
    }

    /**
     * Three outcomes. With rubbishType 1 and server info, activateStatus -1 shows the expired icon
     * and a clickable expired line, and any other status shows the status text with the formatted
     * end time. Otherwise the flag and status text are hidden, and the not-opened line is set only
     * when a person slogan is configured.
     */
    private void updateVipStatus() {
        if (rubbishShowResp != null && rubbishShowResp.getRubbishServer() != null && rubbishShowResp.getRubbishType() == 1) {
            mUserVipFlag.setVisibility(View.VISIBLE);
            if (rubbishShowResp.getRubbishServer().getActivateStatus() == -1) {
                mUserStatusTv.setVisibility(View.GONE);
                mUserVipFlag.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_profile_vip_enable));

                SpannableStringBuilder builder = SpanBuilder.create("代扔VIP:")
                        .append(" 会员已过期 >")
                        .color(Color.parseColor("#C61313"))
                        .build();
                mTvSlogan.setText(builder);
                mTvSlogan.setClickable(true);
                mTvSlogan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDisposalMain();
                    }
                });
            } else {
                mUserStatusTv.setVisibility(View.VISIBLE);
                mUserVipFlag.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_profile_vip));

                // The end time arrives as a numeric string and is parsed to a long for
                // TimeUtils.formatTime, so a non-numeric value throws here.
                mTvSlogan.setText("代扔VIP:" + TimeUtils.formatTime(Long.parseLong(rubbishShowResp.getRubbishServer().getEndTime())));
                mTvSlogan.setClickable(false);

            }
            // The status text opens the disposal screen in both the expired and the active VIP
            // state.
            mUserStatusTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDisposalMain();
                }
            });
        } else {
            mUserStatusTv.setVisibility(View.GONE);
            mUserVipFlag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(AppConfig.getInstance().getPersonSlogan())) {
                SpannableStringBuilder builder = SpanBuilder.create("代扔VIP:")
                        .append(" 未开通 >")
                        .color(Color.parseColor("#C61313"))
                        .build();
                mTvSlogan.setText(builder);
                mTvSlogan.setClickable(false);
            }
        }
    }

    /**
     * Logged out: hide the user block and business list, show the login container, clear user data
     * and disable pull-to-refresh. Logged in: reverse this, fetch the account when no name is
     * shown yet or needRefresh is set, then refresh the slogan and panel style.
     */
    private void updateLoginState() {
        if (!UserSession.getInstance().isLoggedIn()) {
            clUserInfoLayout.setVisibility(View.GONE);
            llLoginContainer.setVisibility(View.VISIBLE);
            mBusinessSettingLay.setVisibility(View.GONE);
            clearUserData();
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnabled(false);
            }
        } else {
            clUserInfoLayout.setVisibility(View.VISIBLE);
            llLoginContainer.setVisibility(View.GONE);
            mBusinessSettingLay.setVisibility(View.VISIBLE);
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnabled(true);
            }
            if (TextUtils.isEmpty(mTvUserName.getText()) || needRefresh) {
                needRefresh = false;
                AccountManager.getInstance().fetchAccount(this);
            }

            updateSlogan();

            userInfoPanel.applyNewUserStyle();
        }
    }

    /**
     * Passes the current account to the helper so the business setting items reflect it; it
     * returns early after logout, when accountBean is null.
     */
    private void refreshHelperData() {
        if (accountBean == null) {
            return;
        }
        profileHelper.refreshUserItems(accountBean);
    }

    private void setupUniversalItems(LinearLayout uniLay) {
        uniLay.removeAllViews();
        addProfileButton(uniLay, R.string.string_home_user_helper, R.drawable.icon_setting_help);
        redPointView = addProfileButton(uniLay, R.string.string_system_settings, R.drawable.icon_setting_set).findViewById(R.id.red_point);
        addProfileButton(uniLay, R.string.string_about, R.drawable.icon_setting_about);
    }

    /**
     * A null or empty list leaves the existing icons untouched. A non-empty list replaces them
     * all, drawing at most MAX_MEDAL_COUNT.
     */
    private void showMedals(List<MedalInfo> medalInfoList) {
        if (medalInfoList != null && medalInfoList.size() > 0) {
            mMedalList.removeAllViews();
            for (int i = 0; i < medalInfoList.size() && i < MAX_MEDAL_COUNT; i++) {
                addMedalIcon(mMedalList, medalInfoList.get(i).getImageUrl());
            }
        }
    }

    /**
     * Inflates one profile row and tags it with its string resource id. onClick switches on that
     * tag, so every row built here reaches the right case. It returns the row so callers can look
     * up children such as the red dot.
     */
    private View addProfileButton(ViewGroup viewGroup, int strResId, int resId) {
        View item = View.inflate(getActivity(), R.layout.item_profile_button, null);
        TextView titleTv = item.findViewById(R.id.tv_title);
        titleTv.setText(getString(strResId));
        ImageView icon = item.findViewById(R.id.tv_icon);
        icon.setImageResource(resId);
        viewGroup.addView(item);
        RippleLayouts.createRippleLayout(item);

        item.setTag(strResId);
        item.setOnClickListener(this);

        return item;
    }

    private View addBindingButton(ViewGroup viewGroup, int strResId, int resId, boolean isBind) {
        residentCardItem = View.inflate(getActivity(), R.layout.item_profile_button, null);
        TextView titleTv = residentCardItem.findViewById(R.id.tv_title);
        titleTv.setText(getString(strResId));
        ImageView icon = residentCardItem.findViewById(R.id.tv_icon);
        icon.setImageResource(resId);
        setCardBindState(false);
        viewGroup.addView(residentCardItem);
        RippleLayouts.createRippleLayout(residentCardItem);

        residentCardItem.setTag(strResId);
        residentCardItem.setOnClickListener(this);

        return residentCardItem;
    }

    private void setCardBindState(boolean isBind) {
        // Does nothing until residentCardItem has been created by addBindingButton.
        if (residentCardItem == null) {
            return;
        }
        TextView unreadTv = residentCardItem.findViewById(R.id.tv_unread);
        // Shows the bound or unbound label in either state, always with a white background and
        // grey text.
        unreadTv.setText(isBind ? "已绑定" : "未绑定");
        unreadTv.setVisibility(View.VISIBLE);
        unreadTv.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        unreadTv.setTextColor(ResourceUtils.getColor(R.color.common_color_999999));
    }

    /**
     * Each call inflates one medal item, hands its image URL to ImageLoader and appends it to the
     * given container.
     */
    private void addMedalIcon(ViewGroup medalLay, String imageUrl) {
        View medalItem = View.inflate(getActivity(), R.layout.item_profile_medal, null);
        ImageView imageView = medalItem.findViewById(R.id.sdv_medal_icon);
        ImageLoader.getInstance().loadImage(getContext(), imageView, imageUrl);
        medalLay.addView(medalItem);
    }

    private void checkUpdate() {

        // When the updater reports loading, the helper is released and, after 500 ms, the red dot
        // is updated from UpdateConfig's new-version flag.
        UpdateHelper.checkUpdate(getActivity(), new UpdateManager.UpdateStatusListener() {
            @Override
            public void onLoading(boolean isJustInit) {
                UpdateHelper.release();
                AsyncTasks.postDelayed(2, () -> updateRedPoint(), 500L);
            }

            private void updateRedPoint() {
                // Requires redPointView, which initViews takes from the layout.
                redPointView.setVisibility(UpdateConfig.getInstance().isNewVersion() ?
                        View.VISIBLE : View.GONE);
            }

            @Override
            public void onCheckStart() {

            }

            @Override
            public void onMustUpdate(boolean isMustUpdate) {

            }
        });

    }

    /**
     * Without VIP info a random slogan is shown, with REG_TIME_PLACEHOLDER swapped for the
     * registered days; with VIP info the VIP line is drawn instead. The banner URL is pushed to
     * the panel only when the banner has an image and its page URL differs from the stored one.
     * For example, stored "" and banner "p" pushes "p", and a second call with "p" pushes nothing.
     */
    private void updateSlogan() {
        if (accountBean == null) {
            return;
        }
        if (rubbishShowResp == null) {
            String slogan = SloganManager.getInstance().getRandomSlogan();
            if (!TextUtils.isEmpty(slogan)) {
                String text = slogan.contains(REG_TIME_PLACEHOLDER)
                        ? slogan.replace(REG_TIME_PLACEHOLDER, "" + accountBean.getRegisteredDays()) : slogan;
                mTvSlogan.setText(text);
            }
        } else {
            updateVipStatus();
        }
        SystemConfigBean.ProfilePageBanner banner = AppConfig.getInstance().getProfileBanner();
        if (banner != null && !TextUtils.isEmpty(banner.getImageUrl())
                && (TextUtils.isEmpty(bannerPageUrl) || !bannerPageUrl.equals(banner.getPageUrl()))) {
            bannerPageUrl = banner.getPageUrl();
            userInfoPanel.setPageUrl(bannerPageUrl);
        }
    }

    @Override
    public void onAccountLoaded(AccountBean bean) {
        updateAccountViews(bean);
        queryResidentCard();
        mRefreshLayout.finishRefresh();
    }

    /**
     * A null bean is ignored. The avatar reloads only when the head URL changes; with an empty
     * head URL the placeholder is loaded unless it is already shown. The score bar is deferred 200
     * ms, while counters, helper items and unread tracking update at once.
     */
    private void updateAccountViews(AccountBean bean) {
        if (bean != null) {
            this.accountBean = bean;
            mTvUserName.setText(bean.getNickName());
            if (!TextUtils.isEmpty(bean.getHeadUrl())) {
                if (TextUtils.isEmpty(headUrl) || !headUrl.equals(bean.getHeadUrl())) {
                    ImageLoader.getInstance().displayImage(getContext(), mIvHeadView, bean.getHeadUrl());
                    headUrl = bean.getHeadUrl();
                }
            } else if (TextUtils.isEmpty(headUrl) || !headUrl.equals(String.valueOf(R.drawable.icon_avatar_hold))) {
                ImageLoader.getInstance().displayImage(getContext(), mIvHeadView, String.valueOf(R.drawable.icon_avatar_hold));
                headUrl = String.valueOf(R.drawable.icon_avatar_hold);
            }
            showMedals(this.accountBean.getMedalList());
            AsyncTasks.postDelayed(2, () -> refreshScoreProgress(), 200L);
            refreshHelperData();
            refreshUnreadCount();
            userInfoPanel.setMoney(bean.getMoneyCount());
            userInfoPanel.setTimesAndTotal(bean.getDeliveryCount(), bean.getCarbon());
            userInfoPanel.setBagCount(Integer.toString(bean.getRemainUseCount()));
        }
    }

    /**
     * Reads the accountBean field as it stands when the delayed task runs, not the bean that
     * scheduled it.
     */
    private void refreshScoreProgress() {
        showScoreProgress(accountBean);
    }

    /**
     * Registers with UnReadMessageManager; counts it reports are passed to showUnreadCount.
     */
    public void refreshUnreadCount() {
        UnReadMessageManager.getInstance().setMessageListener(count -> showUnreadCount(count));
    }

    /**
     * Does nothing without a badge view. A count of 0 or less hides it, a count above 99 shows
     * "99+", and otherwise the number is written only when it differs from the current text. For
     * example, 150 shows "99+" and 7 shows "7".
     */
    private void showUnreadCount(int count) {
        if (unreadBadge == null) {
            return;
        }
        if (count > 0) {
            unreadBadge.setVisibility(View.VISIBLE);
            if (count > 99) {
                unreadBadge.setText("99+");
                return;
            }
            if (!String.valueOf(count).contentEquals(unreadBadge.getText())) {
                unreadBadge.setText(String.valueOf(count));
            }
        } else {
            unreadBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Normal case (nextLevel at least 0 and maxScore nonzero): the tip names the next level and
     * the points still needed, and the bar spans minScore to maxScore. For level 3, min 100, max
     * 300 and score 180, the tip shows level 4 with 120 left, the bar max is 200 and the target is
     * 80. When maxScore is 0 the top-level branch applies.
     */
    private synchronized void showScoreProgress(AccountBean bean) {
        int nextLevel = bean.getLevelNum() + 1;
        int score = bean.getContributionScore();
        int minScore = bean.getMinScore();
        int maxScore = bean.getMaxScore();
        // A positive maxScore that does not exceed minScore gives no usable range, so nothing is
        // drawn.
        if (maxScore > 0 && minScore >= maxScore) {
            return;
        }
        int rangeStart;
        int rangeEnd;
        if (nextLevel >= 0 && maxScore != 0) {
            mIvNextLevelTip.setText(getString(R.string.setting_top_level_tip, Integer.valueOf(nextLevel),
                    String.valueOf(maxScore - score)));
            mIvNextLevelTip.setVisibility(View.VISIBLE);
            mProgress.setLevel(bean.getLevelNum(), nextLevel, -1);
            rangeStart = minScore;
            rangeEnd = maxScore;
        } else {
            // top level reached
            mIvNextLevelTip.setText(getString(R.string.setting_top_level_over_tip));
            int currentLevel = nextLevel - 1;
            mProgress.setLevel(nextLevel - 2, currentLevel, currentLevel);
            rangeStart = 0;
            rangeEnd = minScore;
        }
        mProgress.setShowText(false);
        float valueMax = rangeEnd - rangeStart;
        mProgress.setValueMax(valueMax);
        if (scoreAnimating) {
            return;
        }
        Keyframe startFrame = Keyframe.ofFloat(0.0F, displayedScore);
        int target = score - rangeStart;
        // Caps the target at rangeEnd, the top of the range as returned by the bean.
        if (target > rangeEnd) {
            target = rangeEnd;
        }
        int delta = target - displayedScore;
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe("progress", startFrame, Keyframe.ofFloat(1.0F, target));
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mProgress, holder);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Duration scales with the share of the bar crossed, with a full bar taking 800 ms. Moving
        // from 0 to 80 on a bar of 200 takes 320 ms.
        int duration = (int) Math.abs(delta * 1.0F / valueMax * 800.0F);
        // Stored before the animation starts, so a call made while this one runs starts from the
        // new target.
        displayedScore = target;
        final int endScore = rangeEnd;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                scoreAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mProgress != null) {
                    // The numeric label is written only once the animation ends, using the raw
                    // score and the range end captured above.
                    mProgress.setText(score, endScore);
                }
                scoreAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    public void onRealNameAuthed(String code, String message) {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        SimpleMsgDialog dialog = new SimpleMsgDialog(getActivity());
        dialog.addOnlyMessageView(ResourceUtils.getString(R.string.string_get_data_error));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.addYesAndNoButton(ResourceUtils.getString(R.string.common_retry), ResourceUtils.getString(R.string.cancel));
        dialog.setOnDialogButtonClickListener((msgDialog, buttonId, data) -> onRetryDialogClick(msgDialog, buttonId, data));
        dialog.show();
    }

    /**
     * Only the yes button acts, by refetching the account; the cancel button leaves the page as it
     * is.
     */
    private boolean onRetryDialogClick(SimpleMsgDialog dialog, int buttonId, Object data) {
        if (buttonId == SimpleMsgDialog.ID_BUTTON_YES) {
            AccountManager.getInstance().fetchAccount(this);
        }
        return false;
    }

    /**
     * Created in initViews with this fragment as its state listener; onDestroy releases it and
     * sets it to null.
     */
    private AutoLoginManager autoLoginManager;

    @OnClick({R.id.tv_login_btn, R.id.tv_register_btn})
    void handleOnLoginButton(View view) {
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        if (view.getId() == R.id.tv_login_btn) {
            if (UserSession.getInstance().isLoggedIn()) {
                return;
            }
            UserSession.startCheckPhone(getActivity(), false, false);
        }
    }

    @OnClick({R.id.tvMyCurrency})
    void handleOnUserCoinButton(View view) {
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        ActivityUtils.startActivity(getActivity(), UserMoneyActivity.class, false);
    }

    @OnClick({R.id.tvMyBag})
    void handleOnUserBagButton(View view) {
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        ActivityUtils.startActivity(getActivity(), RecycleBagRecordsActivity.class, false);
    }

    @OnClick({R.id.tvAccountMessage, R.id.tv_user_name})
    void handleOnUserInfoButton(View view) {
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        ActivityUtils.startActivity(getActivity(), UserInfoActivity.class, false);
        needRefresh = true;
    }

    /**
     * 点击贡献值
     */
    @OnClick({R.id.ll_medal_list})
    void handleOnContribution(View view) {
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        String url = AppConfig.getInstance().getMedalUrl();
        if (!TextUtils.isEmpty(url)) {
            if (accountBean != null) {
                accountBean.setIsNew(0);
                AccountManager.getInstance().saveAccountBean(accountBean);
            }
            MedalWebActivity.start(getActivity(), url);
        }
    }

    /**
     * 点击等级
     */
    @OnClick({R.id.tv_profile_level, R.id.tv_score_tip})
    void handleOnClickLevel(View view) {
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        ActivityUtils.startActivity(getActivity(), MemberCenterActivity.class, false);
    }

    @OnClick(R.id.ll_profile_bottom_banner)
    void handleOnClickBanner(View view) {
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        needRefresh = true;
        if (TextUtils.isEmpty(bannerPageUrl)) {
            ActivityUtils.startActivity(getActivity(), StatisticsActivity.class, false);
        } else {
            AgreementWebActivity.openPage(getActivity(), bannerPageUrl);
        }
    }

    /**
     * Returns only when the state is 0 and residentCardInfo is non-null. In every other state it
     * re-queries, for example after a loaded state that stored a null result or after a failure.
     */
    private void queryCardIfNeeded() {
        if (residentCardState == 0 && (residentCardState != 0 || residentCardInfo != null)) {
            return;
        }
        // Marks the query as repeated, so onCardResult takes its re-check branch instead of
        // updating the bound label.
        residentCardState = -2;
        presenter.getCardInfo(Integer.parseInt(UserInfoStore2.getUserId()));
    }

    /**
     * A card number is passed only when one exists, so the bind screen receives no extra for an
     * unbound user.
     */
    private void openBindResidentCard() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), BindResidentCardActivity.class);
        if (residentCardInfo != null && !TextUtils.isEmpty(residentCardInfo.getCardNo())) {
            intent.putExtra("intent_data", residentCardInfo);
        }
        ActivityUtils.startActivity(getActivity(), intent, false, true);
    }

    @Override
    public void onClick(View view) {
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        switch ((Integer) view.getTag()) {
            case R.string.setting_city_cleaner:
                if (!TextUtils.isEmpty(accountBean.getCleanerUrl())) {
                    AgreementWebActivity.openPage(getActivity(), accountBean.getCleanerUrl());
                }
                break;
            case R.string.setting_gift_for_invitation:
                if (!TextUtils.isEmpty(accountBean.getActivityUrl())) {
                    AgreementWebActivity.openPage(getActivity(), accountBean.getActivityUrl());
                }
                break;
            case R.string.setting_qr:
                ActivityUtils.startActivity(getActivity(), UserQrcordListActivity.class, false);
                break;
            case R.string.setting_resident_card:
                openBindResidentCard();
                break;
            case R.string.string_about:
                if (!TextUtils.isEmpty(AppConfig.getInstance().getAboutUsUrl())) {
                    AgreementWebActivity.openPage(getActivity(), AppConfig.getInstance().getAboutUsUrl());
                }
                break;
            case R.string.string_coupon:
                ActivityUtils.startActivity(getActivity(), CouponActivity.class, false);
                break;
            case R.string.string_home_user_helper:
                if (!TextUtils.isEmpty(AppConfig.getInstance().getHelpCenterUrl())) {
                    AgreementWebActivity.openPageWithPhone(getActivity(), "", AppConfig.getInstance().getHelpCenterUrl(), AppConfig.getInstance().getServicePhone());
                }
                break;
            case R.string.string_my_address:
                // The session token from TokenStore is appended to the address-list URL as a
                // parameter.
                AgreementWebActivity.openPage(getActivity(), UrlConstants.myAddressListUrl + "&token=" + TokenStore.getToken());
                break;
            case R.string.string_system_settings:
                ActivityUtils.startActivity(getActivity(), SubSettingActivity.class, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (autoLoginManager != null) {
            autoLoginManager.release();
            autoLoginManager = null;
        }

        AccountManager.getInstance().removeListener(this);
    }

    /**
     * Resets the page to its logged-out look. headUrl is set to the placeholder, so a later empty
     * head URL does not reload it, and displayedScore returns to 0 so the next animation starts
     * from the bar's start.
     */
    private void clearUserData() {
        accountBean = null;

        mTvUserName.setText("");
        mIvNextLevelTip.setText("---");
        displayedScore = 0;
        mProgress.setLevel(1, 2, 10);
        mProgress.setProgress(0);
        headUrl = String.valueOf(R.drawable.icon_avatar_hold);
        ImageLoader.getInstance().displayImage(getContext(), mIvHeadView, headUrl);
        mMedalList.removeAllViews();
        mBusinessSettingLay.setVisibility(View.GONE);
        if (unreadBadge != null) {
            unreadBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh2() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh(true, 1500);
        }
    }

    @Override
    public void onRefresh() {
        AccountManager.getInstance().fetchAccount(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onCardResult(Object result, String tag) {
        if (tag.equals("GET_WDF_RESIDENT_CARD_INFO")) {
            residentCardInfo = (WdfResidentCardInfoResp) result;
            if (residentCardState == -1) {
                residentCardState = 0;
                if (residentCardInfo != null && !TextUtils.isEmpty(residentCardInfo.getCardNo())) {
                    setCardBindState(true);
                } else {
                    setCardBindState(false);
                }
            } else {
                // A later result that returns null starts one repeated query through
                // queryCardIfNeeded; the result of that repeated query starts no further query.
                boolean repeated = residentCardState == -2;
                residentCardState = 0;
                if (!repeated) {
                    queryCardIfNeeded();
                }
            }
        }
    }

    @Override
    public void onCardFailed(String errorCode, String errorMessage, String tag) {
        residentCardState = 1;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        SettingAdapter.SettingItem data = (SettingAdapter.SettingItem) baseQuickAdapter.getItem(position);
        if (data != null) {
            onSettingItemClick(data.itemId, view);
        }
    }

    /**
     * Shows or hides the decoration image drawn over the avatar header.
     */
    public void setNewYearVisible(boolean isVisible) {
        if (isVisible) {
            iv_head_newyear.setVisibility(View.VISIBLE);
        } else {
            iv_head_newyear.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches the numeric ids carried by the setting list items. Most cases log an analytics
     * click before opening, but cases 6, 14 and 15 log nothing. Cases that open a URL from config
     * or from the account skip both steps when that URL is empty, and cases 11 and 13 pass a
     * browse bean carrying their own id.
     */
    public void onSettingItemClick(int itemId, View view) {
        switch (itemId) {
            case 2:
                if (!TextUtils.isEmpty(AppConfig.getInstance().getAboutUsUrl())) {
                    AnalyticsTracker.trackTypedClick("我的页面_icon", "关于我们", AppConfig.getInstance().getAboutUsUrl());
                    AgreementWebActivity.openPage(getActivity(), AppConfig.getInstance().getAboutUsUrl());
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(AppConfig.getInstance().getHelpCenterUrl())) {
                    AnalyticsTracker.trackTypedClick("我的页面_icon", "帮助中心", AppConfig.getInstance().getHelpCenterUrl());
                    AgreementWebActivity.openPageWithPhone(getActivity(), "", AppConfig.getInstance().getHelpCenterUrl(), AppConfig.getInstance().getServicePhone());
                }
                break;
            case 4:
                AnalyticsTracker.trackAppClick("我的页面_icon", "设置");
                ActivityUtils.startActivity(getActivity(), SubSettingActivity.class, false);
                break;
            case 5:
                if (!TextUtils.isEmpty(accountBean.getCleanerUrl())) {
                    AnalyticsTracker.trackTypedClick("我的页面_icon", "城市保洁员", accountBean.getCleanerUrl());
                    AgreementWebActivity.openPage(getActivity(), accountBean.getCleanerUrl());
                }
                break;
            case 6:
                openBindResidentCard();
                break;
            case 7:
                if (!TextUtils.isEmpty(accountBean.getActivityUrl())) {
                    AnalyticsTracker.trackTypedClick("我的页面_icon", "我的邀请", accountBean.getActivityUrl());
                    AgreementWebActivity.openPage(getActivity(), accountBean.getActivityUrl());
                }
                break;
            case 8:
                AnalyticsTracker.trackAppClick("我的页面_icon", "我的礼券");
                ActivityUtils.startActivity(getActivity(), CouponActivity.class, false);
                break;
            case 9:
                AnalyticsTracker.trackTypedClick("我的页面_icon", "我的地址", UrlConstants.myAddressListUrl);
                AgreementWebActivity.openPage(getActivity(), UrlConstants.myAddressListUrl + "&token=" + TokenStore.getToken());
                break;
            case 10:
                AnalyticsTracker.trackAppClick("我的页面_icon", "我的垃圾袋");
                ActivityUtils.startActivity(getActivity(), RecycleBagRecordsActivity.class, false);
                break;
            case 11:
                AnalyticsTracker.trackTypedClick("我的页面_icon", "狗狗乐园", UrlConstants.webGameUrl);
                AgreementWebActivity.openWithSensors(getActivity(), UrlConstants.webGameUrl, "狗狗乐园", new MktBrowseSensorsBean("我的页面_icon", 11));
                break;
                case 12:
                {
                    String url = AppConfig.getInstance().getMyMallUrl();
                    if (!TextUtils.isEmpty(url)) {
                        AnalyticsTracker.trackTypedClick("我的页面_icon", "我的商城", url);
                        AgreementWebActivity.openPage(getActivity(), url);
                    }
                }
                break;
            case 13:
                AnalyticsTracker.trackTypedClick("我的页面_icon", "每日签到", UrlConstants.signDayIndexUrl);
                AgreementWebActivity.openWithSensors(getActivity(), UrlConstants.signDayIndexUrl, "每日签到", new MktBrowseSensorsBean("我的页面_icon", 13));
                break;
            case 14:
                ActivityUtils.startActivity(getActivity(), MessageListActivity.class, false);
                break;
            case 15:
                {
                    // Opens the points page only when the config exists and its URL is neither
                    // null nor empty.
                    IntegralMallExchangeConfig mallConfig = AppConfig.getInstance().getIntegralMallConfig();
                    if (mallConfig != null && mallConfig.getUrl() != null && !mallConfig.getUrl().equals("")) {
                        AgreementWebActivity.openPageWithTitle(getActivity(), mallConfig.getUrl(), "我的积分");
                    }
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoginEnd() {
    }

}
