/*
 * Wraps a single signedId in an AdOperationReq and posts it to queryAdvertisementOperation,
 * returning the AdvertiseOptResp through the BaseDataTask contract.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.AdOperationReq;
import com.ps.recycling2c.bean.resp.AdvertiseOptResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class AdvertiseOptTask extends BaseDataTask<RecycleApi, AdvertiseOptResp> {

    private AdOperationReq request;

    /**
     * The id is fixed at construction and no setter replaces the request, so sending a different
     * id needs a new task.
     */
    public AdvertiseOptTask(String signedId) {
        this.request = new AdOperationReq(signedId);
    }

    @Override
    public Observable<FTBaseResp<AdvertiseOptResp>> call(RecycleApi api) {
        return api.queryAdvertisementOperation(RequestBodyFactory.createRequestBody(request));
    }
}
