/*
 * Sends the caller's BindBanKReq to bindCard, and returns a raw FTBaseResp because
 * BaseSimpleRequest declares no payload type.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.BindBanKReq;
import com.ps.recycling2c.frameworkmodule.base.BaseSimpleRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class BindBankCardTask  extends BaseSimpleRequest<RecycleApi> {

    private BindBanKReq bindBankRequest;

    public BindBankCardTask(BindBanKReq bindBankRequest) {
        this.bindBankRequest = bindBankRequest;
    }

    /**
     * The request is serialised here and not in the constructor, so edits the caller makes to the
     * same object before this call are included.
     */
    @Override
    public Observable<FTBaseResp> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.bindCard(RequestBodyFactory.createRequestBody(bindBankRequest));
    }
}
