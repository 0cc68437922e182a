/*
 * Fetches balance records from queryBalanceList using the WithdrawalRecordsReq passed in, with the
 * payload typed as WithdrawalRecordsResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.WithdrawalRecordsReq;
import com.ps.recycling2c.bean.resp.WithdrawalRecordsResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class WithdrawalRecordsTask extends BaseFTRequest<RecycleApi, WithdrawalRecordsResp> {

    /**
     * Held by reference, not copied, so changes the caller makes before buildObservable runs are
     * included in the body.
     */
    private WithdrawalRecordsReq recordsRequest;

    public WithdrawalRecordsTask(WithdrawalRecordsReq request){
        this. recordsRequest = request;
    }

    @Override
    public Observable<FTBaseResp<WithdrawalRecordsResp>> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.queryBalanceList(RequestBodyFactory.createRequestBody(recordsRequest));
    }
}
