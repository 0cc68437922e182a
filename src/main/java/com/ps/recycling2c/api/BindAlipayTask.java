/*
 * Sends an ali user id and name to bindAli. As a BaseSimpleRequest, it returns a raw FTBaseResp
 * with no typed payload.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.BindAlipayReq;
import com.ps.recycling2c.frameworkmodule.base.BaseSimpleRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class BindAlipayTask extends BaseSimpleRequest<RecycleApi> {
    private BindAlipayReq bindAlipayRequest;

    /**
     * Both strings are wrapped into a BindAlipayReq at construction, so the request content is
     * fixed once the task exists.
     */
    public BindAlipayTask(String aliUserId, String aliUserName){
        this.bindAlipayRequest = new BindAlipayReq(aliUserId,aliUserName);
    }

    @Override
    public Observable<FTBaseResp> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.bindAli(RequestBodyFactory.createRequestBody(bindAlipayRequest));
    }
}
