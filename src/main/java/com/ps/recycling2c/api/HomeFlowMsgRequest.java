/*
 * Loads the home info flow list: the given MsgReq becomes the body of queryInfoFlowList, and the
 * reply is typed as HomeFlowMsgResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.MsgReq;
import com.ps.recycling2c.bean.resp.HomeFlowMsgResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class HomeFlowMsgRequest extends BaseFTRequest<RecycleApi, HomeFlowMsgResp> {
    private MsgReq msgReq;

    /**
     * MsgDataRequest and ReadStatusRequest use the same MsgReq type. Here it is stored and sent
     * unchanged.
     */
    public HomeFlowMsgRequest(MsgReq msgReq) {
        this.msgReq = msgReq;
    }

    @Override
    public Observable<FTBaseResp<HomeFlowMsgResp>> buildObservable(RecycleApi service) {
        return service.queryInfoFlowList(RequestBodyFactory.createRequestBody(msgReq));
    }
}
