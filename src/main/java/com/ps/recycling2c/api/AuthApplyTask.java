/*
 * Submits the AuthApplyReq given to the constructor to applyUserRealAuth, with the payload typed
 * as Integer.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.AuthApplyReq;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class AuthApplyTask extends BaseFTRequest<RecycleApi, Integer> {
     /**
      * The field is package-private, so other classes in this package can read or replace it
      * before buildObservable serialises it.
      */
     AuthApplyReq authApplyRequest;

    public AuthApplyTask(AuthApplyReq request){
        this.authApplyRequest = request;
    }

    @Override
    public Observable<FTBaseResp<Integer>> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.applyUserRealAuth(RequestBodyFactory.createRequestBody(authApplyRequest));
    }
}
