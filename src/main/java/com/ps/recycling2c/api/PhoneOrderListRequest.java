/*
 * Lists phone recycling orders by sending the caller's PhoneOrderListReq to queryPhoneOrderList,
 * and reads the reply as PhoneOrderListBean.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.PhoneOrderListBean;
import com.ps.recycling2c.bean.req.PhoneOrderListReq;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class PhoneOrderListRequest extends BaseFTRequest<RecycleApi, PhoneOrderListBean> {
    private PhoneOrderListReq listReq;

    /**
     * The list query object is kept by reference, so changes made to it before buildObservable
     * runs are sent.
     */
    public PhoneOrderListRequest(PhoneOrderListReq listReq) {
        this.listReq = listReq;
    }

    @Override
    public Observable<FTBaseResp<PhoneOrderListBean>> buildObservable(RecycleApi service) {
        return service.queryPhoneOrderList(RequestBodyFactory.createRequestBody(listReq));
    }
}
