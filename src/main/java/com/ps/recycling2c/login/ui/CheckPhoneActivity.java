/*
 * Screen where the user enters a phone number to log in or register, with a second one-tap path
 * through the JVerification SDK. On the manual path, the next button is enabled while the field
 * holds 11 characters. onNextClick then checks the agreement box, the login gate and the phone
 * format before asking CheckPhonePresenter for a captcha. startCountdown records the register or
 * login type and finishes the button animation, whose listener opens LoginActivity. The one-tap
 * path passes the SDK token and the latest location fix to KeyLoginPresenter.register.
 * shouldBackHome and UserSession.shouldOpenHome decide where back and success navigate.
 */
package com.ps.recycling2c.login.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.KeyboardUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.PhoneUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.UserIdUtils;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.fintech.jpush.PushHelper;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.UserBean;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.frameworkmodule.helper.PageRouter;
import com.ps.recycling2c.home.MainActivity;
import com.ps.recycling2c.login.contract.CaptchaPresenter;
import com.ps.recycling2c.login.contract.RegisterPresenter;
import com.ps.recycling2c.login.presenter.CheckPhonePresenter;
import com.ps.recycling2c.login.presenter.KeyLoginPresenter;
import com.ps.recycling2c.login.manager.EventNames;
import com.ps.recycling2c.login.manager.LoginPrefKeys;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.util.AppConfig;
import com.ps.recycling2c.util.LocationCallback;
import com.ps.recycling2c.util.LocationHelper;
import com.ps.recycling2c.util.LocationResult;
import com.ps.recycling2c.util.UrlConstants;
import com.ps.recycling2c.util.jiguang.PermissionUtils;
import com.ps.recycling2c.util.skin.SkinClearEditView;
import com.ps.recycling2c.util.skin.SkinCommonButton;

import skin.support.annotation.Skinable;

/**
 * Serves as the view for both presenters and as the phone field's edit listener.
 */
@Skinable
public class CheckPhoneActivity extends BaseActivity implements
        CaptchaPresenter.CaptchaView,
        RegisterPresenter.RegisterView,
        SkinClearEditView.OnClearEditTextChangeListener {

    @BindView(R.id.check_phone_edit_view)
    SkinClearEditView mPhoneEditView;
    @BindView(R.id.check_next_btn)
    SkinCommonButton mNextStepButton;

    @BindView(R.id.one_key_login_btn)
    TextView mOneKeyLoginBtn;

    @BindView(R.id.mobile_open_agree)
    AppCompatCheckBox mCompatCheckBox;

    private CaptchaPresenter phonePresenter;
    private RegisterPresenter loginPresenter;

    /**
     * Read once from the intent. When true, the close button, the title bar back button and system
     * back all open MainActivity instead of simply finishing.
     */
    private boolean shouldBackHome = false;

    /**
     * Set by startCountdown. A value of 2 opens LoginActivity in register mode, and any other
     * value opens it in login mode.
     */
    private int loginType;

    private LocationHelper locationHelper;
    /**
     * Latest location fix, or null until one arrives or after a location error. It is passed as is
     * to register, so register can receive null.
     */
    private LocationResult locationResult;
    /**
     * Written only by the asynchronous permission listener. startOneKeyLogin does not wait for it.
     */
    private boolean permissionGranted;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        shouldBackHome = getIntent().getBooleanExtra(UserSession.KEY_SHOULD_BACK_HOME, false);
        // Forwarded to LoginActivity, and checked after a one-tap success to route to a main page
        // before finishing.
        successToOrderPage = getIntent().getBooleanExtra("success_to_order_page",
                false);
        // An explicit intent extra wins. Without one, the value already set by
        // UserSession.startCheckPhone is kept.
        UserSession.shouldOpenHome = getIntent().getBooleanExtra(UserSession.KEY_SUCCESS_TO_HOME,
                UserSession.shouldOpenHome);

        initViews();
        // Location results only update locationResult, and an error clears it so an old fix is not
        // sent with a later register call.
        locationHelper = new LocationHelper(getContext(), new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult1) {
                // 保存定位结果
                locationResult = locationResult1;
            }

            @Override
            public void onLocationError(int code, String message) {

                // 定位失败，置空
                locationResult = null;
            }
        });
    }

    private void initViews() {
        setTitleBarVisible(false);
        mPhoneEditView.setOnClearEditTextChangeListener(this);
        mPhoneEditView.setupBankCardFormat();
        // Starts disabled; onTextEdited enables it only while the input is 11 characters long.
        mNextStepButton.setEnableClick(false);
        mNextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });
        phonePresenter = new CheckPhonePresenter(this);
        loginPresenter = new KeyLoginPresenter(this);

        // 按钮加载结束后进入登录页
        mNextStepButton.setOnStatusListener(new SkinCommonButton.OnLoadingStatusListener() {
            @Override
            public void onLoadingFinished() {
                // Fires when the button's loading ends as finished. startCountdown sets loginType
                // just before calling finishLoading(true), so the type is current here.
                navigateToLogin(loginType == 2);
            }

            @Override
            public void onLoadingStopped() {

            }
        });

        mOneKeyLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOneKeyLogin();
            }
        });

    }

    /**
     * Declared here but assigned in onCreate before any use.
     */
    private boolean successToOrderPage = false;

    @OnClick(R.id.check_phone_close_button)
    void handleOnClickCloseButton(View view) {
        // The close, agreement, privacy and next handlers all apply this LoginChecker gate first
        // and return when it fails.
        if (!LoginChecker.getInstance().checkLogin()) {
            return;
        }
        if (shouldBackHome) {
            ActivityUtils.startActivity(this, MainActivity.class, true, true);
        } else {
            ActivityUtils.finishActivity(this);
        }
    }

    @OnClick({R.id.login_agree_button, R.id.login_privacy_button})
    void handleOnClickSkiprule(View view) {
        if (!LoginChecker.getInstance().checkLogin()) {
            return;
        }
        String url = null;
        switch (view.getId()) {
            case R.id.login_agree_button: {
                url = AppConfig.getInstance().getRegisterAgreementUrl();
                // An empty configured URL makes the click do nothing.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                AgreementWebActivity.openPage(CheckPhoneActivity.this, url);
                break;
            }
            case R.id.login_privacy_button: {
                url = AppConfig.getInstance().getPrivacyUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                AgreementWebActivity.openPage(CheckPhoneActivity.this, url);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public String getTitleContent() {
        return ResourceUtils.getString2(R.string.string_check_phone);
    }

    @Override
    public Context getContext() {
        return CheckPhoneActivity.this;
    }

    //===================== dealt with the call back of titlebar =====================
    @Override
    public void onBackButtonClick() {
        if (shouldBackHome) {
            ActivityUtils.startActivity(this, MainActivity.class, true, true);
        } else {
            super.onBackButtonClick();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_check_phone_layout;
    }

    /**
     * Loading is shown on the next button itself, so the presenter's loading calls do nothing
     * here.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void stopLoading() {

    }
    @Override
    public void onBackPressed() {
        if (shouldBackHome) {
            ActivityUtils.startActivity(this, MainActivity.class, true, true);
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Go to the login page.
     */
    private void navigateToLogin(boolean isRegister) {
        Intent intent = new Intent(this, LoginActivity.class);
        // LoginActivity receives the raw field content under EXTRA_USER_PHONE and the mode under
        // EXTRA_IS_REGISTER.
        intent.putExtra(LoginPrefKeys.EXTRA_USER_PHONE, mPhoneEditView.getEditContent());
        intent.putExtra(LoginPrefKeys.EXTRA_IS_REGISTER, isRegister);
        intent.putExtra("success_to_order_page", successToOrderPage);
        ActivityUtils.startActivity(this, intent, true);
    }

    @Override
    public void onTextEdited(int index, String editString) {
        if (!isPhoneInputValid()) {
            mNextStepButton.setEnableClick(false);
        } else {
            mNextStepButton.setEnableClick(true);
        }
    }

    private boolean isPhoneInputValid() {
        String input = mPhoneEditView.getEditContent();

        // Checks only the length. For example, 12345678901 enables the button, and the format
        // check waits for validatePhoneInput.
        return StringUtils.isNotEmpty(input) && input.length() == 11;
    }

    /**
     * A wrong length shows a hint and keeps the text. A wrong format shows a different hint and
     * also clears the field.
     */
    private boolean validatePhoneInput() {
        String input = mPhoneEditView.getEditContent();
        if (input.length() != 11) {
            ToastUtils.showToast(this, ResourceUtils.getString2(R.string.check_phone_11_hint));
            return false;
        } else if (!PhoneUtils.isValidPhone(input)) {
            ToastUtils.showToast(this, ResourceUtils.getString2(R.string.check_phone_format_hint));
            mPhoneEditView.clearText();
            return false;
        }
        return true;
    }

    /**
     * 校验协议勾选和手机号后发送验证码请求
     */
    private void onNextClick() {
        // The agreement box is checked before the login gate, keyboard hiding and phone
        // validation, so an unchecked box stops everything with a toast.
        if (mCompatCheckBox.isChecked()) {
            // 已选中复选框
        } else {
            // 未选中复选框
            ToastUtils.showToast(this, "请阅读并同意示例应用协议");
            return;
        }

        if (!LoginChecker.getInstance().checkLogin()) {
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        if (!validatePhoneInput()) {
            return;
        }
        phonePresenter.sendCaptcha(mPhoneEditView.getEditContent());
        // Loading starts after the request is sent. The presenter's reply ends it, because both
        // startCountdown and showCaptchaResult call finishLoading.
        mNextStepButton.showLoading();

    }

    @Override
    protected void onDestroy() {
        // The presenters are destroyed first, then the location helper is stopped, released and
        // set to null before super.onDestroy.
        if (phonePresenter != null) {
            phonePresenter.onDestroy();
        }
        if (loginPresenter != null) {
            loginPresenter.onDestroy();
        }
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper.destroy();
            locationHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void startCountdown(int type) {
        // 这个确定是注册还是登录
        loginType = type;

        mNextStepButton.finishLoading(true);
    }

    @Override
    public void showCaptchaResult(String errorCode, String extraString) {
        mNextStepButton.finishLoading(false);
        // No-retry codes end the loading silently. Other errors show the extra text, or a generic
        // error when that text is empty.
        if (ErrorCodes.isNoRetryCode(errorCode)) {
            return;
        } else {
            ToastUtils.showToast(this,
                    StringUtils.isEmpty(extraString) ? ResourceUtils.getString2(R.string.string_error) : extraString);
        }
    }

    public void startOneKeyLogin() {
        // The permission request is only started here; the flow below continues without waiting
        // for its result.
        requestPermissions();
        LoginSettings settings = new LoginSettings();
        /**
         * 设置自动关闭登录页
         */
        settings.setAutoFinish(true);
        /**
         * 设置超时时间，单位毫秒
         */
        settings.setTimeout(15 * 1000);
        // Auth page events are only logged and do not change state.
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                Log.d("OneKeyLogin", "cmd=" + cmd + ", msg=" + msg);
            }
        });

        Log.d("OneKeyLogin", " jiguang init isSuccess=" + JVerificationInterface.isInitSuccess());
        // Returns with a toast before any loading indicator is shown when the SDK reports that
        // verification is unavailable.
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            Log.d("OneKeyLogin", "当前网络环境不支持一键登陆");
            ToastUtils.showToast(this, "当前网络环境不支持一键登陆");
            return;
        }

        // From here, every path must end background loading. An SDK code other than 6000 ends it
        // directly, and 6000 leaves it to onLoginSuccess or onRegisterFailed.
        startBackgroundLoading();
        JVerificationInterface.setCustomUIWithConfig(buildOneKeyUiConfig());
        JVerificationInterface.loginAuth(this, new VerifyListener() {
            @Override
            public void onResult(final int code, final String token, final String operator) {
                Log.e("OneKeyLogin", "onResult: code=" + code + ",operator=" + operator);
                final String message = "operator=" + operator + ",code=" + code + "\ncontent=" + token;
                // The result is handled on the UI thread because it touches views and calls the
                // presenter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 6000) {
                            // The token and whatever location fix exists at this moment, possibly
                            // null, go to the register request.
                            loginPresenter.register(token, locationResult);
                        } else {
                            endBackgroundLoading();
                            showContentView();
                        }
                    }
                });
            }
        });
    }


    private JVerifyUIConfig buildOneKeyUiConfig() {
        JVerifyUIConfig.Builder uiConfig = new JVerifyUIConfig.Builder();
        uiConfig.setSloganTextColor(0xFFD0D0D9);
        uiConfig.setLogoOffsetY(103);
        uiConfig.setNumFieldOffsetY(190);
        uiConfig.setPrivacyState(false);
        uiConfig.setNavTransparent(true);
        uiConfig.setNavReturnImgPath("icon_close_button");
        uiConfig.setCheckedImgPath(null);
        uiConfig.setNumberColor(0xFF222328); //设置手机号码字体颜色
        uiConfig.setLogBtnTextColor(0xFFFFFFFF);
        uiConfig.setLogBtnText("本机号码一键登录");
        uiConfig.setLogBtnOffsetY(255);
        uiConfig.setLogBtnWidth(300);

        uiConfig.setLogBtnImgPath("bg_btn_phone_verify_code");
        uiConfig.setLogBtnHeight(45);
        uiConfig.setAppPrivacyColor(0xFFBBBCC5, 0xFFFFBF00);
        uiConfig.setPrivacyText("登录即同意", "和", "", "并使用本机号码登录");

        uiConfig.setPrivacyCheckboxHidden(false);
        uiConfig.setPrivacyTextCenterGravity(false);
        uiConfig.setPrivacyTextSize(12);
        uiConfig.setAppPrivacyOne("示例应用隐私协议", UrlConstants.privacyUrl);

        // Lays out the SDK auth page: a custom text view, placed below the login button, lets the
        // user leave for manual entry.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        {

            // Places the custom text 360 dp below the top after conversion; at a density of 2.0
            // that is 720 px.
            layoutParam.setMargins(0, dpToPx(this, 360), 0, 0);
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            TextView mTv = new TextView(this);
            mTv.setText("其它手机号登录");
            mTv.setTextColor(0xFFFFBF00);
            mTv.setPadding(32, 32, 32, 32);
            mTv.setLayoutParams(layoutParam);
            // Tapping this view only closes the SDK auth page and logs the dismissal code. It
            // starts no other request.
            uiConfig.addCustomView(mTv, false, new JVerifyUIClickCallback() {
                @Override
                public void onClicked(Context context, View view) {
                    JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback() {

                        private void logDismissResult(int code, String result) {
                            Log.i("OneKeyLogin", "[dismissLoginAuthActivity] code = " + code + " desc = " + result);
                        }

                        @Override
                        public void onResult(int code, Object result) {
                            // The result is cast to String, so a result of another type would
                            // throw here.
                            logDismissResult(code, (String) result);
                        }
                    });
                }
            });
        }

        return uiConfig.build();
    }

    private int dpToPx(Context context, float f) {
        try {
            float f2 = context.getResources().getDisplayMetrics().density;
            // Rounds to the nearest pixel. For example, 45 dp at a density of 1.5 gives 67.5, plus
            // 0.5 is 68.0, truncated to 68.
            return (int) ((f * f2) + 0.5f);
        } catch (Exception e) {
            // If reading the display metrics throws, the dp value is used unscaled as pixels.
            return (int) f;
        }
    }

    // 一键登录前请求存储和电话权限
    @SuppressLint("WrongConstant")
    private void requestPermissions() {
        PermissionUtils.create(Manifest.permission_group.STORAGE,
                Manifest.permission_group.PHONE)
                .setPermissionListener(new PermissionUtils.PermissionListener() {
                    @Override
                    public void onAllGranted() {
                        permissionGranted = true;
                    }

                    @Override
                    public void onDenied() {
                        permissionGranted = false;
                    }
                }).request();
    }

    @Override
    public void onLoginSuccess(UserBean user) {
        endBackgroundLoading();
        // 验证成功
        ToastUtils.showToast(CheckPhoneActivity.this, ResourceUtils.getString2(R.string.login_success_tip));

        // The user type is stored separately, before the user itself is saved to UserSession.
        SpUtil.putInt2("PREF_ACCOUNT_USER_TYPE", user.getUserType());
        UserSession.getInstance().saveUser(user);
        // 发送事件
        EventPoster.post(EventNames.EVENT_LOGIN_SUCCESS);
        // 绑定推送别名
        PushHelper.setAlias(this, UserIdUtils.encodePhone(user.getPhone()));
        // The push alias and analytics both use the encoded phone rather than the raw number.
        AnalyticsTracker.trackLogin(UserIdUtils.encodePhone(user.getPhone()));

        // Opening home takes priority and skips the order-page route. Otherwise the route runs
        // first when requested, and then the screen finishes.
        if (UserSession.shouldOpenHome) {
            ActivityUtils.startActivity(this, MainActivity.class, true, true);
            return;
        }
        if (successToOrderPage) {
            PageRouter.handleUri(this, "XHG://native?type=" + PageRouter.RouteType.MAIN_PAGE_10);
        }
        ActivityUtils.finishActivity(this);
    }

    /**
     * 一键登录失败
     */
    @Override
    public void onRegisterFailed(String errorCode, String errorInfo) {
        // Only errorCode -1001 shows the server text. Every failure ends the background loading
        // and shows the content view.
        if ("-1001".equals(errorCode)) {
            ToastUtils.showToast(this, errorInfo);
        }
        endBackgroundLoading();
        showContentView();
    }
}
