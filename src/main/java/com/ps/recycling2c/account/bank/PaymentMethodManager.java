/*
 * Owns a PaymentMethodPresenter that it creates with itself as the view, supplying the Context
 * passed to the constructor. The presenter reports payment methods or failures through
 * showPaymentMethod and fetchPaymentMethods, which leave this object unchanged. release() destroys
 * the presenter and should be called when the owner goes away.
 */
package com.ps.recycling2c.account.bank;

import android.content.Context;

import com.ps.recycling2c.bean.PaymentMethodBean;
import com.ps.recycling2c.contract.PaymentView;
import com.ps.recycling2c.presenter.PaymentMethodPresenter;

public class PaymentMethodManager implements PaymentView.PaymentPresenter {
    private PaymentView mPaymentPresenter;
    private Context mContext;

    public PaymentMethodManager(Context context) {
        mContext = context;
        mPaymentPresenter = new PaymentMethodPresenter(this);
    }

    @Override
    public void showPaymentMethod(PaymentMethodBean data) {

    }

    @Override
    public void fetchPaymentMethods(String code, String msg) {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    public void release() {
        if (mPaymentPresenter != null) {
            mPaymentPresenter.onDestroy2();
        }
    }
}
