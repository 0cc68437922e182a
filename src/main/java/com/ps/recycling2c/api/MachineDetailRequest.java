/*
 * Fetches one site's details by sending the caller's MachineReq to querySiteInfo; the reply is
 * typed as MachineDetailResp, like the area-based request.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.MachineReq;
import com.ps.recycling2c.bean.resp.MachineDetailResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class MachineDetailRequest extends BaseFTRequest<RecycleApi, MachineDetailResp> {
    private MachineReq machineReq;

    /**
     * The reference is stored, not copied, and the body is built from it when buildObservable
     * runs.
     */
    public MachineDetailRequest(MachineReq machineReq) {
        this.machineReq = machineReq;
    }

    @Override
    public Observable<FTBaseResp<MachineDetailResp>> buildObservable(RecycleApi service) {
        return service.querySiteInfo(RequestBodyFactory.createRequestBody(machineReq));
    }
}
