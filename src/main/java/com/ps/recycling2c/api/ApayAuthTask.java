/*
 * Calls RecycleApi.queryAliAuthInfo with an empty body, and types the FTBaseResp payload as
 * ApayAuthResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.ApayAuthResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class ApayAuthTask extends BaseFTRequest<RecycleApi, ApayAuthResp> {


    /**
     * No field feeds the request, so each call to buildObservable sends an identical empty body.
     */
    @Override
    public Observable<FTBaseResp<ApayAuthResp>> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.queryAliAuthInfo(RequestBodyFactory.createEmptyBody());
    }
}
