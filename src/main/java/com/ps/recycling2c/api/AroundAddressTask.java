/*
 * Posts a longitude/latitude pair to queryTextAddress and yields a list of AroundAddressResp
 * entries; the coordinates come from setAddress rather than the constructor.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.AddressKeyWordReq;
import com.ps.recycling2c.bean.resp.AroundAddressResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import java.util.List;

import rx.Observable;

public class AroundAddressTask extends BaseDataTask<RecycleApi, List<AroundAddressResp>> {

    private AddressKeyWordReq request;

    /**
     * Must run before call, because until then request is null and that null is what call hands to
     * createRequestBody; the coordinate strings are passed unchanged.
     */
    public void setAddress(String lon, String lat) {
        this.request = new AddressKeyWordReq(lon, lat);
    }

    @Override
    public Observable<FTBaseResp<List<AroundAddressResp>>> call(RecycleApi api) {
        return api.queryTextAddress(RequestBodyFactory.createRequestBody(request));
    }
}
