/*
 * Presenter with three unbind actions that differ only in the request built from UnbindCardReq and
 * the status number reported back. loadStatus sends unbindCard and reports 1, showStatusList sends
 * unbindWx and reports 2, and clearStatus sends unbindAlipay and reports 3. Each action shows
 * loading, then on success calls changeStatus with its number, or on failure calls updateStatus
 * with the number, code and message.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.UnbindCardTask;
import com.ps.recycling2c.bean.req.UnbindCardReq;
import com.ps.recycling2c.contract.OrderStatusView;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

public class UnbindCardPresenter extends BasePresenter<OrderStatusView.OrderStatusPresenter> implements
        OrderStatusView {

    /**
     * Shared by all three actions; each call replaces it, so onDestroy2 cancels only the task from
     * the latest call.
     */
    private UnbindCardTask unbindCardTask;

    public UnbindCardPresenter(OrderStatusView.OrderStatusPresenter presenter) {
        super(presenter);
    }

    @Override
    public void onDestroy2() {
        if (unbindCardTask == null) {
            return;
        }
        unbindCardTask.cancel();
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
    public void loadStatus() {
        // The task is built before loading is shown; the number 1 passed back below is how the
        // view tells this action's result from the other two.
        unbindCardTask = new UnbindCardTask(new UnbindCardReq().unbindCard());
        model.showLoading();
        unbindCardTask.execute(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object resp) {
                model.stopLoading();
                model.changeStatus(1);
            }

            @Override
            public boolean shouldProcess(String errMsg, String errCode, Object replaceData) {
                model.stopLoading();
                // The same number 1 is passed on failure, together with the error code and
                // message.
                model.updateStatus(1, errCode, errMsg);
                return ErrorCodes.isNoRetryCode(errCode);
            }
        });
    }

    @Override
    public void showStatusList() {
        unbindCardTask = new UnbindCardTask(new UnbindCardReq().unbindWx());
        model.showLoading();
        unbindCardTask.execute(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object baseResp) {
                model.stopLoading();
                model.changeStatus(2);
            }

            @Override
            public boolean shouldProcess(String errMsg, String errCode, Object replaceData) {
                model.stopLoading();
                model.updateStatus(2, errCode, errMsg);
                return ErrorCodes.isNoRetryCode(errCode);
            }
        });
    }

    @Override
    public void clearStatus() {
        unbindCardTask = new UnbindCardTask(new UnbindCardReq().unbindAlipay());
        model.showLoading();
        unbindCardTask.execute(new ResponseCallback<Object>() {

            @Override
            public void onSuccess(Object baseResp) {
                model.stopLoading();
                model.changeStatus(3);
            }

            @Override
            public boolean shouldProcess(String errMsg, String errCode, Object replaceData) {
                model.stopLoading();
                model.updateStatus(3, errCode, errMsg);
                return ErrorCodes.isNoRetryCode(errCode);
            }
        });
    }
}
