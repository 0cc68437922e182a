/*
 * Queries house QR code info from queryGHouseQrCodeInfo by serialising the NotParamReq passed in,
 * and expects a UserHouseQrcodeResp payload.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.NotParamReq;
import com.ps.recycling2c.bean.resp.UserHouseQrcodeResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class UserHouseQrcodeTask extends BaseFTRequest<RecycleApi, UserHouseQrcodeResp> {


    /**
     * Supplied by the caller instead of created here, and serialised on each buildObservable call.
     */
    private NotParamReq request;

    public UserHouseQrcodeTask(NotParamReq request){
        this.request = request;
    }

    @Override
    public Observable<FTBaseResp<UserHouseQrcodeResp>> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.queryGHouseQrCodeInfo(RequestBodyFactory.createRequestBody(request));
    }
}
