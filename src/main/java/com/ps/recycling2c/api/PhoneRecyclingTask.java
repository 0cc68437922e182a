/*
 * Fetches a PhoneRecyclingResp from queryAllPhones with an empty body; unlike
 * PhoneRecyclingSearchTask it holds no search text and so has no state.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.PhoneRecyclingResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class PhoneRecyclingTask extends BaseDataTask<RecycleApi, PhoneRecyclingResp> {

    @Override
    public Observable<FTBaseResp<PhoneRecyclingResp>> call(RecycleApi api) {
        return api.queryAllPhones(RequestBodyFactory.createEmptyBody());
    }
}
