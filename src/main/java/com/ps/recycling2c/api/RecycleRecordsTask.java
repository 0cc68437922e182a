/*
 * Posts a caller-built RecycleRecordsReq to queryMyDelivery and yields a RecycleRecordsResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.RecycleRecordsReq;
import com.ps.recycling2c.bean.resp.RecycleRecordsResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class RecycleRecordsTask extends BaseDataTask<RecycleApi, RecycleRecordsResp> {

    private RecycleRecordsReq request;

    /**
     * No setter exists, so new query parameters mean a new task, unless the caller changes the
     * stored request object itself before call().
     */
    public RecycleRecordsTask(RecycleRecordsReq request) {
        this.request = request;
    }

    @Override
    public Observable<FTBaseResp<RecycleRecordsResp>> call(RecycleApi api) {
        return api.queryMyDelivery(RequestBodyFactory.createRequestBody(request));
    }
}
