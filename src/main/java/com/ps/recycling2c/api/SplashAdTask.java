/*
 * Retrieves a SplashAdResp from querySplashScreen by sending an empty body; no fields or inputs
 * exist, so repeated calls send the same request.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.SplashAdResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class SplashAdTask extends BaseDataTask<RecycleApi, SplashAdResp> {

    @Override
    public Observable<FTBaseResp<SplashAdResp>> call(RecycleApi api) {
        return api.querySplashScreen(RequestBodyFactory.createEmptyBody());
    }
}
