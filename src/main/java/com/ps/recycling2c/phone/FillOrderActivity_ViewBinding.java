/*
 * Binds FillOrderActivity's views and click handlers for ButterKnife. It looks up each annotated
 * view by id, stores it in the activity's field, and wraps each click target in a
 * DebouncingOnClickListener that calls the matching activity method. Every clickable view is kept
 * in a field so unbind can later detach its listener and drop the reference.
 */
package com.ps.recycling2c.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.widget.ClearEditView;

public class FillOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private FillOrderActivity target;

  private View verifyCodeView;

  private View submitView;

  private View addressLocationView;

  private View phoneComeFromView;

  private View howToUnlockView;

  private View protocolView;

  private View privacyView;

  /**
   * Binds against the activity's whole decor view, so views from any part of the window can be
   * found.
   */
  @UiThread
  public FillOrderActivity_ViewBinding(FillOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillOrderActivity_ViewBinding(final FillOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type. The quoted text names the field in that error.
    target.phoneOwnerNameEditView = Utils.findRequiredViewAsType(source, R.id.phone_owner_name_edit_view, "field 'phoneOwnerNameEditView'", ClearEditView.class);
    target.phoneOwnerTelEditView = Utils.findRequiredViewAsType(source, R.id.phone_owner_tel_edit_view, "field 'phoneOwnerTelEditView'", ClearEditView.class);
    target.phoneVerifyCodeEditView = Utils.findRequiredViewAsType(source, R.id.phone_verify_code_edit_view, "field 'phoneVerifyCodeEditView'", ClearEditView.class);
    target.phoneOwnerAddressDetailEditView = Utils.findRequiredViewAsType(source, R.id.phone_owner_address_detail_edit_view, "field 'phoneOwnerAddressDetailEditView'", ClearEditView.class);
    target.tvAmountMoney = Utils.findRequiredViewAsType(source, R.id.tv_amount_money, "field 'tvAmountMoney'", TextView.class);
    target.tvPhoneCome = Utils.findRequiredViewAsType(source, R.id.tv_phone_come, "field 'tvPhoneCome'", TextView.class);
    // This view is both a bound field and a click target, so it is looked up once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_get_verify_code, "field 'tvBtnGetVerifyCode' and method 'onVerifyCodeClicked'");
    target.tvBtnGetVerifyCode = Utils.castView(view, R.id.tv_btn_get_verify_code, "field 'tvBtnGetVerifyCode'", TextView.class);
    verifyCodeView = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyCodeClicked();
      }
    });
    target.tvPhoneOwnerAddressLocation = Utils.findRequiredViewAsType(source, R.id.tv_phone_owner_address_location, "field 'tvPhoneOwnerAddressLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_order_submit, "method 'onOrderSubmitClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_owner_address_location, "method 'onAddressLocationClicked'");
    addressLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressLocationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_phone_come_from, "method 'onPhoneComeFromClicked'");
    phoneComeFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneComeFromClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_xhg_how_to_unlock, "method 'onHTMLLinkClicked'");
    howToUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three link views share onHTMLLinkClicked, and the clicked view is passed on so the
        // handler can switch on its id.
        target.onHTMLLinkClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_xhg_protocol, "method 'onHTMLLinkClicked'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHTMLLinkClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_xhg_privacy, "method 'onHTMLLinkClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHTMLLinkClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneOwnerNameEditView = null;
    target.phoneOwnerTelEditView = null;
    target.phoneVerifyCodeEditView = null;
    target.phoneOwnerAddressDetailEditView = null;
    target.tvAmountMoney = null;
    target.tvPhoneCome = null;
    target.tvBtnGetVerifyCode = null;
    target.tvPhoneOwnerAddressLocation = null;

    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    addressLocationView.setOnClickListener(null);
    addressLocationView = null;
    phoneComeFromView.setOnClickListener(null);
    phoneComeFromView = null;
    howToUnlockView.setOnClickListener(null);
    howToUnlockView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
