/*
 * Sends a caller-built UnbindCardReq to unbindCard and returns only the untyped FTBaseResp, with
 * no typed data.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.UnbindCardReq;
import com.ps.recycling2c.frameworkmodule.base.BaseVoidTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class UnbindCardTask extends BaseVoidTask<RecycleApi> {

    private UnbindCardReq request;

    /**
     * Stored by reference, so the request's contents at the time call() runs are what gets
     * serialized.
     */
    public UnbindCardTask(UnbindCardReq request) {
        this.request = request;
    }

    @Override
    public Observable<FTBaseResp> call(RecycleApi api) {
        return api.unbindCard(RequestBodyFactory.createRequestBody(request));
    }
}
