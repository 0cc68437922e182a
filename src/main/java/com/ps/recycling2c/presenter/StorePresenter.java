/*
 * Runs two independent store requests and reports their results to the view held in model.
 * changePayType loads store information for a pay type and either shows it or reports the error.
 * showPayInfo submits a StorePayInfoBean and, on success, asks the view to reload through
 * loadStoreInfo. Each field holds only the most recent task of its kind, and onDestroy2 cancels
 * and clears both.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.StoreInfoTask;
import com.ps.recycling2c.api.StorePayInfoTask;
import com.ps.recycling2c.bean.StorePayInfoBean;
import com.ps.recycling2c.bean.resp.StoreInfoResp;
import com.ps.recycling2c.contract.StorePayView;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;

public class StorePresenter extends BasePresenter<StorePayView.StorePayPresenter>
        implements StorePayView {
    private StoreInfoTask storeInfoTask;
    private StorePayInfoTask payInfoTask;

    public StorePresenter(final StorePayView.StorePayPresenter view) {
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
        if (storeInfoTask != null) {
            storeInfoTask.cancel();
            storeInfoTask = null;
        }
        if (payInfoTask != null) {
            payInfoTask.cancel();
            payInfoTask = null;
        }
    }

    @Override
    public void changePayType(final int payType) {
        // Each call replaces storeInfoTask, so only the newest request is reachable from
        // onDestroy2.
        storeInfoTask = new StoreInfoTask(payType);
        storeInfoTask.execute(new ResponseCallback<StoreInfoResp>() {
            @Override
            public void onSuccess(final StoreInfoResp resp) {
                model.showStoreInfo(resp);
            }

            @Override
            public boolean shouldProcess(final String error, final String code, final Object obj) {
                model.fetchStoreInfo(code, error);
                return false;
            }
        });
    }

    @Override
    public void showPayInfo(final StorePayInfoBean bean) {
        payInfoTask = new StorePayInfoTask(bean);
        payInfoTask.execute(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(final Object resp) {
                // Success only triggers a reload through the view; the response object is not
                // read.
                model.loadStoreInfo();
            }

            @Override
            public boolean shouldProcess(final String error, final String code, final Object obj) {
                // Failures of the payment request are reported through submitPay with code and
                // message, and false is returned for every code.
                model.submitPay(code, error);
                return false;
            }
        });
    }
}
