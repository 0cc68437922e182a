/*
 * Posts a caller-built KitchenWasteCreateOrderReq to createFoodWasteOrder and returns only the
 * untyped FTBaseResp, as the BaseVoidTask contract requires.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.KitchenWasteCreateOrderReq;
import com.ps.recycling2c.frameworkmodule.base.BaseVoidTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class KitchenWasteCreateOrderTask extends BaseVoidTask<RecycleApi> {

    private KitchenWasteCreateOrderReq request;

    /**
     * Stores the reference without copying, so edits to the request before call() change what is
     * sent.
     */
    public KitchenWasteCreateOrderTask(KitchenWasteCreateOrderReq request) {
        this.request = request;
    }

    @Override
    public Observable<FTBaseResp> call(RecycleApi api) {
        return api.createFoodWasteOrder(RequestBodyFactory.createRequestBody(request));
    }
}
