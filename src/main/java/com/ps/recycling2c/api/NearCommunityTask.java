/*
 * Queries communities near a location through queryCommunityByLbs. It sends the GetAreaByAroundReq
 * given to the constructor and expects a NearCommunityDataByLbsResp payload.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.GetAreaByAroundReq;
import com.ps.recycling2c.bean.resp.NearCommunityDataByLbsResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class NearCommunityTask extends BaseFTRequest<RecycleApi, NearCommunityDataByLbsResp> {

    /**
     * Kept by reference, so whatever it holds when buildObservable runs is what gets serialised.
     */
    private GetAreaByAroundReq areaRequest;

    public NearCommunityTask(GetAreaByAroundReq checkFaceReq){
        this.areaRequest = checkFaceReq;
    }
    @Override
    public Observable<FTBaseResp<NearCommunityDataByLbsResp>> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.queryCommunityByLbs(RequestBodyFactory.createRequestBody(areaRequest));
    }
}
