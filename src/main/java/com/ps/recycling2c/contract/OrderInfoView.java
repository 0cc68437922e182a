/*
 * Order info contracts: the outer interface shows six order strings, and the nested one loads or
 * fetches by user token and order number.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 订单信息View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface OrderInfoView extends LifecycleCallbacks {
    /**
     * All six parameters are Strings, so a swapped orderNo and machineNo still compiles.
     */
    void showOrderInfo(String orderNo, String orderStatus, String machineNo, String synthesisNo,
                       String orderStatusDesc, String estimateAmount);

    interface OrderInfoPresenter extends BaseView {
        void loadOrderInfo();
        void fetchOrderInfo(String userToken, String orderNo);
    }
}
