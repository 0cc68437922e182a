package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.AreaLocationListReq;
import com.ps.recycling2c.bean.resp.MachineDetailResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class MachineDetailByAreaRequest extends BaseFTRequest<RecycleApi, MachineDetailResp> {
    private String extraParam;
    private String areaName;
    private String cityCode;
    private String level;

    /**
     * Parameters arrive as areaName, level, cityCode, but AreaLocationListReq is built with level,
     * cityCode, areaName. Keep both orders in step when changing either one.
     */
    public MachineDetailByAreaRequest(String areaName, String level, String cityCode) {
        this.cityCode = cityCode;
        this.areaName = areaName;
        this.level = level;
    }

    @Override
    public Observable<FTBaseResp<MachineDetailResp>> buildObservable(RecycleApi service) {
        return service.queryMachineDetailByArea(RequestBodyFactory.createRequestBody(new AreaLocationListReq(level,cityCode,areaName)));
    }
}
