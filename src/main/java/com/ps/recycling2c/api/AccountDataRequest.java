/*
 * Requests the user's account data: buildObservable calls queryUserInfo on the given RecycleApi
 * with an empty body and types the reply as AccountDataResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.AccountDataResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class AccountDataRequest extends BaseFTRequest<RecycleApi, AccountDataResp> {
    @Override
    public Observable<FTBaseResp<AccountDataResp>> buildObservable(RecycleApi service) {
        // The class has no fields, so every instance sends the same body.
        return service.queryUserInfo(RequestBodyFactory.createEmptyBody());
    }
}
