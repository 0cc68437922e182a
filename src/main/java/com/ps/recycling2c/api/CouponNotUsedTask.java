/*
 * Fetches the user's unused coupon count from queryUserUnusedCouponCount with an empty body, and
 * types the payload as CouponNotUsedBean.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.CouponNotUsedBean;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class CouponNotUsedTask extends BaseFTRequest<RecycleApi, CouponNotUsedBean> {
    /**
     * Stateless: every call builds the same empty request.
     */
    @Override
    public Observable<FTBaseResp<CouponNotUsedBean>> buildObservable(RecycleApi tRecycleApi) {
        return tRecycleApi.queryUserUnusedCouponCount(RequestBodyFactory.createEmptyBody());
    }
}
