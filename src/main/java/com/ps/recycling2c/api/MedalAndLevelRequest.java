/*
 * Fetches home medal and level data: buildObservable calls queryHomeMedalLevel with an empty body
 * and types the reply as MedalAndLevelResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.MedalAndLevelResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class MedalAndLevelRequest extends BaseFTRequest<RecycleApi, MedalAndLevelResp> {
    @Override
    public Observable<FTBaseResp<MedalAndLevelResp>> buildObservable(RecycleApi service) {
        // No fields feed the body, so every call sends the same request.
        return service.queryHomeMedalLevel(RequestBodyFactory.createEmptyBody());
    }
}
