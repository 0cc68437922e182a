/*
 * Connects BindVerifyCodeActivity's annotated fields to views in its layout and routes clicks to
 * its handlers. The one-argument constructor searches the window's decor view; the Utils lookups
 * throw if a required view is missing or has the wrong type. Clicks go through
 * DebouncingOnClickListener before the submit and rule handlers receive the clicked view. unbind
 * clears the fields and detaches both listeners, and a second call throws IllegalStateException.
 */
package com.ps.recycling2c.account.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.AlphaImageView;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.widget.VerifyCodeCountDownView;

public class BindVerifyCodeActivity_ViewBinding implements Unbinder {
  private BindVerifyCodeActivity target;

  /**
   * Both view fields are kept only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View view2131624210;

  private View view2131624211;

  @UiThread
  public BindVerifyCodeActivity_ViewBinding(BindVerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindVerifyCodeActivity_ViewBinding(final BindVerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.bind_phone_text_view, "field 'mPhoneTextView'", TextView.class);
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.bind_verify_code_edit_view, "field 'mEditView'", EditText.class);
    target.mClearView = Utils.findRequiredViewAsType(source, R.id.bind_card_verify_code_clear_view, "field 'mClearView'", AlphaImageView.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.new_bind_bank_verify_code_text_view, "field 'mCountDownView'", VerifyCodeCountDownView.class);
    // The submit button is both a field and a click target, so it is looked up once and then cast
    // to CommonButton.
    view = Utils.findRequiredView(source, R.id.bind_submit_verify_code_button, "field 'mSubmitButton' and method 'handleOnClickSubmitButton'");
    target.mSubmitButton = Utils.castView(view, R.id.bind_submit_verify_code_button, "field 'mSubmitButton'", CommonButton.class);
    view2131624210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnClickSubmitButton(p0);
      }
    });
    // The rule-tip view has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.bind_rule_tip_text_view, "method 'handleOnClickQuestionButton'");
    view2131624211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnClickQuestionButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindVerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeated unbind fails at the null check above.
    this.target = null;

    target.mPhoneTextView = null;
    target.mEditView = null;
    target.mClearView = null;
    target.mCountDownView = null;
    target.mSubmitButton = null;

    view2131624210.setOnClickListener(null);
    view2131624210 = null;
    view2131624211.setOnClickListener(null);
    view2131624211 = null;
  }
}
