/*
 * Loads the delivery address list from queryDeliveryAddressList and expects a List of
 * DeliveryAddressResp as the payload.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.NotParamReq;
import com.ps.recycling2c.bean.resp.DeliveryAddressResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import java.util.List;

import okhttp3.RequestBody;
import rx.Observable;

public class DeliveryAddressListTask extends BaseFTRequest<RecycleApi, List<DeliveryAddressResp>> {

    /**
     * The request is initialised inline with a fresh NotParamReq, so the task needs no constructor
     * argument or setup call.
     */
    private NotParamReq request = new NotParamReq();

    @Override
    public Observable<FTBaseResp<List<DeliveryAddressResp>>> buildObservable(RecycleApi tRecycleApi) {
        // The same NotParamReq instance is serialised on every call.
        RequestBody requestBody = RequestBodyFactory.createRequestBody(request);
        return tRecycleApi.queryDeliveryAddressList(requestBody);
    }
}
