/*
 * Requests the site list by location through querySiteListByLocationGzip. It sends the same
 * AreaLocationListReq shape as MachineLocationListRequest but installs its own converter at
 * construction.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.AreaLocationListReq;
import com.ps.recycling2c.bean.resp.MachineLocationListResp;
import com.ps.recycling2c.converter.RequestConverterFactory;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class MachineLocationListWithBindRequest extends BaseFTRequest<RecycleApi, MachineLocationListResp> {
    private String latitude;
    private String longitude;
    private boolean withLocation;

    public MachineLocationListWithBindRequest(double latitude, double longitude,boolean withLocation) {
        this.latitude = String.valueOf(latitude);
        this.longitude = String.valueOf(longitude);
        this.withLocation=withLocation;
        // The three fields are already assigned when this instance is handed to
        // RequestConverterFactory. This is the only request here that calls setConverter.
        setConverter(RequestConverterFactory.create(this));

    }

    @Override
    public Observable<FTBaseResp<MachineLocationListResp>> buildObservable(RecycleApi service) {
        return service.querySiteListByLocationGzip(RequestBodyFactory.createRequestBody(new AreaLocationListReq(latitude, longitude,withLocation)));
    }
}
