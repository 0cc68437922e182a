/*
 * Sends the AuthReq given to the constructor to userRealAuth and expects a String payload.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.AuthReq;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class AuthTask  extends BaseFTRequest<RecycleApi, String> {

    /**
     * The field is package-private, and the body is built from whatever it holds when
     * buildObservable runs, so changes made after construction are still sent.
     */
    AuthReq authRequest;

    public AuthTask(AuthReq request){
        this.authRequest = request;
    }

    @Override
    public Observable<FTBaseResp<String>> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.userRealAuth(RequestBodyFactory.createRequestBody(authRequest));
    }
}
