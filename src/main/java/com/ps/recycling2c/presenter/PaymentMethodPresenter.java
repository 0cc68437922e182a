/*
 * Loads the available payment methods through PaymentMethodTask and reports them to the view
 * callback passed in the constructor. loadPaymentMethods starts the request. The callback's
 * convert step turns the response into a PaymentMethodBean with the converter. onConverted or
 * shouldProcess then sends the outcome to showPaymentMethod or fetchPaymentMethods. onDestroy2
 * cancels whatever task paymentTask holds.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.PaymentMethodTask;
import com.ps.recycling2c.bean.PaymentMethodBean;
import com.ps.recycling2c.bean.resp.PaymentMethodResp;
import com.ps.recycling2c.contract.PaymentView;
import com.ps.recycling2c.converter.PaymentMethodConverter;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;

/**
 * 支付方式加载 Presenter
 */
public class PaymentMethodPresenter extends BaseViewPresenter<PaymentView.PaymentPresenter, PaymentMethodConverter> implements PaymentView {
    private static final String TAG = "u";

    private PaymentMethodTask paymentTask;

    public PaymentMethodPresenter(PaymentView.PaymentPresenter view) {
        super(view, new PaymentMethodConverter());
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onDestroy2() {
        if (paymentTask != null) {
            paymentTask.cancel();
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void loadPaymentMethods() {
        // Each call replaces paymentTask without cancelling the earlier one, so onDestroy2 cancels
        // only the most recent request.
        paymentTask = new PaymentMethodTask();
        paymentTask.execute(new ConvertingCallback<PaymentMethodResp, PaymentMethodBean>() {
            @Override
            public void onConverted(PaymentMethodBean result) {
                // A null bean from convert goes to fetchPaymentMethods, the method that failures
                // also use, so the view sees both cases on one path.
                if (result == null) {
                    // 无数据时按错误码 "-1" 处理
                    ((PaymentView.PaymentPresenter) view).fetchPaymentMethods("-1", "");
                } else {
                    ((PaymentView.PaymentPresenter) view).showPaymentMethod(result);
                }
            }

            // Failures pass code first and then msg to fetchPaymentMethods, and the flag handed
            // back to the callback is always false.
            @Override
            public boolean shouldProcess(String msg, String code, Object resultEmptyTip) {
                ((PaymentView.PaymentPresenter) view).fetchPaymentMethods(code, msg);
                return false;
            }

            @Override
            public PaymentMethodBean convert(PaymentMethodResp result) {
                // Conversion is delegated to the PaymentMethodConverter created in the
                // constructor.
                return ((PaymentMethodConverter) model).convert(result);
            }
        });
    }
}
