/*
 * Loads the user's rubbish order records by sending the caller's PayRubbishServiceReq to
 * queryUserOrderRecordList; the reply is typed as RubbishOrderRecordResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.PayRubbishServiceReq;
import com.ps.recycling2c.bean.resp.RubbishOrderRecordResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class RubbishOrderRecordRequest extends BaseFTRequest<RecycleApi, RubbishOrderRecordResp> {
    private PayRubbishServiceReq payReq;

    /**
     * The request object is stored by reference and its values are read only when buildObservable
     * serializes it, so later edits are sent.
     */
    public RubbishOrderRecordRequest(PayRubbishServiceReq payReq) {
        this.payReq = payReq;
    }

    @Override
    public Observable<FTBaseResp<RubbishOrderRecordResp>> buildObservable(RecycleApi service) {
        return service.queryUserOrderRecordList(RequestBodyFactory.createRequestBody(payReq));
    }
}
