/*
 * Requests queryMyBagStatistic with an empty body and yields a RecycleBagStatisticResp; the task
 * carries no input, so the request is the same on every call.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.RecycleBagStatisticResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class RecycleBagStatisticTask extends BaseDataTask<RecycleApi, RecycleBagStatisticResp> {

    @Override
    public Observable<FTBaseResp<RecycleBagStatisticResp>> call(RecycleApi api) {
        return api.queryMyBagStatistic(RequestBodyFactory.createEmptyBody());
    }
}
