/*
 * Sends a nickname update through UpdateNickNameTask and reports the result to the view held in
 * model. On success sendCode receives the same nickname; on failure verifyCode receives the error
 * code and message. Only the latest task is kept, and onDestroy2 cancels it if one was started.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.UpdateNickNameTask;
import com.ps.recycling2c.contract.VerifyCodeView;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;

public class SubmitPresenter extends BasePresenter<VerifyCodeView.VerifyCodePresenter>
        implements VerifyCodeView {
    private UpdateNickNameTask submitTask;

    public SubmitPresenter(final VerifyCodeView.VerifyCodePresenter view) {
        super(view);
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
        if (submitTask == null) {
            return;
        }
        submitTask.cancel();
    }

    @Override
    public void showCountdown(final String nickname) {
        this.submitTask = new UpdateNickNameTask(nickname);
        this.submitTask.execute(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(final Object resp) {
                // The nickname comes from the method argument, not from the response, which is not
                // read.
                model.sendCode(nickname);
            }

            @Override
            public boolean shouldProcess(final String error, final String code, final Object obj) {
                model.verifyCode(code, error);
                return false;
            }
        });
    }
}
