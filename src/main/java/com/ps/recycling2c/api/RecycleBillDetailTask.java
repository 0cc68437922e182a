/*
 * Calls queryDeliveryOrderInfo with an empty body and yields a RecycleBillDetailResp; since no
 * order or filter is passed, the task holds no fields.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.RecycleBillDetailResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class RecycleBillDetailTask extends BaseDataTask<RecycleApi, RecycleBillDetailResp> {

    @Override
    public Observable<FTBaseResp<RecycleBillDetailResp>> call(RecycleApi api) {
        return api.queryDeliveryOrderInfo(RequestBodyFactory.createEmptyBody());
    }

}
