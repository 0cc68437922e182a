/*
 * Unbinds a resident card through unBindCardNoByWdf. The card number comes from a chained setter,
 * and the payload is an UnBindWdfResidentCardResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.UnBindWdfResidentCardReq;
import com.ps.recycling2c.bean.resp.UnBindWdfResidentCardResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class UnbindWdfResidentCardTask extends BaseFTRequest<RecycleApi, UnBindWdfResidentCardResp> {

    private String  cardNo;

    /**
     * Returns this so the call can be chained after construction. If it is not called before
     * buildObservable, a null card number is wrapped.
     */
    public UnbindWdfResidentCardTask setCardNo(String cardNo) {
        this.cardNo = cardNo;
        return this;
    }

    @Override
    public Observable<FTBaseResp<UnBindWdfResidentCardResp>> buildObservable(RecycleApi tRecycleApi) {
       // A new UnBindWdfResidentCardReq wraps the stored cardNo on every call.
       return tRecycleApi.unBindCardNoByWdf(RequestBodyFactory.createRequestBody(new UnBindWdfResidentCardReq(cardNo)));
    }
}
