/*
 * Queries the nearby site list. Coordinates are turned into strings at construction and sent, with
 * the withLocation flag, as an AreaLocationListReq to queryNearbySiteList.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.AreaLocationListReq;
import com.ps.recycling2c.bean.resp.MachineLocationListResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class MachineLocationListRequest extends BaseFTRequest<RecycleApi, MachineLocationListResp> {
    private String latitude;
    private String longitude;
    private boolean withLocation;

    /**
     * String.valueOf(double) fixes the text form: 31.2304 becomes "31.2304", but 0.0001 becomes
     * "1.0E-4", because Java uses scientific notation below 0.001.
     */
    public MachineLocationListRequest(double latitude, double longitude,boolean withLocation) {
        this.latitude = String.valueOf(latitude);
        this.longitude = String.valueOf(longitude);
        this.withLocation=withLocation;
    }

    @Override
    public Observable<FTBaseResp<MachineLocationListResp>> buildObservable(RecycleApi service) {
        return service.queryNearbySiteList(RequestBodyFactory.createRequestBody(new AreaLocationListReq(latitude, longitude,withLocation)));
    }
}
