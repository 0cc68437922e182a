/*
 * Fetches withdrawal configuration by calling queryAppWithdrawConfig with an empty body, and reads
 * the reply as WithdrawalConfigResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.WithdrawalConfigResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class WithdrawalConfigRequest extends BaseFTRequest<RecycleApi, WithdrawalConfigResp> {
    @Override
    public Observable<FTBaseResp<WithdrawalConfigResp>> buildObservable(RecycleApi service) {
        // The class has no fields, so every call sends the same request with no parameters.
        return service.queryAppWithdrawConfig(RequestBodyFactory.createEmptyBody());
    }
}
