/*
 * Calls queryDeliveryOrderState with an empty body and returns the raw FTBaseResp of
 * BaseSimpleRequest.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.frameworkmodule.base.BaseSimpleRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class LogoutTask  extends BaseSimpleRequest<RecycleApi> {

    /**
     * Stateless, so each call sends the same empty body.
     */
    @Override
    public Observable<FTBaseResp> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.queryDeliveryOrderState(RequestBodyFactory.createEmptyBody());
    }
}
