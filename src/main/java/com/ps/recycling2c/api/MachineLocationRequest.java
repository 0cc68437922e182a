/*
 * Loads a page of sites by sending the caller's LocationReq to querySitePageList; the reply is
 * typed as MachineLocationResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.LocationReq;
import com.ps.recycling2c.bean.resp.MachineLocationResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class MachineLocationRequest extends BaseFTRequest<RecycleApi, MachineLocationResp> {
    private LocationReq locationReq;

    /**
     * Only the reference is kept here, so whatever the LocationReq holds when buildObservable runs
     * is what gets sent.
     */
    public MachineLocationRequest(LocationReq locationReq) {
        this.locationReq = locationReq;
    }

    @Override
    public Observable<FTBaseResp<MachineLocationResp>> buildObservable(RecycleApi service) {
        return service.querySitePageList(RequestBodyFactory.createRequestBody(locationReq));
    }
}
