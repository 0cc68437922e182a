/*
 * Drives the valuation screen with two independent network requests, a valuation submit and a
 * valuation query. Each is held in its own field so that a new call can cancel the one still in
 * flight. Each request shows the loading state first. It stops that state in both its success and
 * its error callback before passing the outcome to the matching view method. onDestroy2 cancels
 * whatever is still running.
 */
package com.ps.recycling2c.phone.recovery.contract.presenter;

import com.ps.recycling2c.api.PhoneValuationQueryRequest;
import com.ps.recycling2c.api.PhoneValuationSubmitRequest;
import com.ps.recycling2c.bean.req.PhoneEvaluationQueryReq;
import com.ps.recycling2c.bean.req.PhoneValuationReq;
import com.ps.recycling2c.bean.resp.PhoneValuationResp;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.phone.recovery.contract.ValuationContract;

public class ValuationPresenter extends BasePresenter<ValuationContract.ValuationView> implements ValuationContract {

    /**
     * Holds the last submit request started, kept so that loadValuation and onDestroy2 can cancel
     * it.
     */
    PhoneValuationSubmitRequest valuationTask;
    PhoneValuationQueryRequest evaluationTask;

    public ValuationPresenter(ValuationContract.ValuationView model) {
        super(model);
    }

    @Override
    public void loadValuation(PhoneValuationReq params) {
        // Cancel the earlier submit so that only the latest request reports back to the view.
        if (valuationTask != null)
            valuationTask.cancel();
        model.showLoading();
        valuationTask = new PhoneValuationSubmitRequest(params);
        valuationTask.execute(new ResponseCallback<PhoneValuationResp>() {
            @Override
            public void onSuccess(PhoneValuationResp result) {
                model.stopLoading();
                model.showValuation(result);
            }

            @Override
            public boolean shouldProcess(String param1, String param2, Object param3) {
                model.stopLoading();
                model.showError(param1, param2, param3);
                return false;
            }
        });
    }

    @Override
    public void loadEvaluation(PhoneEvaluationQueryReq params) {
        // Same cancel-then-restart pattern as loadValuation, but the outcome goes to
        // showEvaluation or showEvaluationError.
        if (evaluationTask != null)
            evaluationTask.cancel();
        model.showLoading();
        evaluationTask = new PhoneValuationQueryRequest(params);
        evaluationTask.execute(new ResponseCallback<PhoneValuationResp>() {
            @Override
            public void onSuccess(PhoneValuationResp result) {
                model.stopLoading();
                model.showEvaluation(result);
            }

            @Override
            public boolean shouldProcess(String param1, String param2, Object param3) {
                model.stopLoading();
                model.showEvaluationError(param1, param2, param3);
                return false;
            }
        });
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Cancels both pending requests so that neither callback reaches the view after the screen is
     * destroyed.
     */
    @Override
    public void onDestroy2() {
        if (valuationTask != null)
            valuationTask.cancel();
        if (evaluationTask != null)
            evaluationTask.cancel();
    }

    @Override
    public void onPause2() {
    }
}
