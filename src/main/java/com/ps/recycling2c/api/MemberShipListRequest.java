/*
 * Loads membership notes by calling queryMembershipNotes with an empty body, and reads the reply
 * as MemberShipListResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.MemberShipListResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class MemberShipListRequest extends BaseFTRequest<RecycleApi, MemberShipListResp> {
    @Override
    public Observable<FTBaseResp<MemberShipListResp>> buildObservable(RecycleApi service) {
        // This request sends no MemberShipListReq; the welfare list request is the one that uses
        // that type.
        return service.queryMembershipNotes(RequestBodyFactory.createEmptyBody());
    }
}
