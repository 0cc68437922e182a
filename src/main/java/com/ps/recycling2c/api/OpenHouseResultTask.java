/*
 * Sends a door code, wrapped in ScanToOpenDoorReq, to scanOpenDoor and yields the
 * OpenHouseResultResp; the wrapper is built afresh on each call from the stored code.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.ScanToOpenDoorReq;
import com.ps.recycling2c.bean.resp.OpenHouseResultResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class OpenHouseResultTask extends BaseDataTask<RecycleApi, OpenHouseResultResp> {

    private String doorCode;

    /**
     * The code is fixed for the task's lifetime because no setter exists, so a different code
     * needs a new task.
     */
    public OpenHouseResultTask(String doorCode) {
        this.doorCode = doorCode;
    }

    @Override
    public Observable<FTBaseResp<OpenHouseResultResp>> call(RecycleApi api) {
        return api.scanOpenDoor(RequestBodyFactory.createRequestBody(
                new ScanToOpenDoorReq(doorCode)));
    }
}
