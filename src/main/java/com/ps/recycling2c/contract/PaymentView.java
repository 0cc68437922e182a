/*
 * Payment method contracts: the outer interface loads methods, and the nested one fetches them
 * with a token and message string, then shows a single PaymentMethodBean.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.PaymentMethodBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 支付方式View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface PaymentView extends LifecycleCallbacks {
    void loadPaymentMethods();

    interface PaymentPresenter extends BaseView {
        void fetchPaymentMethods(String userToken, String message);
        void showPaymentMethod(PaymentMethodBean paymentMethodBean);
    }
}
