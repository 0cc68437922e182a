/*
 * Posts a caller-supplied QueryAreaIsOpenReq to queryUserRubbish and yields an
 * InsteadRubbishShowResp; QueryAreaIsOpenTask takes the same request type but sends it to
 * queryAreaIsOpen instead.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.QueryAreaIsOpenReq;
import com.ps.recycling2c.bean.resp.InsteadRubbishShowResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class InsteadRubbishShowTask extends BaseDataTask<RecycleApi, InsteadRubbishShowResp> {

    private QueryAreaIsOpenReq request;

    /**
     * The request is stored by reference, so any changes the caller makes to it before call() are
     * what gets sent.
     */
    public InsteadRubbishShowTask(QueryAreaIsOpenReq request) {
        this.request = request;
    }

    @Override
    public Observable<FTBaseResp<InsteadRubbishShowResp>> call(RecycleApi api) {
        return api.queryUserRubbish(RequestBodyFactory.createRequestBody(request));
    }

}
