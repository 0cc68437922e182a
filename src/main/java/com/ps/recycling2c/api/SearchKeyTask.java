/*
 * Posts a keyword in an AddressKeyWordReq to queryGarbageClassifierList and yields a list of
 * SearchKeyResp; the keyword is supplied through setKeyword rather than the constructor.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.AddressKeyWordReq;
import com.ps.recycling2c.bean.resp.SearchKeyResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import java.util.List;

import rx.Observable;

public class SearchKeyTask extends BaseDataTask<RecycleApi, List<SearchKeyResp>> {

    private AddressKeyWordReq request;

    /**
     * Uses the one-argument AddressKeyWordReq constructor; it must run before call(), since
     * request starts as null.
     */
    public void setKeyword(String keyword) {
        this.request = new AddressKeyWordReq(keyword);
    }

    @Override
    public Observable<FTBaseResp<List<SearchKeyResp>>> call(RecycleApi api) {
        return api.queryGarbageClassifierList(RequestBodyFactory.createRequestBody(request));
    }
}
