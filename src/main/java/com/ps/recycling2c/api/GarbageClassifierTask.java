/*
 * Request task for the garbage-classifier query. The constructor wraps the search key in a request
 * object. buildObservable receives the API interface, turns that object into a request body and
 * returns the call's observable.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.GuideReq;
import com.ps.recycling2c.bean.resp.SearchKeyResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

/**
 * Classifies garbage by search key. The key is wrapped in a GuideReq once at construction, so a
 * different search needs a new task.
 */
public class GarbageClassifierTask extends BaseFTRequest<RecycleApi, SearchKeyResp> {

    private GuideReq guideRequest;

    public GarbageClassifierTask(String key){
        this.guideRequest = new GuideReq(key);
    }

    @Override
    public Observable<FTBaseResp<SearchKeyResp>> buildObservable(RecycleApi tRecycleApi) {
        // Each call serializes the same stored guideRequest, so building the observable again
        // repeats the identical query.
        return tRecycleApi.queryGarbageClassifier(RequestBodyFactory.createRequestBody(guideRequest));
    }
}
