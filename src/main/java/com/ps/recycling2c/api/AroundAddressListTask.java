/*
 * Fetches a list of AroundAddressResp from queryAroundAddress. The request object comes in through
 * a setter, either whole or built from a lon and lat string pair. It becomes a body only when
 * buildObservable runs.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.AroundAddressReq;
import com.ps.recycling2c.bean.resp.AroundAddressResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import java.util.List;

import okhttp3.RequestBody;
import rx.Observable;

public class AroundAddressListTask extends BaseFTRequest<RecycleApi, List<AroundAddressResp>> {

    /**
     * The last value from either setter wins, and the field stays null until one of the setters is
     * called.
     */
    private AroundAddressReq aroundRequest;

    public void setRequest(AroundAddressReq request){
        this.aroundRequest = request;
    }

    /**
     * Both strings go to AroundAddressReq unparsed, in the order given.
     */
    public void setAroundAddress(String lon,String lat){
        aroundRequest = new AroundAddressReq(lon,lat);
    }

    @Override
    public Observable<FTBaseResp< List<AroundAddressResp>>> buildObservable(RecycleApi tRecycleApi) {
        RequestBody requestBody = RequestBodyFactory.createRequestBody(aroundRequest);
        return tRecycleApi.queryAroundAddress(requestBody);
    }

}
