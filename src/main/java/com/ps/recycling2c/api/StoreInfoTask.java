/*
 * Fetches a StoreInfoResp from queryStoreInfo by posting a StoreInfoReq built from an integer
 * community id.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.StoreInfoReq;
import com.ps.recycling2c.bean.resp.StoreInfoResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class StoreInfoTask extends BaseDataTask<RecycleApi, StoreInfoResp> {

    private StoreInfoReq request;

    /**
     * Unlike CommunityTask, which takes the id as a String, this takes an int; the request is
     * built once and reused on every call.
     */
    public StoreInfoTask(int communityId) {
        this.request = new StoreInfoReq(communityId);
    }

    @Override
    public Observable<FTBaseResp<StoreInfoResp>> call(RecycleApi api) {
        return api.queryStoreInfo(RequestBodyFactory.createRequestBody(request));
    }

}
