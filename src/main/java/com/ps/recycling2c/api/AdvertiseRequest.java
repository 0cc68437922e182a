/*
 * Requests activity advertisements: buildObservable calls queryActivityAdvertisement on the passed
 * RecycleApi and types the reply as AdvertiseResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.AdvertiseResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class AdvertiseRequest extends BaseFTRequest<RecycleApi, AdvertiseResp> {
    @Override
    public Observable<FTBaseResp<AdvertiseResp>> buildObservable(RecycleApi service) {
        // The class holds no state, so each call sends an identical empty body.
        return service.queryActivityAdvertisement(RequestBodyFactory.createEmptyBody());
    }
}
