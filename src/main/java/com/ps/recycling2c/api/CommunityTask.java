/*
 * Looks up community data by posting a community id, wrapped in GetCommunityReq, to
 * queryCommunityBySiteCode, and yields a CommunityResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.GetCommunityReq;
import com.ps.recycling2c.bean.resp.CommunityResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class CommunityTask extends BaseDataTask<RecycleApi, CommunityResp> {

    private String communityId;

    public CommunityTask(String communityId) {
        this.communityId = communityId;
    }

    @Override
    public Observable<FTBaseResp<CommunityResp>> call(RecycleApi api) {
        // Same request shape as AroundCommunityByLbsTask but a different endpoint; the wrapper is
        // rebuilt on every call from the stored id.
        return api.queryCommunityBySiteCode(RequestBodyFactory.createRequestBody(
                new GetCommunityReq(communityId)));
    }
}
