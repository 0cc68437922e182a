/*
 * Screen for managing three payout methods, bank card, wechat and alipay, where the user binds or
 * releases each one. On resume it loads the method list through PaymentMethodPresenter.
 * showPaymentMethod picks the valid entry of each type (1 bank card, 2 wechat, 3 alipay) and shows
 * only those rows, and refreshPaymentViews draws each row as bound or unbound. A click first
 * checks login and that the list has arrived, then either asks to confirm a release handled by
 * PresenterHelper or starts a bind: bank cards through BindBankActivity, the other two through
 * BindAccountPresenter after a real-name status check. Results return through the presenter
 * callbacks, which update the method objects and redraw.
 */
package com.ps.recycling2c.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.bank.BindBankActivity;
import com.ps.recycling2c.bean.PaymentMethod;
import com.ps.recycling2c.bean.PaymentMethodBean;
import com.ps.recycling2c.contract.PayView;
import com.ps.recycling2c.contract.PaymentView;
import com.ps.recycling2c.presenter.BindAccountPresenter;
import com.ps.recycling2c.presenter.PaymentMethodPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.util.PresenterHelper;
import com.ps.recycling2c.util.TailTextUtil;
import com.ps.recycling2c.view.dialog.AuthDialog;
import com.umeng.socialize.UMShareAPI;

public class WithdrawalMethodActivity extends BaseActivity implements PayView.PayPresenter,
        PaymentView.PaymentPresenter, PresenterHelper.ResultCallback {

    @BindView(R.id.tv_bankcard_title)
    TextView tvBankcardTitle;
    @BindView(R.id.tv_bankcard_action)
    TextView tvBankcardAction;
    @BindView(R.id.img_bankcard_arrow)
    ImageView imgBankcardArrow;
    @BindView(R.id.ll_bankcard_frame)
    LinearLayout mBankcardFrame;
    @BindView(R.id.tv_wechat_title)
    TextView tvWechatTitle;
    @BindView(R.id.tv_wechat_action)
    TextView tvWechatAction;
    @BindView(R.id.img_wechat_arrow)
    ImageView imgWechatArrow;
    @BindView(R.id.ll_wechat_frame)
    LinearLayout mWechatFrame;
    @BindView(R.id.tv_alipay_title)
    TextView tvAlipayTitle;
    @BindView(R.id.tv_alipay_action)
    TextView tvAlipayAction;
    @BindView(R.id.img_alipay_arrow)
    ImageView imgAlipayArrow;
    @BindView(R.id.ll_alipay_frame)
    LinearLayout mAlipayFrame;

    /**
     * Each is set only from a valid list entry of its type; a type missing from a later list keeps
     * its earlier object, or null if none was ever seen.
     */
    private PaymentMethod wechatMethod;
    private PaymentMethod alipayMethod;
    private PaymentMethod bankcardMethod;

    private PayView bindPresenter;
    /**
     * Null until the first list arrives; onViewClicked treats null as "not loaded yet".
     */
    private PaymentMethodBean paymentMethodBean;
    private PaymentView paymentMethodPresenter;

    private PresenterHelper unbindPresenter;
    /**
     * True at start and after actions that may change bindings (opening BindBankActivity, a pay
     * error), so the next onResume reloads the list once.
     */
    private boolean needReload = true;

    @Override
    protected String getTitleContent() {
        return getString(R.string.string_payment_method_management);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();

        bindPresenter = new BindAccountPresenter(this);
        unbindPresenter = new PresenterHelper(this);
        paymentMethodPresenter = new PaymentMethodPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needReload) {
            // The indicator is dismissed when the presenter answers, through refreshPaymentViews
            // or fetchPaymentMethods.
            com.code.tool.utilsmodule.util.LoadingUtils.showLoading(this);
            paymentMethodPresenter.loadPaymentMethods();
            // Cleared as soon as the load starts, so returning from a dialog or another screen
            // does not load again unless something sets it.
            needReload = false;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_withdrawal_method;
    }

    @Override
    protected void onDestroy() {
        // Closes any indicator still open from onResume or onPayError, then releases each
        // presenter that was created.
        com.code.tool.utilsmodule.util.LoadingUtils.dismissLoading();
        super.onDestroy();

        if (bindPresenter != null) {
            bindPresenter.onDestroy2();
        }

        if (paymentMethodPresenter != null) {
            paymentMethodPresenter.onDestroy2();
        }

        if (unbindPresenter != null) {
            unbindPresenter.destroy();
        }
    }

    private void refreshPaymentViews() {
        //银行卡相关
        if (bankcardMethod != null && bankcardMethod.isBind()) {
            // Bound state: the title shows the name with the number's tail from TailTextUtil in
            // parentheses, the action reads as release in grey, and the arrow is hidden; the
            // unbound branch shows the add prompt in the accent color with the arrow visible.
            tvBankcardTitle.setText(bankcardMethod.getName() + " (" +
                    TailTextUtil.lastFourChars(bankcardMethod.getNumber()) + ")");
            tvBankcardAction.setText(getString(R.string.string_release_bind));
            tvBankcardAction.setTextColor(ResourceUtils.getColor(R.color.common_color_666666));
            imgBankcardArrow.setVisibility(View.GONE);
        } else {
            tvBankcardTitle.setText(getString(R.string.string_payment_method_title_bankcard_bind_tip));
            tvBankcardAction.setText(getString(R.string.string_payment_method_add_now));
            tvBankcardAction.setTextColor(ResourceUtils.getColor(R.color.common_color_FFBF00));
            imgBankcardArrow.setVisibility(View.VISIBLE);
        }

        //微信相关
        if (wechatMethod != null && wechatMethod.isBind()) {
            // Same bound and unbound rendering as the bank card row, but the bound title is a
            // fixed label with no number.
            tvWechatTitle.setText(getString(R.string.user_user_payment_method_wechat_account));
            tvWechatAction.setText(getString(R.string.string_release_bind));
            tvWechatAction.setTextColor(ResourceUtils.getColor(R.color.common_color_666666));
            imgWechatArrow.setVisibility(View.GONE);
        } else {
            tvWechatTitle.setText(getString(R.string.string_payment_method_title_wechat_bind_tip));
            tvWechatAction.setText(getString(R.string.string_payment_method_add_now));
            tvWechatAction.setTextColor(ResourceUtils.getColor(R.color.common_color_FFBF00));
            imgWechatArrow.setVisibility(View.VISIBLE);
        }

        //支付宝相关
        if (alipayMethod != null && alipayMethod.isBind()) {
            tvAlipayTitle.setText(getString(R.string.user_user_payment_method_alipay_account));
            tvAlipayAction.setText(getString(R.string.string_release_bind));
            tvAlipayAction.setTextColor(ResourceUtils.getColor(R.color.common_color_666666));
            imgAlipayArrow.setVisibility(View.GONE);
        } else {
            tvAlipayTitle.setText(getString(R.string.string_payment_method_title_alipay_bind_tip));
            tvAlipayAction.setText(getString(R.string.string_payment_method_add_now));
            tvAlipayAction.setTextColor(ResourceUtils.getColor(R.color.common_color_FFBF00));
            imgAlipayArrow.setVisibility(View.VISIBLE);
        }
        // Every redraw ends the loading indicator, including the one opened in onResume.
        LoadingUtils.dismissLoading();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result is passed on to UMShareAPI so flows it started from this screen
        // receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @OnClick({R.id.ll_bankcard_action_btn, R.id.ll_wechat_action_btn, R.id.ll_alipay_action_btn})
    public void onViewClicked(View view) {
        if (!LoginChecker.getInstance().check()) {
            return;
        }

        // Without a list the method fields may still be null, so it asks for the list again and
        // tells the user to retry.
        if (paymentMethodBean == null) {
            paymentMethodPresenter.loadPaymentMethods();
            ToastUtils.show(this, R.string.string_try_again);
            return;
        }

        switch (view.getId()) {
            case R.id.ll_bankcard_action_btn:
                if (bankcardMethod.isBind()) {
                    // Bound: ask to confirm a release, using type 1 for the bank card.
                    showReleaseDialog(1);
                } else {
                    //绑定银行卡
                    needReload = true;
                    // needReload makes onResume fetch the list again after the user returns from
                    // the bind screen.
                    ActivityUtils.startActivity(this, BindBankActivity.class, false);
                }
                break;
            case R.id.ll_wechat_action_btn:
                if (wechatMethod.isBind()) {
                    //解绑
                    showReleaseDialog(2);
                } else {
                    //绑定

                    // 当前用户没有实名审核过去审核（3: 已认证，2: 审核中）
                    if (AccountManager.getInstance().getAuthStatus() == 2) {
                        ToastUtils.show(getContext(), ResourceUtils.getString(R.string.string_no_auth_dealing));
                    } else if (AccountManager.getInstance().getAuthStatus() != 3) {
                        // Any status other than 2 or 3 lands here, including the 1 that
                        // getAuthStatus returns when no account is cached.
                        new AuthDialog(getContext()).show();
                    } else {
                        // Only users with status 3 reach the presenter to start the bind.
                        bindPresenter.loadPayInfo();
                    }
                }
                break;
            case R.id.ll_alipay_action_btn:
                if (alipayMethod.isBind()) {
                    //解绑
                    showReleaseDialog(3);
                } else {
                    //绑定
                    // 当前用户没有实名审核过去审核（3: 已认证，2: 审核中）
                    if (AccountManager.getInstance().getAuthStatus() == 2) {
                        ToastUtils.show(getContext(), ResourceUtils.getString(R.string.string_no_auth_dealing));
                    } else if (AccountManager.getInstance().getAuthStatus() != 3) {
                        new AuthDialog(getContext()).show();
                    } else {
                        // Same status checks as the wechat branch; a verified user starts this
                        // bind through finishPay.
                        bindPresenter.finishPay();
                    }
                }
                break;
        }
    }

    // methodType: 1 银行卡，2 微信，3 支付宝
    private void showReleaseDialog(int methodType) {
        // The message starts as the bank card text and is replaced for types 2 and 3; any other
        // type keeps the bank card text.
        SimpleMsgDialog simpleMsgDialog = new SimpleMsgDialog(this);
        simpleMsgDialog.setTitle(ResourceUtils.getString(R.string.string_payment_method_release_tip));

        String message = ResourceUtils.getString(R.string.string_payment_method_release_bankcard_tip);
        if (methodType == 2) {
            message = ResourceUtils.getString(R.string.string_payment_method_release_wechat_tip);
        } else if (methodType == 3) {
            message = ResourceUtils.getString(R.string.string_payment_method_release_alipay_tip);
        }
        simpleMsgDialog.addMessageView(message);

        simpleMsgDialog.addYesAndNoButton(ResourceUtils.getString(R.string.yes),
                ResourceUtils.getString(R.string.cancel));
        // The lambda captures methodType so the button handler knows which method to release.
        simpleMsgDialog.setOnDialogButtonClickListener((dialogInterface, buttonId, extraData) ->
                onReleaseDialogButton(methodType, dialogInterface, buttonId, extraData));
        simpleMsgDialog.show();
    }

    private boolean onReleaseDialogButton(int methodType,
                                          SimpleMsgDialog dialogInterface, int buttonId, Object extraData) {
        // Only the yes button acts; cancel or any other button just lets the dialog handle it.
        if (buttonId == SimpleMsgDialog.ID_BUTTON_YES) {
            // Each type goes to a different PresenterHelper call; onResult handles payid 1, 2 and
            // 3 with the same numbering.
            if (methodType == 1) {
                //银行卡解绑
                unbindPresenter.start();
            } else if (methodType == 2) {
                unbindPresenter.resume();
            } else if (methodType == 3) {
                unbindPresenter.pause();
            }
        }

        return false;
    }

    @Override
    public void showPaymentMethod(PaymentMethodBean bean) {
        // A null bean is replaced by an empty one, so after the first answer paymentMethodBean is
        // never null again.
        paymentMethodBean = (bean == null) ? new PaymentMethodBean() : bean;

        // All frames are hidden first so only types present in this list show; for example, a list
        // with only a valid type 3 leaves just the alipay row visible. If several valid entries
        // share a type, the last one wins.
        mWechatFrame.setVisibility(View.GONE);
        mAlipayFrame.setVisibility(View.GONE);
        mBankcardFrame.setVisibility(View.GONE);

        for (PaymentMethod method : paymentMethodBean.getPayMethods()) {
            if (2 == method.getType() && method.isValid()) {
                wechatMethod = method;
                mWechatFrame.setVisibility(View.VISIBLE);
            } else if (3 == method.getType() && method.isValid()) {
                alipayMethod = method;
                mAlipayFrame.setVisibility(View.VISIBLE);
            } else if (1 == method.getType() && method.isValid()) {
                bankcardMethod = method;
                mBankcardFrame.setVisibility(View.VISIBLE);
            }
        }

        refreshPaymentViews();
    }

    @Override
    public void fetchPaymentMethods(String realName, String identificationNum) {
        // Only closes the loading indicator; the name and number passed in are not stored.
        com.code.tool.utilsmodule.util.LoadingUtils.dismissLoading();
    }

    @Override
    public Activity getPayActivity() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onPayError(int payType, String errorCode, String errorTips, String id) {
        // Opens the indicator and schedules a reload, then hands the error to showPayDialog for
        // type 2 or showPayResult for type 3; other types only get the indicator.
        if (bindPresenter != null) {
            LoadingUtils.showLoading(this);
            needReload = true;

            if (2 == payType) {
                bindPresenter.showPayDialog(errorCode, errorTips, id);
            } else if (3 == payType) {
                bindPresenter.showPayResult(errorCode, errorTips, id);
            }
        }
    }

    @Override
    public void onPayStatus(int payType) {

    }

    @Override
    public void onPayCancel(int payType) {
        if (2 == payType) {
            wechatMethod.setBind(true);
            ToastUtils.show(this, getString(R.string.string_bind_weChat_success));
        } else if (3 == payType) {
            alipayMethod.setBind(true);
            ToastUtils.show(this, getString(R.string.string_bind_alipay_success));
        }

        refreshPaymentViews();
    }

    @Override
    public void onPaySuccess(int payType, String errorTips, String id) {

        LoadingUtils.dismissLoading();

        if (2 == payType) {
            ToastUtils.show(this, getString(R.string.string_bind_weChat_failed));
        } else if (3 == payType) {
            ToastUtils.show(this, getString(R.string.string_bind_alipay_failed));
        }
    }

    @Override
    public void onResult(int payid) {
        // Marks the matching method unbound, shows its toast and redraws; an id other than 1 to 3
        // only redraws.
        if (payid == 1) {
            bankcardMethod.setBind(false);
            ToastUtils.show(this, R.string.string_payment_method_unbind_bankcard_success);
        } else if (payid == 2) {
            wechatMethod.setBind(false);
            ToastUtils.show(this, R.string.string_payment_method_unbind_wechat_success);
        } else if (payid == 3) {
            alipayMethod.setBind(false);
            ToastUtils.show(this, R.string.string_payment_method_unbind_alipay_success);
        }

        refreshPaymentViews();
    }
}
