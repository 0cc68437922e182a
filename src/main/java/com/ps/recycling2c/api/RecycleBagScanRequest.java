/*
 * Builds the scan request for a recycle bag. The constructor stores the bag number and bag code,
 * and buildObservable packs both into a RecycleBagScanReq body for the scanVendingCode endpoint.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.RecycleBagScanReq;
import com.ps.recycling2c.bean.resp.RecycleBagScanResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

/**
 * Function:获取创建的回收袋信息
 */

public class RecycleBagScanRequest extends BaseFTRequest<RecycleApi, RecycleBagScanResp> {
    private String recycleBagNo;
    private String bagCode;

    public RecycleBagScanRequest(String recycleBagNo, String bagCode) {
        this.recycleBagNo = recycleBagNo;
        this.bagCode = bagCode;
    }

    @Override
    public Observable<FTBaseResp<RecycleBagScanResp>> buildObservable(RecycleApi recycleApi) {
        // Both fields are read only when the observable is built, so the values given to the
        // constructor are the ones sent.
        return recycleApi.scanVendingCode(RequestBodyFactory.createRequestBody(new RecycleBagScanReq(recycleBagNo, bagCode)));
    }
}
