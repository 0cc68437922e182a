/*
 * Runs a CancelAccountTask behind the model's loading state. clearPasswordFields shows loading,
 * and both outcomes stop it before calling the model. On error the model gets changePassword with
 * the code and message; on success it gets submitPassword.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.CancelAccountTask;
import com.ps.recycling2c.contract.ModifyPasswordView;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;

public class PaymentPresenter extends BasePresenter<ModifyPasswordView.ModifyPasswordPresenter> implements ModifyPasswordView {

    /**
     * Nothing in this class cancels this task, since onDestroy2 is empty.
     */
    private CancelAccountTask accountTask;

    public PaymentPresenter(ModifyPasswordView.ModifyPasswordPresenter model) {
        super(model);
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
    public void onDestroy2() {

    }

    @Override
    public void clearPasswordFields() {

        model.showLoading();
        accountTask = new CancelAccountTask();

        accountTask.execute(new ResponseCallback<Object>() {
            @Override
            public boolean shouldProcess(String errorMsg, String errorCode, Object object) {
                // Loading is stopped first on both paths, so the model sees it cleared before it
                // handles the result.
                model.stopLoading();
                model.changePassword(errorCode,errorMsg);
                return false;
            }

            @Override
            public void onSuccess(Object dataBean) {
                model.stopLoading();
                model.submitPassword();
            }
        });
    }
}
