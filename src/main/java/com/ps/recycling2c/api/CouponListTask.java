/*
 * Requests a page of the user's coupons from queryUserCouponListPage, using the CouponReq passed
 * in, with the payload typed as CouponListResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.CouponReq;
import com.ps.recycling2c.bean.resp.CouponListResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class CouponListTask extends BaseFTRequest<RecycleApi, CouponListResp> {

    /**
     * The request is held by reference and serialised only in buildObservable, so changes made to
     * it before that call are included.
     */
    private CouponReq couponRequest;

    public CouponListTask(CouponReq couponReq){
        this.couponRequest = couponReq;
    }

    @Override
    public Observable<FTBaseResp<CouponListResp>> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.queryUserCouponListPage(RequestBodyFactory.createRequestBody(couponRequest));
    }
}
