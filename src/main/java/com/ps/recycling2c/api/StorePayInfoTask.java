/*
 * Submits a StorePayInfoBean to submitStoreOrder and returns only the untyped FTBaseResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.StorePayInfoBean;
import com.ps.recycling2c.frameworkmodule.base.BaseVoidTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class StorePayInfoTask extends BaseVoidTask<RecycleApi> {

    /**
     * Final, so the task always sends the bean it was built with, though the caller can still
     * change the bean's own fields before call().
     */
    private final StorePayInfoBean request;

    public StorePayInfoTask(StorePayInfoBean request) {
        this.request = request;
    }

    @Override
    public Observable<FTBaseResp> call(RecycleApi api) {
        return api.submitStoreOrder(RequestBodyFactory.createRequestBody(request));
    }
}
