/*
 * Calls logoutAccount with an empty body. As a BaseSimpleRequest, it returns a raw FTBaseResp with
 * no payload type.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.frameworkmodule.base.BaseSimpleRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class CancelAccountTask extends BaseSimpleRequest<RecycleApi> {
    /**
     * Takes no input and keeps no fields.
     */
    @Override
    public Observable<FTBaseResp> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.logoutAccount(RequestBodyFactory.createEmptyBody());
    }


}
