/*
 * Sends an int list type to isBlackTypeUser and expects a StatusResp payload.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.BlackListReq;
import com.ps.recycling2c.bean.resp.StatusResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class BlackListTask  extends BaseFTRequest<RecycleApi, StatusResp> {

    private BlackListReq blackListRequest;

    /**
     * The type is wrapped in a BlackListReq once, at construction. The field is private and has no
     * setter, so it cannot change afterwards.
     */
    public BlackListTask(int type){
        this.blackListRequest = new BlackListReq(type);
    }

    @Override
    public Observable<FTBaseResp<StatusResp>> buildObservable(RecycleApi tRecycleApi) {
        // The same BlackListReq instance is serialised on each call.
        return tRecycleApi.isBlackTypeUser( RequestBodyFactory.createRequestBody(blackListRequest));
    }
}
