package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.PaymentMethodResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

/**
 * Fetches the bound card list through bindCardList. It takes no input, so an empty body is sent.
 */
public class PaymentMethodTask extends BaseDataTask<RecycleApi, PaymentMethodResp> {

    @Override
    public Observable<FTBaseResp<PaymentMethodResp>> call(RecycleApi api) {
        return api.bindCardList(RequestBodyFactory.createEmptyBody());
    }
}
