/*
 * Looks up a bank name through getBankName, using the CheckBankReq given to the constructor, and
 * expects a CheckBankResp payload.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.CheckBankReq;
import com.ps.recycling2c.bean.resp.CheckBankResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class CheckBankTask extends BaseFTRequest<RecycleApi, CheckBankResp> {

    /**
     * The request is held by reference, not copied, so changes the caller makes before
     * buildObservable runs are sent too.
     */
    private CheckBankReq checkBankRequest;

    public CheckBankTask(CheckBankReq bankReq){
        this.checkBankRequest = bankReq;
    }

    @Override
    public Observable<FTBaseResp<CheckBankResp>> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.getBankName(RequestBodyFactory.createRequestBody(checkBankRequest));
    }
}
