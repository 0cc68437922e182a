/*
 * Fetches a list of HotkeyResp from queryTop10Words by posting an empty NotParamReq, which is
 * built once per task in the constructor.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.NotParamReq;
import com.ps.recycling2c.bean.resp.HotkeyResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import java.util.List;

import rx.Observable;

public class HotkeyTask extends BaseDataTask<RecycleApi, List<HotkeyResp>> {

    private NotParamReq request;

    public HotkeyTask() {
        this.request = new NotParamReq();
    }

    @Override
    public Observable<FTBaseResp<List<HotkeyResp>>> call(RecycleApi api) {
        // The element type comes from BaseDataTask's second type argument, so the response is an
        // FTBaseResp wrapping List<HotkeyResp>.
        return api.queryTop10Words(RequestBodyFactory.createRequestBody(request));
    }
}
