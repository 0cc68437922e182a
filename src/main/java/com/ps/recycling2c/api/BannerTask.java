/*
 * Loads the title picture list through queryTitlePictureList with an empty body, typed to a
 * BannerResp payload.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.BannerResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class BannerTask extends BaseFTRequest<RecycleApi, BannerResp> {
    /**
     * The task is stateless, so repeated calls send identical requests.
     */
    @Override
    public Observable<FTBaseResp<BannerResp>> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.queryTitlePictureList(RequestBodyFactory.createEmptyBody());
    }
}
