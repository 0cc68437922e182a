/*
 * Coupons and messages are handled in parallel: each has a load method on the outer interface, and
 * on the nested one a fetch by token and message plus a show method taking a CouponNotUsedBean or
 * an UnReadMsgBean.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.CouponNotUsedBean;
import com.ps.recycling2c.bean.UnReadMsgBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 优惠券View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface CouponView extends LifecycleCallbacks {
    void loadCoupons();
    void loadMessages();

    interface CouponPresenter extends BaseView {
        void fetchCoupons(String userToken, String message);
        void showCoupons(CouponNotUsedBean couponBean);
        void fetchMessages(String userToken, String message);
        void showUnreadMsg(UnReadMsgBean msgBean);
    }
}
