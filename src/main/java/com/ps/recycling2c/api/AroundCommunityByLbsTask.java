/*
 * Sends a community id to queryProductBySiteCode and yields an AroundCommunityByLbsResp; the
 * request object is wrapped anew from the stored id on each call.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.GetCommunityReq;
import com.ps.recycling2c.bean.resp.AroundCommunityByLbsResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class AroundCommunityByLbsTask extends BaseDataTask<RecycleApi, AroundCommunityByLbsResp> {

    private String communityId;

    public AroundCommunityByLbsTask(String communityId) {
        this.communityId = communityId;
    }

    @Override
    public Observable<FTBaseResp<AroundCommunityByLbsResp>> call(RecycleApi api) {
        // Each invocation builds its own GetCommunityReq from the id given at construction, so no
        // request object is kept between calls.
        return api.queryProductBySiteCode(RequestBodyFactory.createRequestBody(
                new GetCommunityReq(communityId)));
    }

}
