/*
 * Shows the outcome of a scanned QR code. The scanned text arrives in the "qrc_result" intent
 * extra and, when present, goes to an OrderSubmitPresenter through showConfirm while a background
 * loading view is shown. The presenter answers through one of two callbacks. confirmAction reveals
 * the content and schedules a 5-second timer that starts the ViewPresenter. submitConfirm shows
 * either an account-error dialog or an error message. Both the ViewPresenter's onComplete callback
 * and a "finish_recycle" event lead to gotoRecycleSuccessPage, which opens RecycleSuccessActivity
 * once. onDestroy releases the presenter, stops the helper and cancels the pending timer.
 */
package com.ps.recycling2c.qrc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import butterknife.OnClick;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.AsyncExecutor;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.ps.recycling2c.R;
import com.ps.recycling2c.contract.ConfirmView;
import com.ps.recycling2c.presenter.OrderSubmitPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.util.PhoneCallHelper;
import com.ps.recycling2c.util.ViewPresenter;

/**
 * 扫一扫结果页面
 */

public class QrCodeScannerSuccessActivity extends BaseActivity
        implements ConfirmView.ConfirmPresenter, ViewPresenter.ViewPresenterCallback {

    private ConfirmView scanResultPresenter;
    private ViewPresenter timeoutHelper;
    private String qrcResult;
    /**
     * Set by the first gotoRecycleSuccessPage call, so that onComplete and the "finish_recycle"
     * event, whichever comes second, cannot open the success page again.
     */
    private boolean finished = false;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_scanner_success_layout;
    }

    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString2(R.string.string_scanner_success);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupCommonStatusBar();

        // A missing or empty extra takes the failure branch, where no presenter, helper or
        // runnable is created. The later null checks in onTimeout, onDestroy and
        // onExceptionAllViewClick then skip their work.
        qrcResult = getIntent().getStringExtra("qrc_result");

        if(StringUtils.isEmpty(qrcResult)){
            getTitleBar().setTitle(ResourceUtils.getString2(R.string.string_qrc_failed));
            endBackgroundLoading();
            getExceptionView()
                    .setMessage(ResourceUtils.getString2(R.string.string_scanner_data_error))
                    .setIcon(R.drawable.icon_load_failed)
                    .show();

        }else {
            getTitleBar().setTitle(ResourceUtils.getString2(R.string.string_scanner_success));

            scanResultPresenter = new OrderSubmitPresenter(this);
            scanResultPresenter.showConfirm(qrcResult);

            startBackgroundLoading();

            timeoutHelper = new ViewPresenter(this, this);

            // Built here but only scheduled by confirmAction; on the failure branch it stays null.
            timeoutRunnable = () -> QrCodeScannerSuccessActivity.this.onTimeout();
        }

    }

    /**
     * Delay in milliseconds between confirmAction and the start of the ViewPresenter.
     */
    private static final int ACK_TIME_OUT = 5000;// 5秒超时时间
    private Runnable timeoutRunnable;

    private void onTimeout() {
        if (timeoutHelper == null)
            return;
        timeoutHelper.start();

    }

    @Override
    public void confirmAction() {
        showContentView();
        // The timer starts only after the presenter confirms. onDestroy cancels it so the helper
        // is not started after the screen is gone.
        AsyncExecutor.schedule(2, timeoutRunnable, ACK_TIME_OUT);
    }

    @Override
    public void submitConfirm(String orderNo, String message) {
        endBackgroundLoading();
        // An order number of "-1" selects the account-error dialog. Back and outside touches
        // cannot dismiss it, so the user must pick customer service or close. Any other value
        // shows the given message in the exception view.
        if ("-1".equals(orderNo)) {
            SimpleMsgDialog dialog = new SimpleMsgDialog(this);
            dialog.addTitle(getString(R.string.camera_scan_account_error_title));
            dialog.addMessageView(getString(R.string.camera_scan_account_error_tip));
            dialog.addYesAndNoButton(
                    ResourceUtils.getString2(R.string.camera_connect_customer_service),
                    ResourceUtils.getString2(R.string.camera_close));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnDialogButtonClickListener(QrCodeScannerSuccessActivity.this::onDialogButtonClick);
            dialog.show();

        } else {
            getExceptionView()
                    .setMessage(message)
                    .setIcon(R.drawable.icon_load_failed)
                    .show();

        }
    }

    /**
     * Yes calls the service phone and No finishes the activity. The dialog is dismissed in every
     * case, and false is returned to the dialog listener.
     */
    private boolean onDialogButtonClick(SimpleMsgDialog dialog, int id, Object params) {
        if (id == SimpleMsgDialog.ID_BUTTON_YES) {
            PhoneCallHelper.callServicePhone(this);
        } else if (id == SimpleMsgDialog.ID_BUTTON_NO) {
            ActivityUtils.finishActivity(this);
        }

        dialog.dismiss();

        return false;
    }

    @OnClick(R.id.scanner_complete_button)
    void handleOnClickCompleteButton(){
        ActivityUtils.finishActivity(this);
    }

    @Override
    protected void onDestroy() {

        if(scanResultPresenter != null){
            scanResultPresenter.onDestroy2();
        }
        if (timeoutHelper != null){
            timeoutHelper.stop();
        }

        AsyncExecutor.cancel(timeoutRunnable);
        super.onDestroy();
    }

    @Override
    public void onExceptionAllViewClick(){
        super.onExceptionAllViewClick();

        // A retry resends the same scanned text. On the failure branch there is no presenter, so
        // tapping the exception view does nothing beyond the base behaviour.
        if (scanResultPresenter != null) {
            scanResultPresenter.showConfirm(qrcResult);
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
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);

        // This is the key that RecycleSuccessActivity.refreshBill posts once its bill is shown.
        if (message.key.equals("finish_recycle")) {
            gotoRecycleSuccessPage();
        }
    }

    @Override
    public void onComplete() {
        gotoRecycleSuccessPage();
    }

    /**
     * The method is synchronized, so the check and set of finished happen together and only the
     * first caller starts RecycleSuccessActivity.
     */
    public synchronized void gotoRecycleSuccessPage(){
        if(finished){
            return;
        }
        finished = true;
        ActivityUtils.startActivity(this, RecycleSuccessActivity.class, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1000 is handled. A granted first permission dials the service number;
        // a denial or an empty result shows a toast and closes the screen.
        if(requestCode == 1000){
            if (grantResults.length > 0&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhoneCallHelper.dialServicePhone(this);
            }else {
                ToastUtils.show(getApplicationContext(), getString(R.string.string_permission_cancel));
                ActivityUtils.finishActivity(this);
            }
        }
    }

    @Override
    public Context getContext() {
        return QrCodeScannerSuccessActivity.this;
    }

}
