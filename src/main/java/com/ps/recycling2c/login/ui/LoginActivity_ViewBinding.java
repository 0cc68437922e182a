/*
 * Connects LoginActivity's fields to views in its layout by id and routes clicks on the confirm
 * button, agreement row and clear icon to the activity's handler methods. The one-argument
 * constructor binds against the window's decor view, so the activity's content must already be
 * set; unbind reverses every binding and may run only once.
 */
package com.ps.recycling2c.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.widget.VerifyCodeCountDownView;
import com.ps.recycling2c.util.skin.SkinCommonButton;
import com.ps.recycling2c.view.VerifyCodeEditView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners after the activity's fields are
   * cleared.
   */
  private View viewRegisterConfirmBtn;

  private View viewRegisterAgreeButton;

  private View viewCleanEdit;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.register_phone_text_view, "field 'mPhoneTextView'", TextView.class);
    // The confirm button needs both a field and a click handler, so the view is looked up once,
    // cast separately and kept for unbind.
    view = Utils.findRequiredView(source, R.id.register_confirm_btn, "field 'mRegisterButton' and method 'handleOnClickRegisterButton'");
    target.mRegisterButton = Utils.castView(view, R.id.register_confirm_btn, "field 'mRegisterButton'", SkinCommonButton.class);
    viewRegisterConfirmBtn = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread has
    // finished with the first, which guards the login submit against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleOnClickRegisterButton(clicked);
      }
    });
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.register_verify_code_text_view, "field 'mCountDownView'", VerifyCodeCountDownView.class);
    view = Utils.findRequiredView(source, R.id.register_agree_button, "field 'mRegisterAgreeButton' and method 'handleOnClickAgreeButton'");
    target.mRegisterAgreeButton = Utils.castView(view, R.id.register_agree_button, "field 'mRegisterAgreeButton'", LinearLayout.class);
    viewRegisterAgreeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleOnClickAgreeButton(clicked);
      }
    });
    // These ids must match the @BindView ids in LoginActivity; changing one there needs the same
    // change here.
    target.mVerifyCodeEditView = Utils.findRequiredViewAsType(source, R.id.verification_code_view, "field 'mVerifyCodeEditView'", VerifyCodeEditView.class);
    target.mInviterEditView = Utils.findRequiredViewAsType(source, R.id.edit_inviter_code, "field 'mInviterEditView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean_edit, "field 'mCleanEdit' and method 'handleOnClickCleanEdit'");
    target.mCleanEdit = Utils.castView(view, R.id.iv_clean_edit, "field 'mCleanEdit'", ImageView.class);
    viewCleanEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleOnClickCleanEdit(clicked);
      }
    });
    target.mInviterLayout = Utils.findRequiredViewAsType(source, R.id.ll_inviter_layout, "field 'mInviterLayout'", LinearLayout.class);
    target.mInputHint = Utils.findRequiredViewAsType(source, R.id.tv_input_hint, "field 'mInputHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected even while the activity object is still
    // referenced.
    target.mPhoneTextView = null;
    target.mRegisterButton = null;
    target.mCountDownView = null;
    target.mRegisterAgreeButton = null;
    target.mVerifyCodeEditView = null;
    target.mInviterEditView = null;
    target.mCleanEdit = null;
    target.mInviterLayout = null;
    target.mInputHint = null;

    // The listeners reach the activity through target, so they are removed before the view
    // references are dropped.
    viewRegisterConfirmBtn.setOnClickListener(null);
    viewRegisterConfirmBtn = null;
    viewRegisterAgreeButton.setOnClickListener(null);
    viewRegisterAgreeButton = null;
    viewCleanEdit.setOnClickListener(null);
    viewCleanEdit = null;
  }
}
