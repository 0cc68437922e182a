/*
 * Presenter that loads one recycle-bag order detail by id and passes it to the view callback,
 * which is held here as model. The loading indicator is shown before the request and stopped on
 * success or failure, and failures go to fetchDetail with code and message.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.RecycleBagOrderDetailTask;
import com.ps.recycling2c.bean.resp.RecycleBagOrderDetailResp;
import com.ps.recycling2c.contract.RecycleBagDetailView;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

public class RecycleBagOrderDetailPresenter extends BasePresenter<RecycleBagDetailView.RecycleBagDetailPresenter> implements
        RecycleBagDetailView {

    private RecycleBagOrderDetailTask orderDetailTask;

    public RecycleBagOrderDetailPresenter(RecycleBagDetailView.RecycleBagDetailPresenter detail) {
        super(detail);
    }

    @Override
    public void onDestroy2() {
        // Nothing is cancelled if loadDetail was never called; the field is not cleared after
        // cancelling.
        if (orderDetailTask == null) {
            return;
        }
        orderDetailTask.cancel();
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
    public void loadDetail(String id) {
        model.showLoading();
        // Each call creates a new task and replaces the field, so onDestroy2 cancels only the most
        // recent one.
        orderDetailTask = new RecycleBagOrderDetailTask(id);
        orderDetailTask.execute(new ResponseCallback<RecycleBagOrderDetailResp>() {
            @Override
            public void onSuccess(RecycleBagOrderDetailResp resp) {
                model.stopLoading();
                model.showDetail(resp);
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object p) {
                model.stopLoading();
                model.fetchDetail(code, msg);
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }
}
