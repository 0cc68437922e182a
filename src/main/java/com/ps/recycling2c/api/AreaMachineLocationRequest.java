/*
 * Requests site statistics for the child areas of one area. The three constructor values are
 * stored, then packed into an AreaLocationReq only when buildObservable runs.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.MachineLocationAreaBean;
import com.ps.recycling2c.bean.req.AreaLocationReq;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class AreaMachineLocationRequest extends BaseFTRequest<RecycleApi, MachineLocationAreaBean> {
    private String areaName;
    private int level;
    private String cityCode;

    /**
     * Arguments reach AreaLocationReq in the same order (cityCode, areaName, level), so the body
     * carries exactly what the caller passed.
     */
    public AreaMachineLocationRequest(String cityCode,String areaName,int level) {
        this.cityCode=cityCode;
        this.areaName=areaName;
        this.level=level;
    }

    @Override
    public Observable<FTBaseResp<MachineLocationAreaBean>> buildObservable(RecycleApi service) {
        return service.queryChildAreaSiteStatistics(RequestBodyFactory.createRequestBody(new AreaLocationReq(cityCode,areaName,level)));
    }
}
