/*
 * Sends the nickname given to the constructor to modifyUserNickname, wrapped in an
 * UpdateNickNameReq, and returns a raw FTBaseResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.UpdateNickNameReq;
import com.ps.recycling2c.frameworkmodule.base.BaseSimpleRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class UpdateNickNameTask extends BaseSimpleRequest<RecycleApi> {

    private String nickName;

    public UpdateNickNameTask(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public Observable<FTBaseResp> buildObservable(RecycleApi tRecycleApi) {
        // The request object is rebuilt from the stored name on each call.
        return tRecycleApi.modifyUserNickname(RequestBodyFactory.createRequestBody(new UpdateNickNameReq(nickName)));
    }
}
