/*
 * Sends the caller's PhoneValuationReq to queryPhoneValuationList and reads the same
 * PhoneValuationResp type that the evaluation query returns.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.PhoneValuationReq;
import com.ps.recycling2c.bean.resp.PhoneValuationResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class PhoneValuationSubmitRequest extends BaseFTRequest<RecycleApi, PhoneValuationResp> {
    /**
     * This field is package-private, so other classes in this package can reach the stored
     * request. Whatever it holds when buildObservable runs is what gets sent.
     */
    PhoneValuationReq valuationReq;

    public PhoneValuationSubmitRequest(PhoneValuationReq valuationReq) {
        this.valuationReq = valuationReq;
    }

    @Override
    public Observable<FTBaseResp<PhoneValuationResp>> buildObservable(RecycleApi service) {
        return service.queryPhoneValuationList(RequestBodyFactory.createRequestBody(valuationReq));
    }
}
