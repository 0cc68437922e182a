/*
 * Calls queryUserDeliveryData with an empty body and yields a StatisticsBean; it takes no
 * parameters and holds no state.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.StatisticsBean;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class StatisticsTask extends BaseDataTask<RecycleApi, StatisticsBean> {

    @Override
    public Observable<FTBaseResp<StatisticsBean>> call(RecycleApi api) {
        return api.queryUserDeliveryData(RequestBodyFactory.createEmptyBody());
    }

}
