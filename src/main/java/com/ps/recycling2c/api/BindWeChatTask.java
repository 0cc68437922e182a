/*
 * Sends the caller's BindWeChatReq to bindWx and receives a raw FTBaseResp, since
 * BaseSimpleRequest declares no payload type.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.BindWeChatReq;
import com.ps.recycling2c.frameworkmodule.base.BaseSimpleRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class BindWeChatTask extends BaseSimpleRequest<RecycleApi>  {

    private BindWeChatReq bindWeChatRequest;

    public BindWeChatTask(BindWeChatReq bindWeChatRequest){
        this.bindWeChatRequest = bindWeChatRequest;
    }

    /**
     * The stored request is serialised only at this point, so the state it has now is what gets
     * sent.
     */
    @Override
    public Observable<FTBaseResp> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.bindWx(RequestBodyFactory.createRequestBody(bindWeChatRequest));
    }
}
