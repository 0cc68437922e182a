/*
 * Second step of the store payment flow. It shows the amount and store from the StorePayInfoBean
 * extra, lets the user resend an SMS code through LoadingPresenter and type it into
 * VerifyCodeEditView, then submits the bean with that code through StorePresenter. The commit
 * button stays disabled until the edit view reports a complete code. Of the StorePayPresenter
 * callbacks, loadStoreInfo opens PaySuccessActivity with the same bean, and submitPay shows the
 * given message. Both presenters are created in onCreate and released in onDestroy.
 */
package com.ps.recycling2c.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.KeyboardUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.StorePayInfoBean;
import com.ps.recycling2c.bean.resp.StoreInfoResp;
import com.ps.recycling2c.contract.StorePayView;
import com.ps.recycling2c.presenter.StorePresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.widget.VerifyCodeCountDownView;
import com.ps.recycling2c.util.LoadingPresenter;
import com.ps.recycling2c.view.VerifyCodeEditView;

public class ConfirmOrderActivity extends BaseActivity implements StorePayView.StorePayPresenter,
        VerifyCodeCountDownView.OnClickCountDownViewListener, LoadingPresenter.SelectionCallback,
        VerifyCodeEditView.OnCodeFinishListener {

    @BindView(R.id.button_commit)
    CommonButton buttonCommit;
    @BindView(R.id.verify_code_text_view)
    VerifyCodeCountDownView mCountDownView;
    @BindView(R.id.verification_code_view)
    VerifyCodeEditView mVerifyCodeEditView;
    @BindView(R.id.number_text)
    TextView numberText;
    @BindView(R.id.merchant_text)
    TextView merchantText;

    /**
     * Read from the intent in onCreate. It gains the SMS code in onClickedCommit and is then
     * passed on to the success page.
     */
    private StorePayInfoBean payInfo;
    private StorePayView orderPresenter;
    private LoadingPresenter verifyCodePresenter;
    public static final String EXTRA_STORE_PAY_INFO = "extra_store_pay_info";

    /**
     * Serializes the bean into the extra that onCreate reads back. onCreate needs that extra, so
     * the page should be opened this way.
     */
    public static void start(Activity activity, StorePayInfoBean bean) {
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putExtra(EXTRA_STORE_PAY_INFO, bean);
        ActivityUtils.startActivity(activity, intent, false);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected String getTitleContent() {
        return getString(R.string.string_shopping_certain_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        mRootLayout.setBackgroundColor(Color.WHITE);

        mCountDownView.setOnClickCountDownViewListener(this);
        // Starts the countdown on entry, just as onCountDownViewClick restarts it after each
        // resend.
        mCountDownView.startCountDown();

        mVerifyCodeEditView.setOnCodeFinishListener(this);
        mVerifyCodeEditView.setHint("");

        // Commit stays disabled until onEditFinish reports a complete code.
        buttonCommit.setEnableClick(false);

        // Requires the extra put by start; if it is absent, payInfo is null and the next line
        // throws.
        payInfo = (StorePayInfoBean) getIntent().getSerializableExtra(EXTRA_STORE_PAY_INFO);
        numberText.setText(payInfo.getAmount());
        merchantText.setText(payInfo.getStoreName());

        orderPresenter = new StorePresenter(this);
        verifyCodePresenter = new LoadingPresenter(this, this);

        KeyboardUtils.showKeyboard(mVerifyCodeEditView.getEditView(), 500);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCountDownViewClick() {
        // Resends only for a logged-in user; otherwise the countdown is not restarted either.
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        // Requests a new code for the same amount that PaymentActivity formatted and stored in the
        // bean.
        verifyCodePresenter.send(payInfo.getAmount());
        mCountDownView.startCountDown();
    }

    @Override
    public void onEditFinish(boolean isFinished) {
        // Enables commit only while the edit view reports a finished code, so deleting a digit
        // disables it again.
        if (isFinished) {
            buttonCommit.setEnableClick(true);
        } else {
            buttonCommit.setEnableClick(false);
        }
    }

    @OnClick(R.id.button_commit)
    public void onClickedCommit() {
        // The loading stays up until loadStoreInfo or submitPay dismisses it.
        LoadingUtils.showLoading(this);
        // The code must be written into the bean before submitting, because the presenter receives
        // the whole bean.
        payInfo.setSmsCode(mVerifyCodeEditView.getVerifyCodeString());
        orderPresenter.showPayInfo(payInfo);
    }

    @Override
    public void loadStoreInfo() {
        // Forwards the bean, now carrying the SMS code, to the success page.
        LoadingUtils.dismissLoading();
        PaySuccessActivity.start(this, payInfo);
    }

    @Override
    public void fetchStoreInfo(String code, String msg) {

    }

    @Override
    public void onSelected(int id) {

    }

    @Override
    public void showStoreInfo(StoreInfoResp storeInfoResp) {

    }

    @Override
    public void submitPay(String code, String msg) {
        // Hides the loading shown in onClickedCommit and shows the given message.
        LoadingUtils.dismissLoading();
        ToastUtils.show(getApplicationContext(), msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter is released and then nulled, so the null checks turn a repeated pass into
        // a no-op.
        if (orderPresenter != null) {
            orderPresenter.onDestroy2();
            orderPresenter = null;
        }

        if (verifyCodePresenter != null) {
            verifyCodePresenter.destroy();
            verifyCodePresenter = null;
        }
    }

    @Override
    public void onComplete(String verificationCode) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }
}
