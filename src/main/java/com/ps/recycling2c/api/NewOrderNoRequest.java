/*
 * Builds the request that asks the recycle API for a fresh order number. The body has no
 * parameters and is wrapped in a NotParamReq, so the endpoint still receives a request body.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.NotParamReq;
import com.ps.recycling2c.bean.resp.NewOrderNoResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

/**
 * Function: 获取新的订单编号
 */

public class NewOrderNoRequest extends BaseFTRequest<RecycleApi, NewOrderNoResp> {

    @Override
    public Observable<FTBaseResp<NewOrderNoResp>> buildObservable(RecycleApi recycleApi) {
        return recycleApi.getNewOrderNo(RequestBodyFactory.createRequestBody(new NotParamReq()));
    }
}
