/*
 * Posts a RecycleBagRecordsReq to queryMyBagBindRecord and yields a RecycleBagRecordsResp; the
 * request can be swapped after construction, so one task instance can be reused with new query
 * parameters.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.RecycleBagRecordsReq;
import com.ps.recycling2c.bean.resp.RecycleBagRecordsResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class RecycleBagRecordsTask extends BaseDataTask<RecycleApi, RecycleBagRecordsResp> {

    private RecycleBagRecordsReq request;

    public RecycleBagRecordsTask(RecycleBagRecordsReq request) {
        this.request = request;
    }

    /**
     * Replaces the request sent by the next call(); a null passed here reaches createRequestBody
     * as is.
     */
    public void setRequest(RecycleBagRecordsReq request) {
        this.request = request;
    }

    @Override
    public Observable<FTBaseResp<RecycleBagRecordsResp>> call(RecycleApi api) {
        return api.queryMyBagBindRecord(RequestBodyFactory.createRequestBody(request));
    }
}
