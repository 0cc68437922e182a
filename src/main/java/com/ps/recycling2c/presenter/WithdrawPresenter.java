/*
 * Submits a withdrawal and loads the withdrawal configuration, each through its own task.
 * showWithdrawal builds a WithdrawalReq from its four arguments. It reports to the model a
 * success, a failure for code "0", or any other error code and message. loadWithdrawalConfig
 * passes the config response, or the error message, code and object, to the model. Both error
 * paths return what ErrorCodes.isNoRetryCode says for the code, except the "0" case, which returns
 * false.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.WithdrawalConfigRequest;
import com.ps.recycling2c.api.WithdrawalTask;
import com.ps.recycling2c.bean.req.WithdrawalReq;
import com.ps.recycling2c.bean.resp.WithdrawalConfigResp;
import com.ps.recycling2c.contract.WithdrawalConfigView;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

public class WithdrawPresenter extends BasePresenter<WithdrawalConfigView.WithdrawalConfigPresenter> implements WithdrawalConfigView {

    /**
     * Compared with equals against the error code, so a null code does not match.
     */
    public static final String ZERO_STATUS = "0";

    private WithdrawalTask bindRequest;

    private WithdrawalConfigRequest configRequest;

    public WithdrawPresenter(WithdrawalConfigView.WithdrawalConfigPresenter model) {
        super(model);
    }

    @Override
    public void onDestroy2() {

        if (bindRequest != null) {
            bindRequest.cancel();
        }
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void showWithdrawal(int bankCode, String bankHead, String bankNo, int bankName) {

        // A new task replaces the field on each call, so onDestroy2 cancels only the latest
        // withdrawal.
        bindRequest = new WithdrawalTask(new WithdrawalReq(bankCode, bankHead, bankNo, bankName));

        bindRequest.execute(new ResponseCallback<Object>() {
            @Override
            public boolean shouldProcess(String errorMsg, String errorCode, Object object) {

                // error code "0" is reported as a failed withdrawal
                if (ZERO_STATUS.equals(errorCode)) {
                    model.onWithdrawFailed();
                    return false;
                }

                // Every other code, including null, reaches the model as a config fetch error with
                // its message.
                model.fetchWithdrawalConfig(errorCode, errorMsg);

                return ErrorCodes.isNoRetryCode(errorCode);
            }

            @Override
            public void onSuccess(Object dataBean) {

                model.onWithdrawSuccess();
            }
        });
    }

    /**
     * 加载提现配置
     */
    @Override
    public void loadWithdrawalConfig() {
        configRequest = new WithdrawalConfigRequest();

        configRequest.execute(new ResponseCallback<WithdrawalConfigResp>() {
            @Override
            public boolean shouldProcess(String errorMsg, String errorCode, Object object) {

                // Both config callbacks check the model for null before using it.
                if (model != null) {
                    model.submitWithdrawal(errorMsg, errorCode, object);
                }
                return ErrorCodes.isNoRetryCode(errorCode);
            }

            @Override
            public void onSuccess(WithdrawalConfigResp baseRequestResp) {

                if (model != null) {
                    model.showWithdrawalConfig(baseRequestResp);
                }
            }
        });

    }
}
