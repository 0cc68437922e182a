/*
 * Loads home page delivery statistics by turning the given HomeReq into a body through
 * RequestBodyFactory and calling queryDeliveryStatistics.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.HomeReq;
import com.ps.recycling2c.bean.resp.HomeDataResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class HomeDataRequest extends BaseFTRequest<RecycleApi, HomeDataResp> {
    private HomeReq homeReq;

    /**
     * The HomeReq is stored as given and becomes a body only when buildObservable runs, so later
     * changes to it are sent.
     */
    public HomeDataRequest(HomeReq homeReq) {
        this.homeReq = homeReq;
    }

    @Override
    public Observable<FTBaseResp<HomeDataResp>> buildObservable(RecycleApi service) {
        return service.queryDeliveryStatistics(RequestBodyFactory.createRequestBody(homeReq));
    }
}
