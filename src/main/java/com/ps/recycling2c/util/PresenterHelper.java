package com.ps.recycling2c.util;

import android.content.Context;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.ps.recycling2c.contract.OrderStatusView;
import com.ps.recycling2c.presenter.UnbindCardPresenter;

/**
 * Relays presenter results to a ResultCallback and routes loading dialogs and toasts to whichever
 * activity is current.
 */
public class PresenterHelper implements OrderStatusView.OrderStatusPresenter {

    /**
     * Created during field initialisation, before the constructor assigns resultCallback.
     */
    private OrderStatusView presenter = new UnbindCardPresenter(this);
    private ResultCallback resultCallback;
    public interface ResultCallback {
        void onResult(int result);
    }

    public PresenterHelper(ResultCallback callback) {
        resultCallback = callback;
    }

    public void start(){
        presenter.loadStatus();
    }

    public void resume(){
        presenter.showStatusList();
    }

    public void pause(){
        presenter.clearStatus();
    }

    @Override
    public Context getContext() {
        // Whatever activity is in front at call time, which may not be the one that created this
        // helper.
        return ActivityUtils.currentActivity();
    }

    @Override
    public void showLoading() {
        LoadingUtils.showCancelableLoading(ActivityUtils.currentActivity());
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    @Override
    public void changeStatus(int status) {
        if (null == resultCallback) return;
        resultCallback.onResult(status);
    }

    @Override
    public void updateStatus(int i, String s, String msg) {
        // msg is toasted only while a callback is set.
        if (null == resultCallback) return;
        ToastUtils.showToast(ActivityUtils.currentActivity(),msg);
    }

    public void destroy(){
        if (null != presenter) {
            presenter.onDestroy2();
        }
    }
}
