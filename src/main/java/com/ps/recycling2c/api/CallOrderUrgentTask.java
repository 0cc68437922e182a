/*
 * Sends an order id to urgeRubbishOrder, wrapped in a CallOrderUrgentReq, and returns a raw
 * FTBaseResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.CallOrderUrgentReq;
import com.ps.recycling2c.frameworkmodule.base.BaseSimpleRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class CallOrderUrgentTask extends BaseSimpleRequest<RecycleApi> {

    private String orderId;

    public CallOrderUrgentTask(String orderId){
        this.orderId = orderId;

    }
    @Override
    public Observable<FTBaseResp> buildObservable(RecycleApi tRecycleApi) {
        // A new CallOrderUrgentReq is created from the stored id on every call, so repeated builds
        // send the same id.
        return tRecycleApi.urgeRubbishOrder(RequestBodyFactory.createRequestBody(new CallOrderUrgentReq(orderId)));
    }
}
