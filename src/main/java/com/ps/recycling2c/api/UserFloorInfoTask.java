/*
 * Posts a caller-built UserFloorInfoReq to editRubbishOrder and returns only the untyped
 * FTBaseResp from the BaseVoidTask contract.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.UserFloorInfoReq;
import com.ps.recycling2c.frameworkmodule.base.BaseVoidTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class UserFloorInfoTask extends BaseVoidTask<RecycleApi> {

    private UserFloorInfoReq request;

    /**
     * The request is kept as passed, without copying, so it is serialized in its state at the
     * moment call() runs.
     */
    public UserFloorInfoTask(UserFloorInfoReq request) {
        this.request = request;
    }

    @Override
    public Observable<FTBaseResp> call(RecycleApi api) {
        return api.editRubbishOrder(RequestBodyFactory.createRequestBody(request));
    }
}
