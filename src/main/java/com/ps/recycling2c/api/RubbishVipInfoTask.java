/*
 * Requests queryUserOrderAddr with a fresh NotParamReq and yields a RubbishVipInfoResp; unlike the
 * createEmptyBody tasks it serializes a NotParamReq object, built anew on every call.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.NotParamReq;
import com.ps.recycling2c.bean.resp.RubbishVipInfoResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class RubbishVipInfoTask extends BaseDataTask<RecycleApi, RubbishVipInfoResp> {

    @Override
    public Observable<FTBaseResp<RubbishVipInfoResp>> call(RecycleApi api) {
        return api.queryUserOrderAddr(RequestBodyFactory.createRequestBody(
                new NotParamReq()));
    }
}
