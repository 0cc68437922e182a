/*
 * Fetches extra detail for a phone recycling order: the caller's PhoneRecycleOrderNoReq goes to
 * queryPhoneOrderDetailMore, and the reply is read as PhoneMoreDetailBean.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.PhoneMoreDetailBean;
import com.ps.recycling2c.bean.req.PhoneRecycleOrderNoReq;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class PhoneMoreDetailRequest extends BaseFTRequest<RecycleApi, PhoneMoreDetailBean> {
    private PhoneRecycleOrderNoReq orderNoReq;

    /**
     * The order detail and cancel requests take the same PhoneRecycleOrderNoReq type, so one
     * object can drive all three.
     */
    public PhoneMoreDetailRequest(PhoneRecycleOrderNoReq orderNoReq) {
        this.orderNoReq = orderNoReq;
    }

    @Override
    public Observable<FTBaseResp<PhoneMoreDetailBean>> buildObservable(RecycleApi service) {
        return service.queryPhoneOrderDetailMore(RequestBodyFactory.createRequestBody(orderNoReq));
    }
}
