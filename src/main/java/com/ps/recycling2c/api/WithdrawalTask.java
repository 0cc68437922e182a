/*
 * Submits the caller's WithdrawalReq to withdraw and gets back a raw FTBaseResp, since
 * BaseSimpleRequest declares no payload type.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.WithdrawalReq;
import com.ps.recycling2c.frameworkmodule.base.BaseSimpleRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class WithdrawalTask extends BaseSimpleRequest<RecycleApi> {


    /**
     * Serialised only when buildObservable runs, so the state it has at that moment is what is
     * sent.
     */
    private WithdrawalReq withdrawalRequest;

    public WithdrawalTask (WithdrawalReq request) {
        this.withdrawalRequest = request;
    }

    @Override
    public Observable<FTBaseResp> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.withdraw(RequestBodyFactory.createRequestBody(withdrawalRequest));
    }
}
