/*
 * Loads member center data by calling queryMemberCenter with an empty body; the reply is read as
 * MemberCenterListResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.MemberCenterListResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class MemberCenterListRequest extends BaseFTRequest<RecycleApi, MemberCenterListResp> {
    @Override
    public Observable<FTBaseResp<MemberCenterListResp>> buildObservable(RecycleApi service) {
        // The call takes no parameters, so the class needs only the default constructor.
        return service.queryMemberCenter(RequestBodyFactory.createEmptyBody());
    }
}
