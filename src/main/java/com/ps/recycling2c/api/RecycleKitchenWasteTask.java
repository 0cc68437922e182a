/*
 * Posts a KitchenWasteListOrderReq to queryFoodWasteOrderList and yields a
 * RecycleKitchenWasteResp; the request can be replaced through setRequest, so one instance can be
 * reused with new parameters.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.KitchenWasteListOrderReq;
import com.ps.recycling2c.bean.resp.RecycleKitchenWasteResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class RecycleKitchenWasteTask extends BaseDataTask<RecycleApi, RecycleKitchenWasteResp> {

    private KitchenWasteListOrderReq request;

    public RecycleKitchenWasteTask(KitchenWasteListOrderReq request) {
        // The constructor routes through setRequest, so both paths assign the field in the same
        // way.
        setRequest(request);
    }

    /**
     * Whatever request is set last is the one serialized by the next call().
     */
    public void setRequest(KitchenWasteListOrderReq request) {
        this.request = request;
    }

    @Override
    public Observable<FTBaseResp<RecycleKitchenWasteResp>> call(RecycleApi api) {
        return api.queryFoodWasteOrderList(RequestBodyFactory.createRequestBody(request));
    }
}
