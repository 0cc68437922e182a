/*
 * Connects the money screen's layout to its activity. The constructor looks up each view by id,
 * stores it in the activity's fields, and wires click listeners that forward to the activity's
 * handler methods. It must run after the activity's layout is in place, because every lookup is
 * required and fails when a view is absent. Six clicked views are also kept here so that unbind
 * can detach their listeners. unbind then nulls the activity's view fields and may run only once.
 */
package com.ps.recycling2c.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.view.PaymentMethodPanel;

public class UserMoneyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private UserMoneyActivity target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor; the same holds
   * for the other View fields below.
   */
  private View withdrawalButtonView;

  private View withdrawalAllButtonView;

  private View advertisementView;

  private View privilegeTipsView;

  private View manageButtonView;

  private View withdrawalRuleButtonView;

  @UiThread
  public UserMoneyActivity_ViewBinding(UserMoneyActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMoneyActivity_ViewBinding(final UserMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mCanWithdrawalCountTextView = Utils.findRequiredViewAsType(source, R.id.user_money_count_text, "field 'mCanWithdrawalCountTextView'", TextView.class);
    target.mMoneyEditView = Utils.findRequiredViewAsType(source, R.id.money_edit_view, "field 'mMoneyEditView'", EditText.class);
    target.mErrorTipTextView = Utils.findRequiredViewAsType(source, R.id.money_error_tip_text, "field 'mErrorTipTextView'", TextView.class);
    // Found as a plain View first because the same view serves both the field and the click
    // handler; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.money_withdrawal_button, "field 'mWithdrawalButton' and method 'handleOnClickWithdrawalButton'");
    target.mWithdrawalButton = Utils.castView(view, R.id.money_withdrawal_button, "field 'mWithdrawalButton'", CommonButton.class);
    withdrawalButtonView = view;
    // Debouncing drops rapid repeat clicks before they reach doClick, so a double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickWithdrawalButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_withdrawal_all_button, "field 'mWithdrawalAllButton' and method 'handleOnClickWithdrawalAllButton'");
    target.mWithdrawalAllButton = Utils.castView(view, R.id.money_withdrawal_all_button, "field 'mWithdrawalAllButton'", TextView.class);
    withdrawalAllButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickWithdrawalAllButton(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.user_money_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mFlBalanceAccountLayout = Utils.findRequiredViewAsType(source, R.id.fl_balance_account_layout, "field 'mFlBalanceAccountLayout'", FrameLayout.class);
    target.mPaymentMethod = Utils.findRequiredViewAsType(source, R.id.payment_method_edit_layout, "field 'mPaymentMethod'", LinearLayout.class);
    target.mPaymentMethodPanel = Utils.findRequiredViewAsType(source, R.id.payment_method_panel, "field 'mPaymentMethodPanel'", PaymentMethodPanel.class);
    // Stored as a plain View, so no type check is made.
    target.mMaskView = Utils.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
    view = Utils.findRequiredView(source, R.id.iv_advertisement, "field 'mAdvertisement' and method 'onClickedAdvertise'");
    target.mAdvertisement = Utils.castView(view, R.id.iv_advertisement, "field 'mAdvertisement'", ImageView.class);
    advertisementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, this one is not passed the clicked view.
        target.onClickedAdvertise();
      }
    });
    target.mInputHint = Utils.findRequiredViewAsType(source, R.id.tv_input_hint, "field 'mInputHint'", TextView.class);
    target.mBottomAdsLay = Utils.findRequiredViewAsType(source, R.id.ads_banner_view, "field 'mBottomAdsLay'", LinearLayout.class);
    target.mAdsLay = Utils.findRequiredViewAsType(source, R.id.ads_full_screen, "field 'mAdsLay'", RelativeLayout.class);
    target.mPrivilegeIconTv = Utils.findRequiredViewAsType(source, R.id.privilege_icon, "field 'mPrivilegeIconTv'", TextView.class);
    target.mPrivilegeTextTv = Utils.findRequiredViewAsType(source, R.id.privilege_text, "field 'mPrivilegeTextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privilege_tips, "field 'mPrivilegeTipTv' and method 'OnPrivilegeTipsClickEvent'");
    target.mPrivilegeTipTv = Utils.castView(view, R.id.privilege_tips, "field 'mPrivilegeTipTv'", ImageView.class);
    privilegeTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnPrivilegeTipsClickEvent(v);
      }
    });
    // Found only for its click handler. No activity field receives this view, so unbind only
    // removes its listener.
    view = Utils.findRequiredView(source, R.id.ll_payment_method_manage, "method 'handleOnClickManageButton'");
    manageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickManageButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_money_withdrawal_rule_button, "method 'handleOnClickWithdrawalRuleButton'");
    withdrawalRuleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickWithdrawalRuleButton(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMoneyActivity target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above catches any later call.
    this.target = null;

    target.mCanWithdrawalCountTextView = null;
    target.mMoneyEditView = null;
    target.mErrorTipTextView = null;
    target.mWithdrawalButton = null;
    target.mWithdrawalAllButton = null;
    target.mScrollView = null;
    target.mFlBalanceAccountLayout = null;
    target.mPaymentMethod = null;
    target.mPaymentMethodPanel = null;
    target.mMaskView = null;
    target.mAdvertisement = null;
    target.mInputHint = null;
    target.mBottomAdsLay = null;
    target.mAdsLay = null;
    target.mPrivilegeIconTv = null;
    target.mPrivilegeTextTv = null;
    target.mPrivilegeTipTv = null;

    // Removing the listeners stops clicks from reaching the activity after unbind; the view
    // references are then dropped.
    withdrawalButtonView.setOnClickListener(null);
    withdrawalButtonView = null;
    withdrawalAllButtonView.setOnClickListener(null);
    withdrawalAllButtonView = null;
    advertisementView.setOnClickListener(null);
    advertisementView = null;
    privilegeTipsView.setOnClickListener(null);
    privilegeTipsView = null;
    manageButtonView.setOnClickListener(null);
    manageButtonView = null;
    withdrawalRuleButtonView.setOnClickListener(null);
    withdrawalRuleButtonView = null;
  }
}
