/*
 * Sends a scanned code, wrapped in RecycleBagScanReq, to bagBuyOrBind and yields a
 * RecycleBagScanResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.RecycleBagScanReq;
import com.ps.recycling2c.bean.resp.RecycleBagScanResp;
import com.ps.recycling2c.frameworkmodule.base.BaseDataTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class RecycleBagScanTask extends BaseDataTask<RecycleApi, RecycleBagScanResp> {

    private String scanCode;

    /**
     * The scanned text is stored unchanged; the task does not inspect or validate it, and each
     * call wraps it in a new RecycleBagScanReq.
     */
    public RecycleBagScanTask(String scanCode) {
        this.scanCode = scanCode;
    }

    @Override
    public Observable<FTBaseResp<RecycleBagScanResp>> call(RecycleApi api) {
        return api.bagBuyOrBind(RequestBodyFactory.createRequestBody(
                new RecycleBagScanReq(scanCode)));
    }
}
