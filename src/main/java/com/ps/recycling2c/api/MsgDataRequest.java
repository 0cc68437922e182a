/*
 * Loads a page of messages by sending the caller's MsgReq to queryMessagePageList, and reads the
 * reply as MsgDataResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.MsgReq;
import com.ps.recycling2c.bean.resp.MsgDataResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class MsgDataRequest extends BaseFTRequest<RecycleApi, MsgDataResp> {
    private MsgReq msgReq;

    /**
     * The info flow and read status requests use the same MsgReq type. Here it is stored by
     * reference and serialized in buildObservable.
     */
    public MsgDataRequest(MsgReq msgReq) {
        this.msgReq = msgReq;
    }

    @Override
    public Observable<FTBaseResp<MsgDataResp>> buildObservable(RecycleApi service) {
        return service.queryMessagePageList(RequestBodyFactory.createRequestBody(msgReq));
    }
}
