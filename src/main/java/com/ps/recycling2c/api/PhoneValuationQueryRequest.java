/*
 * Queries a phone evaluation by sending the caller's PhoneEvaluationQueryReq to
 * queryPhoneEvaluation; the reply is typed as PhoneValuationResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.PhoneEvaluationQueryReq;
import com.ps.recycling2c.bean.resp.PhoneValuationResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class PhoneValuationQueryRequest extends BaseFTRequest<RecycleApi, PhoneValuationResp> {
    /**
     * This field is package-private, unlike most fields here, so classes in this package can read
     * or replace the query before buildObservable serializes it.
     */
    PhoneEvaluationQueryReq queryReq;

    public PhoneValuationQueryRequest(PhoneEvaluationQueryReq queryReq) {
        this.queryReq = queryReq;
    }

    @Override
    public Observable<FTBaseResp<PhoneValuationResp>> buildObservable(RecycleApi service) {
        return service.queryPhoneEvaluation(RequestBodyFactory.createRequestBody(queryReq));
    }
}
