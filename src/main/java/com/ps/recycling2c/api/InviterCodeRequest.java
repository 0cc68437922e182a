/*
 * Checks a user invite code. The stored string is wrapped in an InviterCodeResp object, which
 * becomes the body sent to checkUserInviteCode.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.InviterCodeResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class InviterCodeRequest extends BaseFTRequest<RecycleApi, InviterCodeResp> {
    private String inviterCode;

    /**
     * The code string is kept as given, and a new wrapper object is built on each buildObservable
     * call.
     */
    public InviterCodeRequest(String inviterCode) {
        this.inviterCode = inviterCode;
    }

    @Override
    public Observable<FTBaseResp<InviterCodeResp>> buildObservable(RecycleApi service) {
        return service.checkUserInviteCode(RequestBodyFactory.createRequestBody(new InviterCodeResp(inviterCode)));
    }
}
