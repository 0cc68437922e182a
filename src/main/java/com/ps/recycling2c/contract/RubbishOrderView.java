/*
 * Rubbish order contracts: the outer interface submits a CreateRubbishOrderReq, cancels, loads,
 * and shows messages, status, progress, floor info and tips, and the nested one receives success
 * with an Object result or an order update.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.req.CreateRubbishOrderReq;
import com.ps.recycling2c.bean.req.UserFloorInfoReq;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 垃圾订单View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface RubbishOrderView extends LifecycleCallbacks {
    void submitRubbishOrder(CreateRubbishOrderReq req);
    void cancelOrder();
    void loadOrder();

    void showOrderMessage(String message);

    void showOrderStatus(String orderType, String orderId, String status);

    /**
     * showOrderProgress repeats the three strings of showOrderStatus and adds an int operator,
     * while onOrderUpdate passes operator as a String.
     */
    void showOrderProgress(String orderType, String orderId, String status, int operator);

    void showFloorInfo(UserFloorInfoReq floorInfo);

    void showOrderTip(String tip);

    interface RubbishOrderPresenter extends BaseView {
        void onOrderSuccess(Object result, String orderId);
        void onOrderUpdate(String orderId, String operator, Object actionType, String result);
    }
}
