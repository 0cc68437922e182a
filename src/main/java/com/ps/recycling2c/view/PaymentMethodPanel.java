/*
 * Hosts three fixed PaymentMethodItemView rows and maps each type constant to one of them:
 * PAYMENT_METHOD_WECHAT to paymentMethod0, PAYMENT_METHOD_ALIPAY to paymentMethod1,
 * PAYMENT_METHOD_BANKCARD to paymentMethod2. bindData fills the rows from the server list, shows
 * only the open ones, and pre-checks the row for the last entry that is both open and bound.
 * Clicks keep a single row checked, and getCurrentPaymentMethod and isCurrentPaymentMethodValid
 * scan the rows in the order 0, 1, 2 for the one whose getPaymentType is positive.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.PaymentMethod;
import com.ps.recycling2c.bean.PaymentMethodBean;
import com.ps.recycling2c.contract.PayView;
import com.ps.recycling2c.frameworkmodule.helper.RippleLayouts;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodPanel extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "PaymentMethodPanel";

    /**
     * Compared against PaymentMethod.getType; the item row's getPaymentType returns these values,
     * and its -1 means no selection.
     */
    public static final int PAYMENT_METHOD_BANKCARD = 1;
    public static final int PAYMENT_METHOD_WECHAT = 2;
    public static final int PAYMENT_METHOD_ALIPAY = 3;


    private PaymentMethodItemView paymentMethod0;
    private PaymentMethodItemView paymentMethod1;
    private PaymentMethodItemView paymentMethod2;

    public PaymentMethodPanel(Context context) {
        super(context);
        initView();
    }

    public PaymentMethodPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PaymentMethodPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.panel_payment_layout, this);
        paymentMethod0 = view.findViewById(R.id.payment_method_0);
        paymentMethod1 = view.findViewById(R.id.payment_method_1);
        paymentMethod2 = view.findViewById(R.id.payment_method_2);
        // Adds a ripple touch effect to each row, and the rows themselves act as the tap targets
        // for selection.
        RippleLayouts.createRippleLayout(paymentMethod0);
        RippleLayouts.createRippleLayout(paymentMethod1);
        RippleLayouts.createRippleLayout(paymentMethod2);
    }

    /**
     * 绑定后台给出的支付方式
     */
    public void bindData(PaymentMethodBean bean, PayView mBindWeChatPresenter) {
        List<PaymentMethod> paymentMethods = bean.getPayMethods();
        // Hiding all three first means any type absent from the list stays hidden after binding.
        paymentMethod0.setVisibility(GONE);
        paymentMethod1.setVisibility(GONE);
        paymentMethod2.setVisibility(GONE);
        if (paymentMethods != null && paymentMethods.size() > 0) {
            List<Integer> boundPaymentIds = new ArrayList<>();
            for (int i = 0; i < paymentMethods.size(); i++) {
                PaymentMethod paymentMethod = paymentMethods.get(i);
                if (PAYMENT_METHOD_WECHAT == paymentMethod.getType()) {
                    bindPayItem(paymentMethod, paymentMethod0, mBindWeChatPresenter);
                    // Visibility is set after bindPayItem, overriding the VISIBLE it applies, so
                    // only an isOpen of "1" keeps the row shown. A repeated type in the list
                    // rebinds the same row, and the later entry wins.
                    paymentMethod0.setVisibility(paymentMethod.getIsOpen().equals("1") ? VISIBLE : GONE);
                    paymentMethod0.setOnClickListener(this);
                } else if (PAYMENT_METHOD_ALIPAY == paymentMethod.getType()) {
                    paymentMethod1.setOnClickListener(this);
                    bindPayItem(paymentMethod, paymentMethod1, mBindWeChatPresenter);
                    paymentMethod1.setVisibility(paymentMethod.getIsOpen().equals("1") ? VISIBLE : GONE);
                } else if (PAYMENT_METHOD_BANKCARD == paymentMethod.getType()) {
                    paymentMethod2.setOnClickListener(this);
                    bindPayItem(paymentMethod, paymentMethod2, mBindWeChatPresenter);
                    paymentMethod2.setVisibility(paymentMethod.getIsOpen().equals("1") ? VISIBLE : GONE);
                }
                // Records list positions of entries that are both open and bound, in list order.
                if (paymentMethod.getIsOpen().equals("1") && paymentMethod.isBind()) {
                    // 收集可绑定的index
                    boundPaymentIds.add(i);
                }
            }
            //显示最新的选择支付
            if (boundPaymentIds.size() > 0) {
                // Example: the list [BANKCARD open and bound, ALIPAY unbound, WECHAT open and
                // bound] gives ids [0, 2]. Index 2 is WECHAT, so paymentMethod0 is checked. The
                // setBind calls above already cleared every row rebound in this pass.
                int latestIndex = boundPaymentIds.get(boundPaymentIds.size() - 1);
                PaymentMethod latestPayment = paymentMethods.get(latestIndex);
                switch (latestPayment.getType()) {
                    case PAYMENT_METHOD_BANKCARD:
                        paymentMethod2.setChecked(true);
                        break;
                    case PAYMENT_METHOD_WECHAT:
                        paymentMethod0.setChecked(true);
                        break;
                    case PAYMENT_METHOD_ALIPAY:
                        paymentMethod1.setChecked(true);
                        break;
                }
            }
        }
    }

    /**
     * 绑定支付方式
     */
    private void bindPayItem(PaymentMethod bean, PaymentMethodItemView paymentMethod0, PayView mBindWeChatPresenter) {
        // A null bean hides the row instead of binding it.
        if (bean != null) {
            paymentMethod0.setBind(bean, mBindWeChatPresenter);
            paymentMethod0.setVisibility(VISIBLE);
        } else {
            paymentMethod0.setVisibility(GONE);
        }
    }

    /**
     * 获取已选择的支付方式
     */
    public int getCurrentPaymentMethod() {
        // Returns the type of the first checked, bound row in the order 0, 1, 2, or -1 when none
        // is selected.
        if (paymentMethod0.getPaymentType() > 0) {
            return paymentMethod0.getPaymentType();
        }

        if (paymentMethod1.getPaymentType() > 0) {
            return paymentMethod1.getPaymentType();
        }

        if (paymentMethod2.getPaymentType() > 0) {
            return paymentMethod2.getPaymentType();
        }

        return -1;
    }


    public boolean isCurrentPaymentMethodValid() {

        // Picks the selected row using the same order as getCurrentPaymentMethod, and returns
        // false when no row is selected.
        PaymentMethodItemView method = null;

        if (paymentMethod0.getPaymentType() > 0) {
            method = paymentMethod0;
        } else if (paymentMethod1.getPaymentType() > 0) {
            method = paymentMethod1;
        } else if (paymentMethod2.getPaymentType() > 0) {
            method = paymentMethod2;
        }
        if (method != null) {
            // isValid may show a toast naming the invalid method before returning false.
            return method.isValid();
        }
        return false;
    }

    /**
     * 点击选择支付方式
     */
    @Override
    public void onClick(View view) {
        if (view == paymentMethod0) {
            // setChecked(true) returns false for an unbound or already checked row, so the other
            // rows are cleared only when the selection really moved here.
            if (paymentMethod0.setChecked(true)) {
                paymentMethod1.setChecked(false);
                paymentMethod2.setChecked(false);
            }
        } else if (view == paymentMethod1) {
            if (paymentMethod1.setChecked(true)) {
                paymentMethod0.setChecked(false);
                paymentMethod2.setChecked(false);
            }
        } else if (view == paymentMethod2) {
            if (paymentMethod2.setChecked(true)) {
                paymentMethod0.setChecked(false);
                paymentMethod1.setChecked(false);
            }
        }
    }
}
