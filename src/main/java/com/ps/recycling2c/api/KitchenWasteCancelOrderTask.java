/*
 * Sends a caller-built KitchenWasteCancelOrderReq to cancelFoodWasteOrder; being a BaseVoidTask,
 * it reports only the bare FTBaseResp with no typed payload.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.KitchenWasteCancelOrderReq;
import com.ps.recycling2c.frameworkmodule.base.BaseVoidTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class KitchenWasteCancelOrderTask extends BaseVoidTask<RecycleApi> {

    private KitchenWasteCancelOrderReq request;

    /**
     * The request is held as given, not copied, so it is serialized in whatever state it has when
     * call() runs.
     */
    public KitchenWasteCancelOrderTask(KitchenWasteCancelOrderReq request) {
        this.request = request;
    }

    @Override
    public Observable<FTBaseResp> call(RecycleApi api) {
        return api.cancelFoodWasteOrder(RequestBodyFactory.createRequestBody(request));
    }
}
