/*
 * Checks red packet qualification by calling checkRedPacketQualification with an empty body, and
 * reads the reply as NewerPopResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.NewerPopResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class NewerPopRequest extends BaseFTRequest<RecycleApi, NewerPopResp> {
    @Override
    public Observable<FTBaseResp<NewerPopResp>> buildObservable(RecycleApi service) {
        // The class holds no state, so every call sends the same empty body.
        return service.checkRedPacketQualification(RequestBodyFactory.createEmptyBody());
    }
}
