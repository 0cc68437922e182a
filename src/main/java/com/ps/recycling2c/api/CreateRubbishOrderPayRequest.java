/*
 * Creates a rubbish service order by sending the caller's CreateRubbishOrderReq to
 * createRubbishOrder, and reads the reply as WXPayResp payment data.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.CreateRubbishOrderReq;
import com.ps.recycling2c.bean.resp.WXPayResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class CreateRubbishOrderPayRequest extends BaseFTRequest<RecycleApi, WXPayResp> {
    private CreateRubbishOrderReq orderReq;

    /**
     * Only the reference is kept and the body is built in buildObservable, so edits made to
     * orderReq before that call are sent.
     */
    public CreateRubbishOrderPayRequest(CreateRubbishOrderReq orderReq) {
        this.orderReq = orderReq;
    }

    @Override
    public Observable<FTBaseResp<WXPayResp>> buildObservable(RecycleApi service) {
        return service.createRubbishOrder(RequestBodyFactory.createRequestBody(orderReq));
    }
}
