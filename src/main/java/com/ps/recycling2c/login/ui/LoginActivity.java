/*
 * Drives the SMS-code login and registration screen for a phone number passed in the launching
 * intent. onCreate reads the intent extras, sets up the views (the inviter row only in register
 * mode), creates a LoginPresenter and starts the code countdown. The submit button is enabled once
 * the code view reports a full code. A click either sends the inviter text to
 * presenter.loginWithToken or calls submitRegistration, which in register mode first runs a
 * location lookup before presenter.onLocationResolved. The presenter answers through the view
 * callbacks below, which share verifyToken and pendingVerifyCode with the submit path, and
 * navigation happens when the button reports onLoadingFinished.
 */
package com.ps.recycling2c.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.IdentityUtils;
import com.code.tool.utilsmodule.util.InputUtils;
import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.PhoneUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.fintech.jpush.PushHelper;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.widget.CodeInputFilter;
import com.ps.recycling2c.bean.UserBean;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.frameworkmodule.helper.PageRouter;
import com.ps.recycling2c.frameworkmodule.widget.VerifyCodeCountDownView;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.home.MainActivity;
import com.ps.recycling2c.login.contract.LocationLoginPresenter;
import com.ps.recycling2c.login.presenter.LoginPresenter;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.util.AppConfig;
import com.ps.recycling2c.util.LocationCallback;
import com.ps.recycling2c.util.LocationHelper;
import com.ps.recycling2c.util.LocationResult;
import com.ps.recycling2c.util.skin.SkinCommonButton;
import com.ps.recycling2c.view.VerifyCodeEditView;

import skin.support.annotation.Skinable;

/**
 * 登陆或者注册界面
 */
@Skinable
public class LoginActivity extends BaseActivity implements VerifyCodeCountDownView.OnClickCountDownViewListener,
        LocationLoginPresenter.LocationLoginView, SkinCommonButton.OnLoadingStatusListener, VerifyCodeEditView
        .OnCodeFinishListener {

    /**
     * Intent extra key; when true, onLoadingFinished routes to the main page before closing this
     * screen, unless UserSession.shouldOpenHome is set, which is checked first.
     */
    public static final String EXTRA_SUCCESS_TO_ORDER_PAGE = "success_to_order_page";

    @BindView(R.id.register_phone_text_view)
    TextView mPhoneTextView;
    @BindView(R.id.register_confirm_btn)
    SkinCommonButton mRegisterButton;
    @BindView(R.id.register_verify_code_text_view)
    VerifyCodeCountDownView mCountDownView;
    @BindView(R.id.register_agree_button)
    LinearLayout mRegisterAgreeButton;
    @BindView(R.id.verification_code_view)
    VerifyCodeEditView mVerifyCodeEditView;
    @BindView(R.id.edit_inviter_code)
    EditText mInviterEditView;
    @BindView(R.id.iv_clean_edit)
    ImageView mCleanEdit;
    @BindView(R.id.ll_inviter_layout)
    LinearLayout mInviterLayout;
    @BindView(R.id.tv_input_hint)
    TextView mInputHint;

    /**
     * Set by onEditFinish, and the only value refreshSubmitButton looks at when enabling the
     * submit button.
     */
    boolean verifyCodeComplete = false;
    /**
     * True when the inviter field is empty or holds exactly 6 or 11 characters; it is checked on
     * the submit click, not when the button is enabled.
     */
    boolean inviterCodeValid = true;

    private LocationLoginPresenter presenter;

    private String userPhone;
    /**
     * Token handed over by the presenter in onLoginFailed; while it is set, a submit click skips
     * the inviter branch and goes straight to submitRegistration, and showError resets it to null.
     */
    private String verifyToken;
    private boolean successToOrderPage = false;
    private LocationHelper locationHelper;
    /**
     * Code captured before the asynchronous location lookup, so the location callbacks submit the
     * code that was current at click time.
     */
    private String pendingVerifyCode;
    /**
     * Read from the "is_register" extra; it switches the button text, the agreement and inviter
     * rows, and whether submitRegistration waits for a location.
     */
    private boolean isRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        hideTitleShadow();
        readIntentExtras();
        initViews();
        initPresenter();
        showPhoneNumber();
    }

    private void initViews() {
        mCountDownView.setOnClickCountDownViewListener(this);
        mRegisterButton.setOnStatusListener(this);
        mVerifyCodeEditView.setOnCodeFinishListener(this);

        // Starts disabled until the code view reports a complete code through onEditFinish.
        mRegisterButton.setEnableClick(false);
        mRegisterAgreeButton.setVisibility(isRegister ? View.VISIBLE : View.GONE);
        mInviterLayout.setVisibility(isRegister ? View.VISIBLE : View.GONE);
        mRegisterButton.setText(isRegister ? ResourceUtils.getString(R.string.string_register) : ResourceUtils
                .getString(R.string.string_login));

        if (isRegister) {
            KeyboardUtil.showKeyboard(this, mInviterEditView);
            // Caps inviter input at 11 characters, the longer of the two accepted lengths, with
            // CodeInputFilter applied after it.
            mInviterEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter
                    (11), new CodeInputFilter(6)});
            mInviterEditView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The clear icon and the hint swap visibility, so exactly one of them shows
                    // depending on whether the field is empty.
                    mCleanEdit.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                    mInputHint.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                    // 邀请码为 6 位，邀请人手机号为 11 位
                    if (!TextUtils.isEmpty(s) && s.length() != 6 && s
                            .length() != 11) {
                        // For example, 5 characters marks the inviter invalid, while 6 characters,
                        // 11 characters or an empty field leave it valid.
                        inviterCodeValid = false;
                    } else {
                        inviterCodeValid = true;
                    }
                    // Called on every change, although the button state depends only on
                    // verifyCodeComplete.
                    refreshSubmitButton();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }


    public void readIntentExtras() {
        // All three extras have defaults when absent: no order redirect, a null phone
        // (showPhoneNumber then leaves the text view unchanged) and login mode.
        successToOrderPage = getIntent().getBooleanExtra(EXTRA_SUCCESS_TO_ORDER_PAGE, false);
        userPhone = getIntent().getStringExtra("user_phone");
        isRegister = getIntent().getBooleanExtra("is_register", false);
    }

    private void initPresenter() {
        presenter = new LoginPresenter(this);
        // The countdown runs as soon as the screen opens; tapping the view later calls
        // onCountDownViewClick, and the presenter's showProgress callback restarts it.
        mCountDownView.startCountDown();
    }

    public void showPhoneNumber() {
        if (StringUtils.isEmpty(userPhone))
            return;

        mPhoneTextView.setText(PhoneUtils.formatPhone(userPhone));
    }

    @OnClick(R.id.register_agree_button)
    void handleOnClickAgreeButton(View v) {
        // The agreement page opens only when LoginChecker reports a logged-in session and
        // AppConfig supplies a non-empty URL; otherwise the click is ignored.
        if (!LoginChecker.getInstance().isLogin()) {
            return;
        }
        String url = AppConfig.getInstance().getRegisterAgreementUrl();

        if (TextUtils.isEmpty(url))
            return;

        AgreementWebActivity.openPage(this, url);
    }

    @OnClick(R.id.register_confirm_btn)
    void handleOnClickRegisterButton(View view) {
        // Loading starts before the branch, so every path that does not reach the presenter must
        // call finishLoading(false) to restore the button.
        mRegisterButton.showLoading();
        InputUtils.hideKeyboard(this);

        // Despite the local name, this is the inviter field's text, not the SMS code.
        String verifyCode = mInviterEditView.getText().toString();
        // An empty inviter field, or a token already received through onLoginFailed, submits the
        // SMS code directly; otherwise the inviter text goes to the presenter if it passed the
        // length check.
        if (TextUtils.isEmpty(verifyCode) || !TextUtils.isEmpty(verifyToken)) {
            submitRegistration(mVerifyCodeEditView.getVerifyCodeString());
        } else {
            if (inviterCodeValid) {
                presenter.loginWithToken(verifyCode);
            } else {
                ToastUtils.showToast(this, ResourceUtils.getString(R.string.login_inviter_phone_invalid));
                mRegisterButton.finishLoading(false);
            }
        }
    }

    @OnClick(R.id.iv_clean_edit)
    void handleOnClickCleanEdit(View view) {
        // Clearing the inviter field is ignored unless LoginChecker reports a logged-in session.
        if (!LoginChecker.getInstance().isLogin()) {
            return;
        }
        mInviterEditView.setText("");
    }

    @Override
    public void onEditFinish(boolean finish) {
        verifyCodeComplete = finish;
        refreshSubmitButton();
    }

    private void submitRegistration(String verifyCode) {
        // Login mode submits at once with a null location, while register mode defers to the
        // location lookup below.
        if (!isRegister) {
            presenter.onLocationResolved(isRegister, userPhone, verifyCode, verifyToken, null);
            return;
        }
        pendingVerifyCode = verifyCode;
        if (locationHelper == null) {
            // Created once and reused on later submits; both outcomes call onLocationResolved,
            // with a null result on error, so a failed lookup still submits.
            locationHelper = new LocationHelper(this, new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult result) {
                    presenter.onLocationResolved(isRegister, userPhone, pendingVerifyCode,
                            verifyToken, result);
                }

                @Override
                public void onLocationError(int errCode, String errDescription) {
                    presenter.onLocationResolved(isRegister, userPhone, pendingVerifyCode,
                            verifyToken, null);
                }
            });
        }
        // Runs on every register-mode submit, including resubmits from onLoginFailed and from the
        // inviter dialog.
        locationHelper.startLocation(this);
    }

    @Override
    public void onLoadingFinished() {
        // This flag takes priority: it opens MainActivity and skips both the order redirect and
        // finishActivity below.
        if (UserSession.shouldOpenHome) {
            ActivityUtils.startActivity(this, MainActivity.class, true, true);
            return;
        }

        if (successToOrderPage) {
            // The order redirect goes through PageRouter's URI handler with the MAIN_PAGE_10 route
            // type before the screen closes.
            PageRouter.handleUri(this, "EXAMPLE://native?type=" + PageRouter.RouteType.MAIN_PAGE_10);
        }
        ActivityUtils.finishActivity(this);
    }

    @Override
    public void onCountDownViewClick() {
        // Tapping the countdown view asks the presenter for a code again for the same phone.
        presenter.loginWithPhone(userPhone);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login_layout;
    }

    @Override
    public void showLoading() {
        LoadingUtils.showCancelableLoading(this);
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    @Override
    public void onComplete(String content) {
    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
        mRegisterButton.finishLoading(true);
        ToastUtils.showToast(this, ResourceUtils.getString(R.string.login_success_tip));

        // The phone from the intent fills in when the returned user record has none.
        if (StringUtils.isEmpty(userBean.getPhone())) {
            userBean.setPhone(userPhone);
        }

        // The user type is stored in preferences separately from the session object saved next.
        SpUtil.putInt("PREF_ACCOUNT_USER_TYPE", userBean.getUserType());

        UserSession.getInstance().saveUser(userBean);
        // Posted after saveUser, so subscribers reacting to this event run after the user has been
        // saved.
        EventPoster.post("key_event_login_success");
        //绑定极光推送标记。
        PushHelper.setAlias(this, IdentityUtils.getUserId(userPhone));
        // The push alias and the login tracking both use an id derived from userPhone, not from
        // userBean.
        AnalyticsTracker.trackLogin(IdentityUtils.getUserId(userPhone));
        if (isRegister) {
            AnalyticsTracker.trackRegisterSuccess();
        }
    }

    @Override
    public void showError(String errorCode, String error) {
        // Any error resets the attempt: loading ends, the entered code is cleared and the token is
        // dropped, so the next click starts without it.
        mRegisterButton.finishLoading(false);
        mVerifyCodeEditView.clearCode();
        verifyToken = null;
        // Codes in the ErrorCodes no-retry set suppress only the toast; the reset above still
        // happens.
        if (ErrorCodes.isNoRetryCode(errorCode)) {
            return;
        }

        ToastUtils.showToast(this, error);
    }

    @Override
    public void saveLoginInfo(String errorCode, String error) {
        // Same toast filtering as showError, but nothing is reset here.
        if (ErrorCodes.isNoRetryCode(errorCode)) {
            return;
        }
        ToastUtils.showToast(this, error);
    }

    @Override
    public void onLoginFailed(String toke) {
        // Stores the presenter's token and resubmits at once with the current code; the stored
        // token also makes later submit clicks bypass the inviter branch.
        verifyToken = toke;
        submitRegistration(mVerifyCodeEditView.getVerifyCodeString());
    }

    @Override
    public void showProgress() {
        // Presenter callback used to restart the code countdown.
        mCountDownView.startCountDown();
    }

    @Override
    public void saveLocation(final String errorCode, String
            error) {


        // setCancelable(false) leaves the two buttons as the only way out of this confirmation
        // dialog.
        final SimpleMsgDialog dialog = new SimpleMsgDialog(this);
        dialog.setCancelable(false);
        dialog.addTitle(ResourceUtils.getString(R.string.inviter_title_tip));
        dialog.addContentView(ResourceUtils.getString(R.string.inviter_message_tip));
        dialog.addYesAndNoButton(ResourceUtils.getString(R.string.inviter_button_yes),
                ResourceUtils.getString(R.string.inviter_button_no));
        // Yes resubmits with the current code; either button then dismisses the dialog and ends
        // the button's loading state.
        dialog.setOnDialogButtonClickListener((dialog1, id, data) -> {
            if (SimpleMsgDialog.ID_BUTTON_YES == id) {
                submitRegistration(mVerifyCodeEditView.getVerifyCodeString());
            }
            dialog.dismiss();
            mRegisterButton.finishLoading(false);
            return false;
        });
        dialog.show();
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        super.onEventMainThread(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownView != null) {
            mCountDownView.onDestroy();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        // locationHelper is created lazily, so it is null unless a register-mode submit happened;
        // otherwise it is stopped, destroyed and released.
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper.destroy();
            locationHelper = null;
        }
    }

    @Override
    public void onLoadingStopped() {

    }

    @Override
    protected String getTitleContent() {
        return "";
    }

    private void refreshSubmitButton() {
        if (verifyCodeComplete) {
            mRegisterButton.setEnableClick(true);
        } else {
            mRegisterButton.setEnableClick(false);
        }
    }

}
