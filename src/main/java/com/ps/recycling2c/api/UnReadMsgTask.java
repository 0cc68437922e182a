/*
 * Gets the unread message count from queryMessageUnreadCount with an empty body, with the payload
 * typed as UnBindWdfResidentCardResp's sibling type UnReadMsgBean.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.UnReadMsgBean;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class UnReadMsgTask extends BaseFTRequest<RecycleApi, UnReadMsgBean> {
    /**
     * Stateless, so each call sends an identical empty request.
     */
    @Override
    public Observable<FTBaseResp<UnReadMsgBean>> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.queryMessageUnreadCount(RequestBodyFactory.createEmptyBody());
    }
}
