/*
 * Polls an open door result by sending a NotParamReq from the caller to pollOpenDoorResult, and
 * reads the reply as OpenHouseResultResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.NotParamReq;
import com.ps.recycling2c.bean.resp.OpenHouseResultResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class OpenHouseResultRequest extends BaseFTRequest<RecycleApi, OpenHouseResultResp> {
    private NotParamReq notParamReq;

    /**
     * An instance always sends its one stored NotParamReq. On repeated builds, the body reflects
     * the object's state at each buildObservable call.
     */
    public OpenHouseResultRequest(NotParamReq notParamReq) {
        this.notParamReq = notParamReq;
    }

    @Override
    public Observable<FTBaseResp<OpenHouseResultResp>> buildObservable(RecycleApi service) {
        return service.pollOpenDoorResult(RequestBodyFactory.createRequestBody(notParamReq));
    }
}
