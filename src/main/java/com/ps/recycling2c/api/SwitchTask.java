/*
 * Sends the caller's SwitchReq to changePhoneDelivery and gets back a raw FTBaseResp from
 * BaseSimpleRequest.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.SwitchReq;
import com.ps.recycling2c.frameworkmodule.base.BaseSimpleRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class SwitchTask extends BaseSimpleRequest<RecycleApi> {

    /**
     * Stored by reference and serialised only inside buildObservable.
     */
    private SwitchReq switchRequest;

    public SwitchTask(SwitchReq request){
        this.switchRequest = request;
    }

    @Override
    public Observable<FTBaseResp> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.changePhoneDelivery(RequestBodyFactory.createRequestBody(switchRequest));
    }
}
