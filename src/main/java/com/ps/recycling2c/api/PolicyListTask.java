/*
 * Requests queryLegalDescription with an empty body and yields a PolicyListResp; with no fields or
 * constructor arguments, every instance sends the identical request.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.PolicyListResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class PolicyListTask extends BaseDataTask<RecycleApi, PolicyListResp> {

    @Override
    public Observable<FTBaseResp<PolicyListResp>> call(RecycleApi api) {
        return api.queryLegalDescription(RequestBodyFactory.createEmptyBody());
    }
}
