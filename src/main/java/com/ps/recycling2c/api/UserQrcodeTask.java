/*
 * Queries QR code info from queryWdfQrCodeInfo with the caller's NotParamReq, expecting a
 * UserQrcodeResp payload.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.NotParamReq;
import com.ps.recycling2c.bean.resp.UserQrcodeResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class UserQrcodeTask extends BaseFTRequest<RecycleApi, UserQrcodeResp> {


    /**
     * Kept by reference, so whatever it holds when buildObservable runs is what gets sent.
     */
    private NotParamReq request;

    public UserQrcodeTask(NotParamReq request){
        this.request = request;
    }

    @Override
    public Observable<FTBaseResp<UserQrcodeResp>> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.queryWdfQrCodeInfo(RequestBodyFactory.createRequestBody(request));
    }
}
