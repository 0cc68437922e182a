/*
 * Sends a parameterless request to the queryLbsAreaList endpoint of RecycleApi and exposes the
 * AddressCityResp it yields through the BaseDataTask contract.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.NotParamReq;
import com.ps.recycling2c.bean.resp.AddressCityResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class AddressCityTask extends BaseDataTask<RecycleApi, AddressCityResp> {

    /**
     * Built once in the constructor and reused on every call, so repeated calls serialize the same
     * empty request object.
     */
    private NotParamReq request;

    public AddressCityTask() {
        this.request = new NotParamReq();
    }

    @Override
    public Observable<FTBaseResp<AddressCityResp>> call(RecycleApi api) {
        return api.queryLbsAreaList(RequestBodyFactory.createRequestBody(request));
    }
}
