/*
 * Fetches the user's message types via queryCustomerUserMessageType with an empty body; the reply
 * is typed as MsgTabResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.MsgTabResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class MsgTabRequest extends BaseFTRequest<RecycleApi, MsgTabResp> {
    @Override
    public Observable<FTBaseResp<MsgTabResp>> buildObservable(RecycleApi service) {
        // No input varies, so each call sends an identical request.
        return service.queryCustomerUserMessageType(RequestBodyFactory.createEmptyBody());
    }
}
