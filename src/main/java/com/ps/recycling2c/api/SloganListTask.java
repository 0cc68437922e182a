/*
 * Fetches a SloganListBean from querySloganList with an empty body; the task holds no state, so
 * each instance sends an identical request.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.SloganListBean;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class SloganListTask extends BaseDataTask<RecycleApi, SloganListBean> {

    @Override
    public Observable<FTBaseResp<SloganListBean>> call(RecycleApi api) {
        return api.querySloganList(RequestBodyFactory.createEmptyBody());
    }
}
