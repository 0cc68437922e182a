/*
 * Posts a caller-built SubmitOrderReq to createDeliveryOrder and, as a BaseVoidTask, returns only
 * the untyped FTBaseResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.SubmitOrderReq;
import com.ps.recycling2c.frameworkmodule.base.BaseVoidTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class SubmitOrderTask extends BaseVoidTask<RecycleApi> {

    /**
     * Package-private, so other classes in this package can read or reassign it before call()
     * sends it.
     */
    SubmitOrderReq request;

    public SubmitOrderTask(SubmitOrderReq request) {
        this.request = request;
    }

    @Override
    public Observable<FTBaseResp> call(RecycleApi api) {
        return api.createDeliveryOrder(RequestBodyFactory.createRequestBody(request));
    }
}
