/*
 * Requests the user's last order type with a parameterless request, showing loading before the
 * request and stopping it on either outcome. The response goes to showLastOrderType and the error
 * code and message to fetchLastOrderType. onDestroy2 cancels the most recent request, if there is
 * one.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.LastOrderTypeRequest;
import com.ps.recycling2c.bean.req.NotParamReq;
import com.ps.recycling2c.bean.resp.LastOrderTypeResp;
import com.ps.recycling2c.contract.LastOrderTypeView;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

public class LastOrderTypePresenter extends BasePresenter<LastOrderTypeView.LastOrderTypePresenter> implements LastOrderTypeView {

    private LastOrderTypeRequest lastOrderTask;
    /**
     * Copies the inherited model field once, right after the superclass constructor has run.
     */
    private final LastOrderTypeView.LastOrderTypePresenter mvpView = model;

    public LastOrderTypePresenter(LastOrderTypeView.LastOrderTypePresenter presenter) {
        super(presenter);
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
        if (lastOrderTask == null) return;
        lastOrderTask.cancel();
    }

    @Override
    public void loadLastOrderType() {
        mvpView.showLoading();
        // A new task replaces the field on every call, so only the latest request can be
        // cancelled.
        lastOrderTask = new LastOrderTypeRequest(new NotParamReq());
        lastOrderTask.execute(new ResponseCallback<LastOrderTypeResp>() {
            @Override
            public void onSuccess(LastOrderTypeResp response) {
                mvpView.stopLoading();
                mvpView.showLastOrderType(response);
            }

            @Override
            public boolean shouldProcess(String message, String code, Object response) {
                mvpView.stopLoading();
                mvpView.fetchLastOrderType(code,message);
                // The value returned to the framework depends only on the error code.
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }
}
