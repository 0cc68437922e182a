/*
 * Order status contracts: the outer interface loads, lists and clears statuses, and the nested one
 * updates an int status with a token and order id, or changes the status alone.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 订单状态View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface OrderStatusView extends LifecycleCallbacks {
    void loadStatus();
    void showStatusList();
    void clearStatus();

    interface OrderStatusPresenter extends BaseView {
        void updateStatus(int status, String userToken, String orderId);
        void changeStatus(int status);
    }
}
