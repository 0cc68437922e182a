/*
 * Sends the phone search text, wrapped in PhoneRecyclingSearchReq, to queryPhoneBrandModel and
 * yields a PhoneRecyclingSearchResp; the text is fixed at construction.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.PhoneRecyclingSearchReq;
import com.ps.recycling2c.bean.resp.PhoneRecyclingSearchResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class PhoneRecyclingSearchTask extends BaseDataTask<RecycleApi, PhoneRecyclingSearchResp> {

    /**
     * phone搜索内容
     */
    private String phone;

    public PhoneRecyclingSearchTask(String phone) {
        this.phone = phone;
    }

    @Override
    public Observable<FTBaseResp<PhoneRecyclingSearchResp>> call(RecycleApi api) {
        // The wrapper request is created on each call, so the serialized body always reflects the
        // value set in the constructor.
        return api.queryPhoneBrandModel(RequestBodyFactory.createRequestBody(
                new PhoneRecyclingSearchReq(phone)));
    }
}
