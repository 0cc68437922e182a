/*
 * Coupon list contracts: the outer interface loads, refreshes or shows an empty state and exposes
 * its CouponListAdapter, while the nested one, extending BaseView, receives an error code and
 * message, load completion, a load error and expiry.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.coupon.adapter.CouponListAdapter;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 优惠券列表View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface CouponListView extends LifecycleCallbacks {
    void loadCoupons();
    void refreshCoupons();
    void showEmptyCoupons();
    /**
     * The outer type hands out its CouponListAdapter.
     */
    CouponListAdapter getCouponAdapter();

    interface CouponListPresenter extends BaseView {
        void showError(String code, String message);
        void onLoadError();
        void onCouponListLoaded();
        void onCouponExpired();
    }
}
