/*
 * Version-check request that plugs VersionApi into BaseFTRequest: the base class supplies the API
 * instance and buildObservable turns it into the call.
 */
package com.ps.recycling2c.frameworkmodule.update.api;

import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;
import com.ps.recycling2c.frameworkmodule.update.bean.VersionBean;

import rx.Observable;

public class VersionRequest extends BaseFTRequest<VersionApi, VersionBean> {

    private int retryCount2 = 3;

    public VersionRequest() {
    }

    public VersionRequest(int retryCount) {
        this.retryCount2 = retryCount;
        // Only this constructor changes the cache mode; the no-argument constructor keeps whatever
        // BaseFTRequest sets by default.
        setCacheMode(5);
    }

    @Override
    public Observable<FTBaseResp<VersionBean>> buildObservable(VersionApi api) {
        // The check sends an empty body, so the server gets no client version fields from this
        // call.
        return api.checkVersion(RequestBodyFactory.createEmptyBody());
    }

}
