/*
 * Fetches a RecycleBagOrderDetailResp by posting an order id, wrapped in RecycleBagOrderDetailReq,
 * to queryGarbageHouseOrderDetail.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.RecycleBagOrderDetailReq;
import com.ps.recycling2c.bean.resp.RecycleBagOrderDetailResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class RecycleBagOrderDetailTask extends BaseDataTask<RecycleApi, RecycleBagOrderDetailResp> {

    private String orderId;

    /**
     * The order id is the only input and cannot be changed after construction.
     */
    public RecycleBagOrderDetailTask(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public Observable<FTBaseResp<RecycleBagOrderDetailResp>> call(RecycleApi api) {
        // Builds the wrapper on each call from the stored id, so no request object outlives one
        // invocation.
        return api.queryGarbageHouseOrderDetail(RequestBodyFactory.createRequestBody(
                new RecycleBagOrderDetailReq(orderId)));
    }
}
