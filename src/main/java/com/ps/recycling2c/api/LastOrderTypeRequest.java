/*
 * Calls queryLastOrderType with a body built from a NotParamReq that the caller supplies, and
 * types the reply as LastOrderTypeResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.NotParamReq;
import com.ps.recycling2c.bean.resp.LastOrderTypeResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class LastOrderTypeRequest extends BaseFTRequest<RecycleApi, LastOrderTypeResp> {
    private NotParamReq notParamReq;

    /**
     * Unlike the empty-body requests here, this one serializes whatever NotParamReq object the
     * caller hands in, so the caller decides its contents.
     */
    public LastOrderTypeRequest(NotParamReq notParamReq) {
        this.notParamReq = notParamReq;
    }

    @Override
    public Observable<FTBaseResp<LastOrderTypeResp>> buildObservable(RecycleApi service) {
        return service.queryLastOrderType(RequestBodyFactory.createRequestBody(notParamReq));
    }
}
