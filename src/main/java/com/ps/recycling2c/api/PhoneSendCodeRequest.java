/*
 * Submits a phone recycling order by sending the caller's PhoneOrderReq to submitPhoneOrder, and
 * reads the reply as PhoneSendCodeResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.PhoneOrderReq;
import com.ps.recycling2c.bean.resp.PhoneSendCodeResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class PhoneSendCodeRequest extends BaseFTRequest<RecycleApi, PhoneSendCodeResp> {
    private PhoneOrderReq orderReq;

    /**
     * The order object is kept by reference and serialized inside buildObservable, so its fields
     * must be set before that call.
     */
    public PhoneSendCodeRequest(PhoneOrderReq orderReq) {
        this.orderReq = orderReq;
    }

    @Override
    public Observable<FTBaseResp<PhoneSendCodeResp>> buildObservable(RecycleApi service) {
        return service.submitPhoneOrder(RequestBodyFactory.createRequestBody(orderReq));
    }
}
