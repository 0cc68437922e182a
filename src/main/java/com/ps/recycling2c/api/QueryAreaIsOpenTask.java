/*
 * Posts a caller-supplied QueryAreaIsOpenReq to queryAreaIsOpen and yields a QueryAreaIsOpenResp;
 * InsteadRubbishShowTask takes the same request type but targets queryUserRubbish.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.QueryAreaIsOpenReq;
import com.ps.recycling2c.bean.resp.QueryAreaIsOpenResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class QueryAreaIsOpenTask extends BaseDataTask<RecycleApi, QueryAreaIsOpenResp> {

    private QueryAreaIsOpenReq request;

    /**
     * Held by reference rather than copied, so whatever fields the caller sets before call() are
     * serialized.
     */
    public QueryAreaIsOpenTask(QueryAreaIsOpenReq request) {
        this.request = request;
    }

    @Override
    public Observable<FTBaseResp<QueryAreaIsOpenResp>> call(RecycleApi api) {
        return api.queryAreaIsOpen(RequestBodyFactory.createRequestBody(request));
    }
}
