/*
 * Shows one payment method as a row: a bound method shows a radio button, and an unbound one shows
 * an add button instead. setBind must be called first, because until then methodBean is null and
 * the row counts as unavailable. PaymentMethodPanel then drives selection through setChecked,
 * getPaymentType and isValid. Tapping the add button branches on the account's auth status and the
 * method type, and either calls the PayView, opens BindBankActivity, or shows a toast or
 * AuthDialog.
 */
package com.ps.recycling2c.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.code.analytics.util.AppInstallChecker;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.account.bank.BindBankActivity;
import com.ps.recycling2c.bean.PaymentMethod;
import com.ps.recycling2c.contract.PayView;
import com.ps.recycling2c.util.TailTextUtil;
import com.ps.recycling2c.view.dialog.AuthDialog;

public class PaymentMethodItemView extends FrameLayout implements View.OnClickListener {

    private ImageView imgIcon;
    private TextView tvPaymentName;
    private TextView tvPaymentDiv;
    private TextView tvPaymentInfo;
    private RadioButton rbPaymentSelect;
    private TextView tvAdd;
    /**
     * Null until setBind runs. While it is null, getPaymentType gives -1, setChecked changes
     * nothing, isValid returns true, and a tap on add does nothing.
     */
    private PaymentMethod methodBean;
    /**
     * Supplied by setBind and may be null, in which case the add paths for PAYMENT_METHOD_WECHAT
     * and PAYMENT_METHOD_ALIPAY run their checks but make no call.
     */
    private PayView mBindWeChatPresenter;


    public PaymentMethodItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PaymentMethodItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PaymentMethodItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout to the row itself, so the lookups
        // below find children inside it.
        View view = View.inflate(getContext(), R.layout.item_payment_method, this);
        imgIcon = view.findViewById(R.id.img_payment_icon);
        tvPaymentName = view.findViewById(R.id.tv_payment_method_name);
        tvPaymentDiv = view.findViewById(R.id.tv_payment_method_div);
        tvPaymentInfo = view.findViewById(R.id.tv_payment_method_info);
        rbPaymentSelect = view.findViewById(R.id.radio_btn_payment_method);
        tvAdd = view.findViewById(R.id.btn_add_payment_method);
        tvAdd.setOnClickListener(this);
    }


    public void setBind(PaymentMethod bean, PayView mBindWeChatPresenter) {
        this.methodBean = bean;
        // 设置绑定的实现
        this.mBindWeChatPresenter = mBindWeChatPresenter;
        imgIcon.setImageResource(bean.getIconRes());
        tvPaymentName.setText(bean.getTitle());
        // 显示可选支付
        if (checkAvailablePayment()) {
            tvAdd.setVisibility(View.GONE);
            rbPaymentSelect.setVisibility(View.VISIBLE);
        } else {
            rbPaymentSelect.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
        }
        // Clears the selection on every rebind, but only for a bound method, because setChecked
        // ignores unbound ones.
        setChecked(false);
    }

    /**
     * A bean that reports itself invalid gives false plus a toast chosen by its type. A type
     * matching none of the three constants gives false with no toast, and a missing bean counts as
     * valid.
     */
    public boolean isValid() {
        if (methodBean != null && !methodBean.isValid()) {
            if (PaymentMethodPanel.PAYMENT_METHOD_WECHAT == methodBean.getType()) {
                ToastUtils.showToast(getContext(), ResourceUtils.getString2(R.string.string_payment_method_invalid_wechat));
            } else if (PaymentMethodPanel.PAYMENT_METHOD_ALIPAY == methodBean.getType()) {
                ToastUtils.showToast(getContext(), ResourceUtils.getString2(R.string.string_payment_method_invalid_alipay));
            } else if (PaymentMethodPanel.PAYMENT_METHOD_BANKCARD == methodBean.getType()) {
                ToastUtils.showToast(getContext(), ResourceUtils.getString2(R.string.string_payment_method_invalid_bankcard));
            }
            return false;
        }
        return true;
    }

    /**
     * 点击添加支付方式
     */
    @Override
    public void onClick(View view) {
        if (view == tvAdd) {
            addPaymentMethod();
        }
    }

    /**
     * Returns true only when the state really changed: the method must be bound and the radio must
     * currently differ from checked. The panel uses this result to decide whether to clear the
     * other rows.
     */
    public boolean setChecked(boolean checked) {
        if (checkAvailablePayment() && rbPaymentSelect.isChecked() != checked) {
            rbPaymentSelect.setChecked(checked);
            return true;
        }
        return false;
    }

    public boolean isChecked() {
        return rbPaymentSelect.isChecked();
    }


    /**
     * Yields the type only for a row that is bound and checked, and -1 otherwise; the panel treats
     * any value above zero as the selection.
     */
    public int getPaymentType() {
        if (methodBean != null && checkAvailablePayment() && rbPaymentSelect.isChecked()) {
            return methodBean.getType();
        }
        return -1;
    }

    /**
     * 检测支付是否有效
     */
    private boolean checkAvailablePayment() {
        if (methodBean == null) {
            return false;
        }
        // For a bound bank card the info label reads getName followed by the last four characters
        // of getNumber. Bound methods of other types leave the divider and info labels untouched.
        if (methodBean.isBind()) {
            if (methodBean.getType() == PaymentMethodPanel.PAYMENT_METHOD_BANKCARD) {
                tvPaymentDiv.setVisibility(View.VISIBLE);
                tvPaymentInfo.setVisibility(View.VISIBLE);
                tvPaymentInfo.setText(methodBean.getName() + TailTextUtil.lastFourChars(methodBean.getNumber()));
            }
            return true;
        } else {
            tvPaymentDiv.setVisibility(View.GONE);
            tvPaymentInfo.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * 添加支付方式
     */
    private void addPaymentMethod() {
        if (methodBean == null) return;
        int addType = methodBean.getType();
        // Branches on the auth status: 3 lets the add proceed by type, 2 only shows a toast, and
        // any other value shows AuthDialog for PAYMENT_METHOD_WECHAT or PAYMENT_METHOD_ALIPAY and
        // opens BindBankActivity for a bank card.
        int authStatus = AccountManager.getInstance().getAuthStatus();
        if (3 == authStatus) {
            if (addType == PaymentMethodPanel.PAYMENT_METHOD_WECHAT) {
                // When this check fails, a toast is shown and loadPayInfo is never reached.
                if (!AppInstallChecker.isAppInstalled(getContext(), 3)) {
                    ToastUtils.showToast(getContext(), ResourceUtils.getString2(R.string.string_share_install_wx));
                    return;
                } else {
                    if (mBindWeChatPresenter != null) {
                        mBindWeChatPresenter.loadPayInfo();
                    }
                }
            } else if (addType == PaymentMethodPanel.PAYMENT_METHOD_ALIPAY) {
                if (mBindWeChatPresenter != null) {
                    mBindWeChatPresenter.finishPay();
                }
            } else if (addType == PaymentMethodPanel.PAYMENT_METHOD_BANKCARD) {
                // The cast requires the row's context to be an Activity.
                ActivityUtils.startActivity(((Activity) getContext()), BindBankActivity.class, false);
            }
        } else if (2 == authStatus) {
            ToastUtils.showToast(getContext(), ResourceUtils.getString2(R.string.string_no_auth_dealing));
        } else {
            if (addType == PaymentMethodPanel.PAYMENT_METHOD_WECHAT || addType == PaymentMethodPanel.PAYMENT_METHOD_ALIPAY) {
                new AuthDialog(getContext()).show();
            } else if (addType == PaymentMethodPanel.PAYMENT_METHOD_BANKCARD) {
                ActivityUtils.startActivity(((Activity) getContext()), BindBankActivity.class, false);
            }
        }

    }


}
