/*
 * Queries resident card info via queryWdfCardNoInfoByWdf. It sends a WdfResidentCardInfoReq built
 * from an int type, which is set through a chainable setter.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.WdfResidentCardInfoReq;
import com.ps.recycling2c.bean.resp.WdfResidentCardInfoResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class ResidentCardInfoRequest extends BaseFTRequest<RecycleApi, WdfResidentCardInfoResp> {
    /**
     * Defaults to 0 when setType is never called, so a bare new ResidentCardInfoRequest() sends
     * type 0.
     */
    private int type;

    /**
     * Returns this, so construction and setting can chain in one expression.
     */
    public ResidentCardInfoRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public Observable<FTBaseResp<WdfResidentCardInfoResp>> buildObservable(RecycleApi service) {
        return service.queryWdfCardNoInfoByWdf(RequestBodyFactory.createRequestBody(new WdfResidentCardInfoReq(type)));
    }
}
