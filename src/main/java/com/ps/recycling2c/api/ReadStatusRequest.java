/*
 * Marks messages read by sending the caller's MsgReq to updateMessageReaded, and reads the reply
 * as ReadStatusResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.MsgReq;
import com.ps.recycling2c.bean.resp.ReadStatusResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class ReadStatusRequest extends BaseFTRequest<RecycleApi, ReadStatusResp> {
    private MsgReq msgReq;

    /**
     * The message and info flow lists use the same MsgReq type. Only the reference is kept, and it
     * is serialized in buildObservable.
     */
    public ReadStatusRequest(MsgReq msgReq) {
        this.msgReq = msgReq;
    }

    @Override
    public Observable<FTBaseResp<ReadStatusResp>> buildObservable(RecycleApi service) {
        return service.updateMessageReaded(RequestBodyFactory.createRequestBody(msgReq));
    }
}
