/*
 * Fetches a phone recycling order's detail by sending the caller's PhoneRecycleOrderNoReq to
 * queryPhoneOrderDetail; the reply is typed as PhoneOrderDetailResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.PhoneRecycleOrderNoReq;
import com.ps.recycling2c.bean.resp.PhoneOrderDetailResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class PhoneOrderDetailRequest extends BaseFTRequest<RecycleApi, PhoneOrderDetailResp> {
    private PhoneRecycleOrderNoReq orderNoReq;

    /**
     * Only the reference is stored, and the body is serialized from it each time buildObservable
     * runs. The object's state at that moment is what gets sent.
     */
    public PhoneOrderDetailRequest(PhoneRecycleOrderNoReq orderNoReq) {
        this.orderNoReq = orderNoReq;
    }

    @Override
    public Observable<FTBaseResp<PhoneOrderDetailResp>> buildObservable(RecycleApi service) {
        return service.queryPhoneOrderDetail(RequestBodyFactory.createRequestBody(orderNoReq));
    }
}
