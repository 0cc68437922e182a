/*
 * Screen where a logged-in user enters a four-digit SMS code to finish binding either a bank card
 * or a WeChat account, chosen by which serializable extra ("bank_req_info" or "wx_req_info") the
 * launching intent carries. onCreate shows the masked phone tip, then initData picks the matching
 * presenter, requests the first code through mSmsCodePresenter, and wires up the count-down view
 * and the text watcher. The submit button stays disabled until exactly four characters are typed.
 * Tapping it hands the bank fields plus the code, or the WeChat fields, to the chosen presenter,
 * whose callbacks stop the button's loading state, record analytics and open
 * BindBankResultActivity. onDestroy releases each presenter that was created.
 */
package com.ps.recycling2c.account.bank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.FormatUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.widget.AlphaImageView;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.BankReqInfoParam;
import com.ps.recycling2c.bean.req.BindWeChatReq;
import com.ps.recycling2c.contract.OrderInfoView;
import com.ps.recycling2c.contract.PayView;
import com.ps.recycling2c.presenter.BindAccountPresenter;
import com.ps.recycling2c.presenter.BindBankPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.helper.ClearTextBinder;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore2;
import com.ps.recycling2c.frameworkmodule.widget.VerifyCodeCountDownView;
import com.ps.recycling2c.util.LoadingPresenter;
import com.ps.recycling2c.view.RuleDialog;

public class BindVerifyCodeActivity extends BaseActivity implements OrderInfoView.OrderInfoPresenter,
        PayView.PayPresenter, VerifyCodeCountDownView.OnClickCountDownViewListener, LoadingPresenter.SelectionCallback {

    @BindView(R.id.bind_phone_text_view)
    TextView mPhoneTextView;
    @BindView(R.id.bind_verify_code_edit_view)
    EditText mEditView;
    @BindView(R.id.bind_card_verify_code_clear_view)
    AlphaImageView mClearView;
    @BindView(R.id.new_bind_bank_verify_code_text_view)
    VerifyCodeCountDownView mCountDownView;
    @BindView(R.id.bind_submit_verify_code_button)
    CommonButton mSubmitButton;

    private BankReqInfoParam mBankInfo;//绑定银行卡信息
    private BindWeChatReq mWeChatInfo;//绑定微信账号信息
    /**
     * At most one of these two presenters is created, in initData; the other stays null, so submit
     * and onDestroy both check for null before using them.
     */
    private OrderInfoView mBankBindPresenter;
    private PayView mWeChatBindPresenter;

    /**
     * Built with this activity as its callback; load() asks it for a code, and its onSelected
     * callback counts the send and restarts the count-down.
     */
    private LoadingPresenter mSmsCodePresenter;
    /**
     * Number of onSelected calls so far, reported to analytics with the first bank submit only.
     */
    private int mSendCount = 0;
    /**
     * Cleared after the first bank submit so the card-verification analytics event fires once per
     * screen.
     */
    private boolean mFirstSubmit = true;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bind_verify_code_layout;
    }

    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString2(R.string.string_sms_verify_code_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        showPhoneTip();
        initData();
    }

    /**
     * Bank info wins when both extras are present, because the WeChat branch is an else-if; with
     * neither extra, no bind presenter exists and submit only shows the request-error toast.
     */
    private void initData() {
        // Disabled up front so an empty field can't be submitted; the text watcher below is what
        // enables it.
        mSubmitButton.setEnableClick(false);
        mBankInfo = (BankReqInfoParam) getIntent().getSerializableExtra("bank_req_info");
        mWeChatInfo = (BindWeChatReq) getIntent().getSerializableExtra("wx_req_info");

        if (mBankInfo != null) {
            mBankBindPresenter = new BindBankPresenter(this);
        } else if (mWeChatInfo != null) {
            mWeChatBindPresenter = new BindAccountPresenter(this);
        }
        ClearTextBinder.bindClearButton(mEditView, mClearView);
        mSmsCodePresenter = new LoadingPresenter(this, this);
        // The first code request happens as soon as the screen opens, without a tap on the
        // count-down view.
        mSmsCodePresenter.load();
        mCountDownView.setOnClickCountDownViewListener(this);
        mEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enabled only at exactly four characters; for example, typing a fifth character
                // or deleting one disables it again. The early return avoids re-enabling a button
                // that is already enabled.
                if (isCodeNotEmpty() && isCodeComplete()) {
                    if (mSubmitButton.isEnabled()) return;
                    mSubmitButton.setEnableClick(true);
                } else {
                    mSubmitButton.setEnableClick(false);
                }
            }
        });
    }

    /**
     * Replaces the #phone# placeholder in the string resource with the stored phone number masked
     * by FormatUtils, then renders the result as HTML; an empty resource leaves the text view
     * untouched.
     */
    private void showPhoneTip() {
        String tip = ResourceUtils.getString2(R.string.string_submit_verify_code_tip);
        if (StringUtils.isEmpty(tip)) return;
        final String phoneTip = tip.replace("#phone#", FormatUtils.maskPhone(UserInfoStore2.getPhone()));
        mPhoneTextView.setText(Html.fromHtml(phoneTip));
    }

    /**
     * Does nothing for a logged-out user. A bank bind passes card number, bank name, holder name,
     * ID number, phone and the typed code; a WeChat bind passes openId, wxNumber and nickName and
     * does not send the typed code.
     */
    @OnClick(R.id.bind_submit_verify_code_button)
    void handleOnClickSubmitButton(View view) {
        if (!LoginChecker.getInstance().isLoggedIn()) {
            return;
        }
        if (mBankInfo != null && mBankBindPresenter != null) {
            if (mFirstSubmit) {
                AnalyticsTracker.trackCardVerification(StringUtils.intToString(mSendCount));
                mFirstSubmit = false;
            }
            // The loading state is cleared later by the presenter's result callbacks, such as
            // loadOrderInfo or fetchOrderInfo.
            mSubmitButton.startLoading();
            mBankBindPresenter.showOrderInfo(mBankInfo.bankNum, mBankInfo.bankName,
                    mBankInfo.userName, mBankInfo.idCardNum, mBankInfo.phone, mEditView.getText().toString());
        } else if (mWeChatInfo != null && mWeChatBindPresenter != null) {
            mSubmitButton.startLoading();
            mWeChatBindPresenter.showPayDialog(mWeChatInfo.openId, mWeChatInfo.wxNumber, mWeChatInfo.nickName);
        } else {
            ToastUtils.showToast(BindVerifyCodeActivity.this, ResourceUtils.getString2(R.string.string_req_error));
        }
    }

    /**
     * Shows RuleDialog with argument 1, again only for a logged-in user.
     */
    @OnClick(R.id.bind_rule_tip_text_view)
    void handleOnClickQuestionButton(View view) {
        if (!LoginChecker.getInstance().isLoggedIn()) {
            return;
        }
        RuleDialog dialog = new RuleDialog(this, 1);
        dialog.show();
    }

    /**
     * Each call adds one to mSendCount and restarts the count-down, whether the code request came
     * from initData or from a tap on the count-down view.
     */
    @Override
    public void onSelected(int position) {
        mSendCount++;
        mCountDownView.startCountDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSmsCodePresenter != null) {
            mSmsCodePresenter.destroy();
        }
        if (mBankBindPresenter != null) {
            mBankBindPresenter.onDestroy2();
        }
        if (mWeChatBindPresenter != null) {
            mWeChatBindPresenter.onDestroy2();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Bank bind success: stops loading, posts bind_card_success so other screens can react, opens
     * the result page in its success state and records the analytics event.
     */
    @Override
    public void loadOrderInfo() {
        mSubmitButton.stopLoading(true);
        EventPoster.post("bind_card_success");
        BindBankResultActivity.startResultPage(true, "");
        showBindResult(true, "");
    }

    /**
     * Bank bind failure: analytics are recorded for every code. Code "-101" only shows msg as a
     * toast; codes that ErrorCodes marks as no-retry stop here without a result page; any other
     * code opens the result page with msg.
     */
    @Override
    public void fetchOrderInfo(String code, final String msg) {
        mSubmitButton.stopLoading(false);
        showBindResult(false, msg);
        if ("-101".equals(code)) {
            ToastUtils.showToast(this, msg);
            return;
        }
        if (ErrorCodes.isNoRetryCode(code)) {
            //禁止重试的错误码，不进结果页
            return;
        }
        BindBankResultActivity.startResultPage(false, msg);
    }

    /**
     * Sends the localized success or failure label, msg (or an empty string when msg is empty),
     * and the bank name, which is empty for a WeChat bind.
     */
    private void showBindResult(boolean isSuccess, String msg) {
        String result = ResourceUtils.getString2(isSuccess ? R.string.string_bind_success : R.string.string_bind_failed);
        String resultDesc = StringUtils.isEmpty(msg) ? "" : msg ;
        AnalyticsTracker.trackBindCard(result, resultDesc, mBankInfo != null ? mBankInfo.bankName : "");
    }

    private boolean isCodeNotEmpty() {
        String code = mEditView.getText().toString();
        return StringUtils.isNotEmpty(code);
    }

    private boolean isCodeComplete() {
        int length = mEditView.getText().length();
        return length == 4;
    }

    /**
     * Closes this screen when a back_to_user_center event arrives; events with other keys go only
     * to the base class.
     */
    @Override
    public void onEventMainThread(EventMessage msg) {
        super.onEventMainThread(msg);
        if (msg.key.equals("back_to_user_center")) {
            ActivityUtils.finishActivity(this);
        }
    }

    /**
     * A tap requests a new code; the count-down itself restarts only when onSelected is called.
     */
    @Override
    public void onCountDownViewClick() {
        mSmsCodePresenter.load();
    }

    @Override
    public Activity getPayActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onPayCancel(int payStatus) {
        mSubmitButton.stopLoading(true);
        EventPoster.post("bind_card_success");
        BindBankResultActivity.startResultPage(true, "");
    }

    @Override
    public void onPaySuccess(int status, String outTradeNo, String paymentInfo) {
        mSubmitButton.stopLoading(false);
    }

    @Override
    public void onPayStatus(int payStatus) {

    }

    @Override
    public void onPayError(int status, String errorCode, String errorCodeDesc, String paymentInfo) {

    }

}
