/*
 * Adapts the verify-code contract for callers outside an activity. The constructor builds a
 * SubmitPresenter around this object, loadData asks it to start the countdown for a phone, and the
 * contract callbacks show or hide loading and forward results to a ResultCallback. Call release
 * when finished so the presenter's onDestroy2 runs.
 */
package com.ps.recycling2c.util;

import android.content.Context;

import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.ps.recycling2c.contract.VerifyCodeView;
import com.ps.recycling2c.presenter.SubmitPresenter;

@SuppressWarnings("WeakerAccess")
public class PresenterView implements VerifyCodeView.VerifyCodePresenter {

    private Context context;
    private VerifyCodeView presenter;
    private ResultCallback callback;

    public PresenterView(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
        presenter = new SubmitPresenter(this);
    }

    public void loadData(String phone) {
        presenter.showCountdown(phone);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showLoading() {
        LoadingUtils.showCancelableLoading(context);
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    /**
     * Forwards the phone to the constructor's callback; with no callback it does nothing.
     */
    @Override
    public void sendCode(String phone) {
        if (null == callback) {
            return;
        }
        callback.onResult(phone);
    }

    @Override
    public void verifyCode(String phone, String verifyCode) {
        ToastUtils.show(context, verifyCode);
    }

    public void release() {
        if (presenter != null) {
            presenter.onDestroy2();
        }
    }

    public interface ResultCallback {
        void onResult(String result);
    }

}
