/*
 * Shows the user's withdrawable balance and lets them enter an amount, pick a payout method and
 * submit a withdrawal through a verification-code dialog. Account data comes from AccountManager,
 * while the withdrawal config, payout methods, account binding and ads come from presenters built
 * in initViews, which call back into this activity through the view interfaces it implements. Each
 * edit of the amount trims it to two decimals and re-checks it against the minimum, the balance
 * and the selected method before the withdraw button is enabled. The static fields
 * needReloadAccount and minWithdrawAmount are shared by every instance and drive what onResume and
 * the amount check do.
 */
package com.ps.recycling2c.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.image.ImageCallbacks;
import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.DecimalInputFilter;
import com.code.tool.utilsmodule.util.DensityUtil;
import com.code.tool.utilsmodule.util.FormatUtils;
import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.code.tool.utilsmodule.widget.TitleBar;
import com.ps.recycling2c.R;
import com.ps.recycling2c.ads.BaseAdsCallBack;
import com.ps.recycling2c.ads.helper.BannerAdsAdapter;
import com.ps.recycling2c.auth.AuthActivity;
import com.ps.recycling2c.auth.AuthResultActivity;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.bean.PaymentMethodBean;
import com.ps.recycling2c.bean.resp.AdvertiseOptResp;
import com.ps.recycling2c.bean.resp.WithdrawalConfigResp;
import com.ps.recycling2c.contract.AdvertiseView;
import com.ps.recycling2c.contract.PayView;
import com.ps.recycling2c.contract.PaymentView;
import com.ps.recycling2c.contract.WithdrawalConfigView;
import com.ps.recycling2c.presenter.AdvertisePresenter;
import com.ps.recycling2c.presenter.BindAccountPresenter;
import com.ps.recycling2c.presenter.PaymentMethodPresenter;
import com.ps.recycling2c.presenter.WithdrawPresenter;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.frameworkmodule.sensors.bean.MktBrowseSensorsBean;
import com.ps.recycling2c.util.AppConfig;
import com.ps.recycling2c.util.LoadingPresenter;
import com.ps.recycling2c.view.PaymentMethodPanel;
import com.ps.recycling2c.view.RuleDialog;
import com.ps.recycling2c.view.WithdrawalVerifyCodeDialog;
import com.ps.recycling2c.widget.WithdrawTipPopup;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * 账户余额
 */
public class UserMoneyActivity extends BaseActivity implements TextWatcher,
        CommonButton.ButtonStatusListener, TitleBar.OnRightButtonClickListener,AccountManager.AccountCallback,
        WithdrawalConfigView.WithdrawalConfigPresenter,AdvertiseView.AdvertisePresenter
        ,PayView.PayPresenter,PaymentView.PaymentPresenter,LoadingPresenter.SelectionCallback
        ,WithdrawalVerifyCodeDialog.OnWithdrawalDialogCallback {

    /**
     * Lower bound used by updateWithdrawButtonState. It starts at the AppConfig single-withdrawal
     * limit, and showWithdrawalConfig overwrites it for each privilege status. Because it is
     * static, a value set by one instance stays for later instances until the next config arrives.
     */
    private static double minWithdrawAmount = AppConfig.getInstance().getSingleWithdrawalLimit();
    private static final String TAG = UserMoneyActivity.class.getSimpleName();
    @BindView(R.id.user_money_count_text)
    TextView mCanWithdrawalCountTextView;
    @BindView(R.id.money_edit_view)
    EditText mMoneyEditView;
    @BindView(R.id.tv_input_hint)
    TextView mInputHint;
    @BindView(R.id.money_withdrawal_button)
    CommonButton mWithdrawalButton;
    @BindView(R.id.user_money_scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.payment_method_edit_layout)
    LinearLayout mPaymentMethod;
    @BindView(R.id.payment_method_panel)
    PaymentMethodPanel mPaymentMethodPanel;
    @BindView(R.id.money_error_tip_text)
    TextView mErrorTipTextView;
    @BindView(R.id.fl_balance_account_layout)
    FrameLayout mFlBalanceAccountLayout;

    /**
     * Position id passed to advertiseView.showAdvertise in onAccountLoaded; the matching items
     * come back through showPositions.
     */
    private static final String BANNER_GOLD_ID = "banner-c-gold";
    @BindView(R.id.money_withdrawal_all_button)
    TextView mWithdrawalAllButton;
    /**
     * Raw balance string from AccountBean, kept unformatted. It is null until the first non-null
     * account arrives, and while it is null the withdraw-all button does nothing.
     */
    private String moneyCount;
    private AccountBean accountBean;
    private WithdrawalConfigView withdrawalConfigView;
    private WithdrawalVerifyCodeDialog verifyCodeDialog;
    private LoadingPresenter loadingPresenter;
    /**
     * Public and static, and true at start so the first onResume fetches the account. It is set
     * again before AuthActivity opens, so returning from authentication refetches the account.
     */
    public static boolean needReloadAccount = true;
    private PayView payView;
    private PaymentView paymentView;

    private BannerAdsAdapter bannerAdsAdapter;
    @BindView(R.id.ads_full_screen)
    RelativeLayout mAdsLay;
    @BindView(R.id.ads_banner_view)
    LinearLayout mBottomAdsLay;
    private AdvertiseView advertiseView;
    @BindView(R.id.iv_advertisement)
    ImageView mAdvertisement;
    /**
     * First item from showPositions; the banner click handler needs its forward URL and title.
     */
    private AdvertiseOptResp.PositionItem bottomBanner;
    @BindView(R.id.mask_view)
    View mMaskView;
    /**
     * Null until showWithdrawalConfig runs, and reset to null for an unknown privilege status, so
     * every reader checks it for null first.
     */
    private WithdrawalConfigResp withdrawalConfig;
    @BindView(R.id.privilege_icon)
    TextView mPrivilegeIconTv;
    @BindView(R.id.privilege_text)
    TextView mPrivilegeTextTv;
    @BindView(R.id.privilege_tips)
    ImageView mPrivilegeTipTv;
    private WithdrawTipPopup tipPopup;
    /**
     * Set by the withdrawal callbacks and read in onLoadComplete to pick the result page: 0 after
     * a failure, 1 otherwise.
     */
    private boolean withdrawFailed = false;
    /**
     * Set when method management opens, so onResume reloads the methods on return. If
     * needReloadAccount is also true, the account branch runs instead and this flag stays set.
     */
    private boolean needReloadMethods = false;

    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString(R.string.string_user_money);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //状态栏字体颜色
        setImmersiveStatusBar(true, ResourceUtils.getColor(R.color.white), true);
        // initViews must run before loadData, because loadData and onAccountLoaded use the
        // presenters created there; swapping the calls would throw NullPointerException.
        initViews();
        loadData();
        initAds();
    }

    private void initWithdrawalButton() {
        mWithdrawalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnClickWithdrawalButton(v);
            }
        });
    }

    /**
     * 初始化广告banner位
     */
    private void initAds() {
        // The adapter fills mBottomAdsLay. Its callbacks show the advertisement image and mask on
        // success and hide both on a load failure or exception, so they share those two views with
        // showPositions.
        bannerAdsAdapter = new BannerAdsAdapter(this);
        bannerAdsAdapter.setCallBack(new BaseAdsCallBack() {

            @Override
            public <T> void onAdLoadSucceeded(T adInfo, int requestFlag) {
                mAdvertisement.setVisibility(View.VISIBLE);
                mMaskView.setVisibility(View.VISIBLE);
            }

            @Override
            public <T> void onAdLoadFailed(T adInfo, int requestFlag) {
                mAdvertisement.setVisibility(View.GONE);
                mMaskView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Exception e, int requestFlag) {

                mAdvertisement.setVisibility(View.GONE);
                mMaskView.setVisibility(View.GONE);
            }
        });

        bannerAdsAdapter.showAds(mBottomAdsLay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending account reload takes priority. onAccountLoaded calls refreshPayments for
        // non-null data, so the methods are reloaded on that path as well.
        if (needReloadAccount) {
            needReloadAccount = false;
            AccountManager.getInstance().fetchAccount(this);
        }else {
            if(needReloadMethods) {
                needReloadMethods = false;
                refreshPayments();
            }
        }
    }

    private void loadData() {
        // Renders whatever account AccountManager already holds, without waiting; onAccountLoaded
        // ignores null, so the page stays in its initial state until a fetch returns.
        onAccountLoaded(AccountManager.getInstance().getAccountBean());
        withdrawalConfigView.loadWithdrawalConfig();
        startBackgroundLoading();
    }

    private void initViews() {
        hideTitleShadow();
        //右侧按钮
        getTitleBar().setShowRightButton(true);
        getTitleBar().setRightButtonText(ResourceUtils.getString(R.string.string_see_records));
        getTitleBar().setOnRightButtonClickListener(this);

        // Both views get KeyboardUtil's hide-on-touch setup.
        KeyboardUtil.setupHideOnTouch(this, mCanWithdrawalCountTextView);
        KeyboardUtil.setupHideOnTouch(this, mMoneyEditView);

        mMoneyEditView.addTextChangedListener(this);
        // DecimalInputFilter limits the characters typed, and limitDecimalPlaces in
        // afterTextChanged also cuts the text to two decimals.
        mMoneyEditView.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // Stays disabled until updateWithdrawButtonState accepts an amount.
        mWithdrawalButton.setEnableClick(false);
        mWithdrawalButton.setOnStatusListener(this);

        // Each presenter receives this activity as its view or callback, and its results come back
        // through the interface methods below.
        loadingPresenter = new LoadingPresenter(this,this);
        withdrawalConfigView = new WithdrawPresenter(this);
        payView = new BindAccountPresenter(this);
        paymentView = new PaymentMethodPresenter(this);
        advertiseView = new AdvertisePresenter(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_money_layout;
    }

    @Override
    public void onAccountLoaded(AccountBean data) {
        if (data != null) {
            showContentView();
            // 获取可提现余额
            moneyCount = data.getMoneyCount();
            // Null or empty moneyCount shows "0.00"; otherwise the parsed value goes through
            // FormatUtils.roundToTwoDecimals for display only, and moneyCount keeps the raw string
            // used by withdraw-all and the balance check.
            showBalance(StringUtils.isEmpty(moneyCount)?"0.00":FormatUtils.roundToTwoDecimals(StringUtils.parseDouble(moneyCount)));
            accountBean = data;
            //加载支付帐号列表
            refreshPayments();
            mScrollView.smoothScrollTo(0,20);

            //加载广告
            advertiseView.showAdvertise(BANNER_GOLD_ID);
        }
    }

    @Override
    public void onRealNameAuthed(String errCode, String msg) {
        // errCode must be non-null because equals is called on it; this one code picks the no-wifi
        // icon and every other code gets the load-failed icon.
        if(errCode.equals("NATIVE_RESPONSE_E23000")) {
            showErrorStatus(msg,R.drawable.icon_no_wifi);
        }else {
            showErrorStatus(msg,R.drawable.icon_load_failed);
        }
    }

    @Override
    public void onExceptionAllViewClick() {
        super.onExceptionAllViewClick();
        // Retrying from the error view refetches the account, and a successful result arrives in
        // onAccountLoaded.
        AccountManager.getInstance().fetchAccount(this);
    }

    @Override
    public void onLoadComplete() {
        // Opens the result page with type 0 when the last withdrawal failed and 1 otherwise.
        UserWithdrawalResultActivity.start(withdrawFailed?0:1,ResourceUtils.getString(R.string.string_withdrawal_tip));
    }

    @Override
    public void onSelected(int position) {
        // Arrives through the SelectionCallback given to LoadingPresenter, after
        // handleOnClickWithdrawalButton has passed it the selected method position.
        showVerifyCodeDialog(position);
    }

    //获取提现验证码
    @Override
    public void onClickGetVerifyCodeButton(int position) {
        // A code request hands the dialog's position to LoadingPresenter.setSelectedPosition, the
        // same call the withdraw button uses.
        loadingPresenter.setSelectedPosition(position);
    }

    //发起提现
    @Override
    public void onClickSureButton(int position, String verifyCode) {
        // Cleared before each attempt so a stale failure from an earlier try cannot pick the wrong
        // result page.
        withdrawFailed = false;
        String money = mMoneyEditView.getText().toString();
        if(!TextUtils.isEmpty(money)) {
            // The last argument is 1 only when the config is present and its privilege status is
            // "2", and 0 otherwise.
            withdrawalConfigView.showWithdrawal(position,money,verifyCode,withdrawalConfig != null && withdrawalConfig.getPrivilegeStatus().equals("2")?1:0);
            // The button stays in its loading state until onWithdrawSuccess, onWithdrawFailed or
            // fetchWithdrawalConfig calls stopLoading.
            mWithdrawalButton.startLoading();
        }else {
            ToastUtils.show(this,getResources().getString(R.string.string_input_withdrawal_money));
        }
    }

    @Override
    public void onLoadReset() {

    }

    public void onSelectionReset(int position) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // When trimming calls setText, this watcher runs again. The second pass finds at most two
        // decimals and stops, so there is no loop, and the button state is checked on both passes.
        limitDecimalPlaces(s.toString());
        updateWithdrawButtonState();
    }

    /**
     * 限制小数位不能超过两位
     *
     * @param strResult
     */
    private void limitDecimalPlaces(String strResult) {


        // Empty text shows the input hint and skips the decimal check.
        if (StringUtils.isEmpty(strResult)) {
            mInputHint.setVisibility(View.VISIBLE);
            return;
        }else {
            mInputHint.setVisibility(View.GONE);
        }

        int index = strResult.indexOf(".");
        // No dot (-1) or a leading dot (0) leaves the text as typed; for example ".555" is not
        // trimmed here.
        if (index <= 0) {
            return;
        }

        String suffix = strResult.substring(index + 1);

        if (strResult.contains(".")) {
            if (!strResult.startsWith(".")) {
                if (suffix.length() > 2) {
                    // For "12.345" the dot is at index 2 and the suffix is "345". substring(0, 5)
                    // gives "12.34", and the cursor moves to the end.
                    String substring = strResult.substring(0, index + 3);
                    mMoneyEditView.setText(substring);
                    mMoneyEditView.setSelection(substring.length());
                }
            }
        }
    }

    /**
     * 全部提现金额
     */
    @OnClick(R.id.money_withdrawal_all_button)
    void handleOnClickWithdrawalAllButton(View view) {
        // Fills the raw balance string; the text watcher then validates it like typed input.
        if(!LoginChecker.getInstance().isLoggedIn()) {
            return;
        }
        if(moneyCount == null) {
            return;
        }
        mMoneyEditView.setText(moneyCount);
        mMoneyEditView.setSelection(moneyCount.length());
    }

    /**
     * 管理提现方式
     */
    @OnClick(R.id.payment_method_edit_layout)
    void handleOnClickManageButton(View view) {
        if(!LoginChecker.getInstance().isLoggedIn()) {
            return;
        }
        // Makes onResume reload the payout methods after WithdrawalMethodActivity returns.
        needReloadMethods = true;
        ActivityUtils.startActivity(this, WithdrawalMethodActivity.class,false);
    }

    /**
     * 提现规则
     */
    @OnClick(R.id.money_withdrawal_rule_button)
    void handleOnClickWithdrawalRuleButton(View view) {
        if(!LoginChecker.getInstance().isLoggedIn()) {
            return;
        }
        // The rule text lives in the withdrawal config, so taps before the config arrives do
        // nothing.
        if(withdrawalConfig == null) {
            return;
        }
        RuleDialog ruleDialog = new RuleDialog(this,withdrawalConfig.getWithdrawRule());
        ruleDialog.show();
    }

    /**
     * 提现记录
     */
    @Override
    public void onRightButtonClick() {
        if(!LoginChecker.getInstance().isLoggedIn()) {
            return;
        }
        ActivityUtils.startActivity(this, UserWithdrawalRecordsActivity.class,false);
    }

    @OnClick(R.id.money_withdrawal_button)
    void handleOnClickWithdrawalButton(View view) {
        if(!LoginChecker.getInstance().isLoggedIn()) {
            return;
        }
        // The button does nothing until an account has loaded.
        if(accountBean == null) {
            return;
        }
        // Routes by authStatus. Status 3 goes on to withdraw, 2 opens AuthResultActivity with type
        // 3 and no remark, 4 opens it with type 4 and the account's remark, and any other value
        // opens AuthActivity.
        if (accountBean.getAuthStatus() == 3) {
            String strMoney = mMoneyEditView.getText().toString();
            // A trailing dot is completed, so "12." becomes "12.00"; the setText call re-runs the
            // text watcher.
            if (strMoney.endsWith(".")) {
                strMoney += "00";
                mMoneyEditView.setText(strMoney);
                mMoneyEditView.setSelection(strMoney.length());
            }
            int currentPosition = mPaymentMethodPanel.getCurrentPaymentMethod();
            // -1 means no method is selected; an invalid selected method returns without a toast.
            if(currentPosition == -1) {
                ToastUtils.show(this,getString(R.string.string_select_method_can_withdrawal));
                return;
            }
            //没有有效的提现方式
            if(!mPaymentMethodPanel.isCurrentPaymentMethodValid()) {
                return;
            }
            // LoadingPresenter reports back through onSelected, which opens the verification-code
            // dialog.
            loadingPresenter.setSelectedPosition(currentPosition);
        } else if(accountBean.getAuthStatus() == 2){
            AuthResultActivity.start(this,3,null);
        }else if(accountBean.getAuthStatus() == 4) {
            AuthResultActivity.start(this,4, accountBean.getAuthRemark());
        }else {
            // Set so the account is refetched when the user returns from authentication.
            needReloadAccount = true;
            ActivityUtils.startActivity(this, AuthActivity.class, false);
        }
    }


    /**
     * 根据已输入的提现金额更新按钮状态
     */
    private void updateWithdrawButtonState() {
        // Checks run in this order: empty text, minimum, balance, selected method. Each failure
        // disables the button and returns. With a minimum of 10 and a balance of 50, "5" shows the
        // minimum error, "60" shows the over-balance error, and "20" with a selected method
        // enables the button.
        if (StringUtils.isEmpty(mMoneyEditView.getText().toString())) {
            showErrorTip(null, false);
            mWithdrawalButton.setEnableClick(false);
            return;
        }
        double inputMoney = StringUtils.parseDouble(mMoneyEditView.getText().toString());
        double maxMoney = StringUtils.parseDouble(moneyCount);

        if (inputMoney < minWithdrawAmount) {
            //带有福利则取消金额限制
            if(withdrawalConfig != null && withdrawalConfig.getPrivilegeStatus().equals("2")) {
                if(inputMoney <= 0) {
                    mWithdrawalButton.setEnableClick(false);
                    return;
                }
            }else {
                String error = ResourceUtils.getFormattedString(R.string.string_min_can_withdrawal, FormatUtils
                        .roundToTwoDecimals(minWithdrawAmount));
                showErrorTip(error, true);
                mWithdrawalButton.setEnableClick(false);
                return;
            }
        }

        if (inputMoney > maxMoney) {
            showErrorTip(ResourceUtils.getString( R.string.string_overdue_can_withdrawal), true);
            mWithdrawalButton.setEnableClick(false);
            return;
        }

        if(mPaymentMethodPanel.getCurrentPaymentMethod() < 0) {
            showErrorTip(ResourceUtils.getString( R.string.string_select_method_can_withdrawal), true);
            mWithdrawalButton.setEnableClick(false);
            return;
        }else {
            showErrorTip(null,false);
        }
        // Skips a repeated enable when the button is already enabled.
        if(mWithdrawalButton.isEnabled()) {
            return;
        }
        mWithdrawalButton.setEnableClick(true);
    }


    /**
     * 确认提现弹框
     */
    private void showVerifyCodeDialog(int payposition) {
        // Each call builds a new dialog, and the field keeps only the latest one for onDestroy to
        // dismiss.
        verifyCodeDialog = new WithdrawalVerifyCodeDialog(this, this, payposition);
        verifyCodeDialog.show();
    }

    private void showBalance(String balance) {
        mCanWithdrawalCountTextView.setText(balance);
    }

    @SuppressLint("NewApi")
    @OnClick(R.id.privilege_tips)
    public void OnPrivilegeTipsClickEvent(View view) {
        if(!LoginChecker.getInstance().isLoggedIn()) {
            return;
        }
        if(withdrawalConfig == null) {
            return;
        }
        // Dismisses any popup already showing so that only one is open, then anchors a new one at
        // the tapped view with the config's privilege description.
        if(tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
            tipPopup = null;
        }
        tipPopup = new WithdrawTipPopup(this,withdrawalConfig.getPrivilegeDesc());
        tipPopup.showAt(view);

    }

    /**
     * Also resets the tip to its neutral text and restores the button label.
     */
    private void showPaymentSection() {
        mPaymentMethod.setVisibility(View.VISIBLE);
        showErrorTip(null, false);
        mWithdrawalButton.setText(ResourceUtils.getString(R.string.string_withdrawal));
    }

    private void showErrorTip(String tip, boolean isError) {
        // When isError is false the tip argument is ignored and the default change-amount text is
        // shown in grey.
        if (isError) {
            mErrorTipTextView.setTextColor(getResources().getColor(R.color.common_color_EB6437));
            mErrorTipTextView.setText(tip);
        } else {
            mErrorTipTextView.setTextColor(getResources().getColor(R.color.common_color_999999));
            mErrorTipTextView.setText(getString(R.string.string_withdrawal_change_money));
        }
    }

    @Override
    public void showWithdrawalConfig(WithdrawalConfigResp withdrawalConfigResp) {
        // A null response keeps the previous config and minimum.
        if(withdrawalConfigResp == null) {
            return;
        }
        this.withdrawalConfig = withdrawalConfigResp;
        mPrivilegeIconTv.setVisibility(View.VISIBLE);
        mPrivilegeTextTv.setVisibility(View.VISIBLE);
        // The labels start visible with the tip icon hidden, and each case then adjusts them. The
        // switch throws NullPointerException on a null status, and cases "1" and "3" throw
        // NumberFormatException if the minimum limit is not numeric. The button state is not
        // re-checked here; the next text change or showPaymentMethod applies the new minimum.
        mPrivilegeTipTv.setVisibility(View.GONE);
        switch (withdrawalConfigResp.getPrivilegeStatus()) {
            case "0":
                mPrivilegeIconTv.setVisibility(View.GONE);
                mPrivilegeTextTv.setVisibility(View.GONE);
                minWithdrawAmount = AppConfig.getInstance().getSingleWithdrawalLimit();
                break;
            case "1":
                mPrivilegeTipTv.setVisibility(View.VISIBLE);
                mPrivilegeIconTv.setBackground(ResourceUtils.getDrawable(R.drawable.icon_privilege_tag_bg));
                mPrivilegeIconTv.setText("未达标");
                minWithdrawAmount = Double.parseDouble(withdrawalConfig.getWithdrawMinLimit());
                break;
            case "2":
                mPrivilegeIconTv.setText("");
                mPrivilegeIconTv.setBackground(ResourceUtils.getDrawable(R.drawable.icon_privilege_tag_selected));
                // Together with the status "2" branch in updateWithdrawButtonState, any positive
                // amount passes the minimum check.
                minWithdrawAmount = 0.01;
                break;
            case "3":
                mPrivilegeIconTv.setBackground(ResourceUtils.getDrawable(R.drawable.icon_privilege_tag_bg));
                mPrivilegeIconTv.setText("已使用");
                minWithdrawAmount = Double.parseDouble(withdrawalConfig.getWithdrawMinLimit());
                break;
            default:
                mPrivilegeIconTv.setVisibility(View.GONE);
                mPrivilegeTextTv.setVisibility(View.GONE);
                minWithdrawAmount = AppConfig.getInstance().getSingleWithdrawalLimit();
                // Clearing the config makes later privilege checks treat it as absent, and it
                // disables the rule and tip taps.
                withdrawalConfig = null;
                break;
        }
    }

    @Override
    public void fetchWithdrawalConfig(String errCode, String msg) {
        // Error callback: stops the button's loading state with false. "-101" shows only a toast,
        // codes that ErrorCodes.isNoRetryCode reports are ignored, and any other code opens the
        // result page with -1 and the message.
        mWithdrawalButton.stopLoading(false);
        if("-101".equals(errCode)) {
            ToastUtils.show(this,msg);
            return;
        }
        if(ErrorCodes.isNoRetryCode(errCode)) {
            return;
        }
        UserWithdrawalResultActivity.start(-1,msg);
    }

    @Override
    public void onWithdrawSuccess(){
        // Posts the event, records the balance string and the entered amount for analytics, then
        // reloads the config, which re-runs showWithdrawalConfig and may change minWithdrawAmount.
        EventPoster.post("withdrawal_success");
        withdrawFailed = false;
        mWithdrawalButton.stopLoading(true);
        AnalyticsTracker.trackWithdrawSuccess(moneyCount,mMoneyEditView.getText().toString());
        withdrawalConfigView.loadWithdrawalConfig();
    }

    @Override
    public void onWithdrawFailed() {
        // Posts the same event key as a success; only withdrawFailed differs, and onLoadComplete
        // reads it.
        EventPoster.post("withdrawal_success");
        withdrawFailed = true;
        mWithdrawalButton.stopLoading(true);
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        // A bind notification refetches the account, and onAccountLoaded then reloads the payment
        // methods.
        if(message.key.equals("bind_card_success")) {
            AccountManager.getInstance().fetchAccount(this);
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters from AccountManager and releases the presenters, dialog, ad adapter, popup
        // and the shared loading indicator before super.onDestroy.
        AccountManager.getInstance().removeListener(this);
        if(paymentView != null) {
            paymentView.onDestroy2();
        }
        if(payView != null) {
            payView.onDestroy2();
        }
        if(withdrawalConfigView != null) {
            withdrawalConfigView.onDestroy2();
        }
        if(loadingPresenter != null) {
            loadingPresenter.destroy();
        }
        if(advertiseView != null) {
            advertiseView.onDestroy2();
        }
        if(verifyCodeDialog != null ) {
            verifyCodeDialog.dismiss();
            verifyCodeDialog.cancel();
            verifyCodeDialog = null;
        }
        if(bannerAdsAdapter != null) {
            bannerAdsAdapter.onDestroy();
            bannerAdsAdapter = null;
        }
        if(tipPopup != null) {
            tipPopup.close();
        }
        LoadingUtils.dismissLoading();
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI as well as to the base class.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPayError(int payIndex, String extraData, String extraData2, String extraData3) {
        if(payView != null) {
            // The shared loading indicator is shown first; for an index other than 2 or 3 no call
            // follows.
            LoadingUtils.showLoading(this);
            // Index 2 and 3 are the same ones that pick the WeChat and Alipay messages in
            // onPayCancel and onPaySuccess.
            if(2 == payIndex) {
                payView.showPayDialog(extraData,extraData2,extraData3);
            }else if(3 == payIndex) {
                payView.showPayResult(extraData,extraData2,extraData3);
            }
        }
    }

    @Override
    public void onPayCancel(int payIndex) {
        // Reloads the methods and shows the bind-success string for the index; the loading shown
        // here is dismissed by showPaymentMethod or fetchPaymentMethods.
        paymentView.loadPaymentMethods();
        if(2 == payIndex) {
            ToastUtils.show(this,getString(R.string.string_bind_weChat_success));
        }else if(3 == payIndex) {
            ToastUtils.show(this,getString(R.string.string_bind_alipay_success));
        }
        LoadingUtils.showLoading(this);
    }

    @Override
    public void onPaySuccess(int payIndex, String errCode, String msg) {
        // Dismisses loading and shows the bind-failed string for index 2 or 3.
        LoadingUtils.dismissLoading();

        if(2 == payIndex) {
            ToastUtils.show(this,getString(R.string.string_bind_weChat_failed));
        }else if(3 == payIndex) {
            ToastUtils.show(this,getString(R.string.string_bind_alipay_failed));
        }
    }

    @Override
    public void onPayStatus(int payIndex) {
    }

    @Override
    public Activity getPayActivity() {
        // Presenters use this activity as their Activity and Context.
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showPaymentMethod(PaymentMethodBean bean) {
        // Binds the panel together with payView, dismisses loading and re-checks the amount,
        // because the selected method may have changed.
        showContentView();
        mPaymentMethod.setVisibility(View.VISIBLE);
        mPaymentMethodPanel.bindData(bean,payView);
        LoadingUtils.dismissLoading();
        updateWithdrawButtonState();
    }

    private void refreshPayments() {
        // The section is made visible right away, before the method list arrives.
        paymentView.loadPaymentMethods();
        showPaymentSection();
    }

    @Override
    public void fetchPaymentMethods(String errCode,String msg) {
        LoadingUtils.dismissLoading();
        // Switches the whole page to its error state; errCode must be non-null, and this one code
        // picks the no-wifi icon.
        if(errCode.equals("NATIVE_RESPONSE_E23000")) {
            showErrorStatus(msg, R.drawable.icon_no_wifi);
        }else {
            showErrorStatus(msg, R.drawable.icon_load_failed);
        }
    }

    @Override
    public void submitWithdrawal(String amount, String note, Object productCode) {

    }

    @OnClick(R.id.iv_advertisement)
    public void onClickedAdvertise() {
        // Acts only when a banner with a non-empty forward URL is present: it records the click,
        // then opens the URL in a web page with the banner title.
        if (bottomBanner != null && !TextUtils.isEmpty(bottomBanner.getForwardUrl())) {
            AnalyticsTracker.trackMarketingClick("我的环保金底部banner", 1, bottomBanner.getTitle(), "");
            AgreementWebActivity.openWithSensors(this, bottomBanner.getForwardUrl(), bottomBanner.getTitle(),new MktBrowseSensorsBean("我的环保金底部banner"));
        }
    }

    @Override
    public void fetchAdvertise(String errCode, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showPositions(List<AdvertiseOptResp.PositionItem> ads) {
        // Only the first item is used. The image loads with a 4dp value converted to pixels, and
        // on failure the views stay as they were.
        if(ads != null && ads.size() > 0) {
            bottomBanner = ads.get(0);
            if(bottomBanner != null) {
                ImageLoader.getInstance().load(this, bottomBanner.getUrl(), DensityUtil
                        .dpToPx(getContext(), 4.0F), new ImageCallbacks.ImageLoadCallback() {

                    @Override
                    public void onLoadSuccess(Drawable drawable) {
                        mAdvertisement.setImageDrawable(drawable);
                        mAdvertisement.setVisibility(View.VISIBLE);
                        mMaskView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed() {

                    }
                });
            }
        }
    }


}
