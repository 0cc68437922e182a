/*
 * Sends the caller's FaceCollectionReq to addOrUpdateFaceInfoByWdfUserInfo and receives a raw
 * FTBaseResp, because BaseSimpleRequest declares no payload type.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.FaceCollectionReq;
import com.ps.recycling2c.frameworkmodule.base.BaseSimpleRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class FaceCollectionTask extends BaseSimpleRequest<RecycleApi> {

    /**
     * Held by reference and serialised only when buildObservable runs.
     */
    private FaceCollectionReq faceRequest;

    public FaceCollectionTask (FaceCollectionReq request){
        this.faceRequest = request;
    }

    @Override
    public Observable<FTBaseResp> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.addOrUpdateFaceInfoByWdfUserInfo(RequestBodyFactory.createRequestBody(faceRequest));
    }
}
