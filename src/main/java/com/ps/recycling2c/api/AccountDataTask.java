/*
 * Requests the user's base info from RecycleApi.queryUserBaseInfo with an empty body, and types
 * the FTBaseResp payload as AccountDataResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.AccountDataResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class AccountDataTask extends BaseFTRequest<RecycleApi, AccountDataResp> {

    /**
     * The task holds no state, so every call sends the same empty body.
     */
    @Override
    public Observable<FTBaseResp<AccountDataResp>> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.queryUserBaseInfo(RequestBodyFactory.createEmptyBody());
    }
}
