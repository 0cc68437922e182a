/*
 * Fetches advertising positions for one ad number and hands the outcome to the model.
 * showAdvertise shows the model's loading state and starts an AdvertiseOptTask. The error message
 * and code, or the response's item list, are then routed back to the model. The running task is
 * kept in a field so onDestroy2 can cancel it, while the other lifecycle hooks and the two loading
 * overrides do nothing.
 */
package com.ps.recycling2c.presenter;

import android.content.Context;

import com.ps.recycling2c.api.AdvertiseOptTask;
import com.ps.recycling2c.bean.resp.AdvertiseOptResp;
import com.ps.recycling2c.contract.AdvertiseView;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;

public class AdvertisePresenter extends BasePresenter<AdvertiseView.AdvertisePresenter> implements AdvertiseView {

    private AdvertiseOptTask request;

    public AdvertisePresenter(AdvertiseView.AdvertisePresenter model) {
        super(model);
    }

    @Override
    public void onDestroy2() {

        if ( request == null) {
            return;
        }
        request.cancel();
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
    public void showAdvertise(String adNo) {

        // Each call replaces the stored task, so onDestroy2 cancels only the most recent one.
        request = new AdvertiseOptTask(adNo);

        model.showLoading();

        request.execute(new ResponseCallback<AdvertiseOptResp>() {
            @Override
            public boolean shouldProcess(String errorMsg, String errorCode, Object object) {
                model.fetchAdvertise(errorMsg, errorCode);
                return false;
            }

            @Override
            public void onSuccess(AdvertiseOptResp baseRequestResp) {

                model.showPositions(baseRequestResp.getItems());
            }
        });
    }

    @Override
    public Context getContext() {
        return model.getContext();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }
}
