/*
 * Queries queryUserRealAuthInfo with an empty body, and types the payload as AuthStatusResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.AuthStatusResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class AuthStatusTask extends BaseFTRequest<RecycleApi, AuthStatusResp> {

    /**
     * Takes no input, so each call builds the same empty body.
     */
    @Override
    public Observable<FTBaseResp<AuthStatusResp>> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.queryUserRealAuthInfo(RequestBodyFactory.createEmptyBody());
    }
}
