/*
 * Fetches system config from querySysConfig with an empty body, and types the payload as
 * SystemConfigResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.SystemConfigResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class SystemConfigTask extends BaseFTRequest<RecycleApi, SystemConfigResp> {

    public SystemConfigTask() {
        // Cache mode 5 is set in the constructor, so every instance carries it before any request
        // is built.
        setCacheMode(5);
    }
    @Override
    public Observable<FTBaseResp<SystemConfigResp>> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.querySysConfig(RequestBodyFactory.createEmptyBody());
    }
}
