/*
 * Payment contracts: the outer interface shows a pay dialog and a result, loads info and finishes,
 * and the nested one supplies an Android Activity and receives success, error, cancel and status
 * events.
 */
package com.ps.recycling2c.contract;

import android.app.Activity;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 支付View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface PayView extends LifecycleCallbacks {
    void showPayDialog(String payType, String payAmount, String orderNo);
    void showPayResult(String payType, String payAmount, String orderNo);
    void loadPayInfo();
    void finishPay();

    interface PayPresenter extends BaseView {
        Activity getPayActivity();
        /**
         * payType is an int on these events but a String on showPayDialog and showPayResult, so
         * forwarding one to the other needs a conversion.
         */
        void onPaySuccess(int payType, String payAmount, String orderNo);
        void onPayError(int payType, String payAmount, String orderNo, String error);
        void onPayCancel(int payType);
        void onPayStatus(int payType);
    }
}
