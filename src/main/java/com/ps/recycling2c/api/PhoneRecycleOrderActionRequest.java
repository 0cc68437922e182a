/*
 * Cancels a phone recycling order by sending the caller's PhoneRecycleOrderNoReq to
 * cancelPhoneOrder.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.PhoneRecycleOrderNoReq;
import com.ps.recycling2c.frameworkmodule.base.BaseSimpleRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

/**
 * Extends BaseSimpleRequest instead of BaseFTRequest, so buildObservable returns a raw FTBaseResp
 * with no typed payload; callers get only what FTBaseResp itself carries.
 */
public class PhoneRecycleOrderActionRequest extends BaseSimpleRequest<RecycleApi> {
    private PhoneRecycleOrderNoReq orderNoReq;

    public PhoneRecycleOrderActionRequest(PhoneRecycleOrderNoReq orderNoReq) {
        this.orderNoReq = orderNoReq;
    }

    @Override
    public Observable<FTBaseResp> buildObservable(RecycleApi service) {
        return service.cancelPhoneOrder(RequestBodyFactory.createRequestBody(orderNoReq));
    }
}
