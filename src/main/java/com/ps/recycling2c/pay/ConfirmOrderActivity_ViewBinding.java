/*
 * Binds ConfirmOrderActivity's annotated view fields by resource id from a root view and routes
 * taps on the commit button to onClickedCommit. Lookups use Butterknife's required-view helpers,
 * which throw when an id is missing or has the wrong type and name the field in the message.
 * unbind reverses the binding once: it clears the target, nulls every bound field and removes the
 * click listener.
 */
package com.ps.recycling2c.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.widget.VerifyCodeCountDownView;
import com.ps.recycling2c.view.VerifyCodeEditView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private ConfirmOrderActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View buttonCommitView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.verify_code_text_view, "field 'mCountDownView'", VerifyCodeCountDownView.class);
    target.mVerifyCodeEditView = Utils.findRequiredViewAsType(source, R.id.verification_code_view, "field 'mVerifyCodeEditView'", VerifyCodeEditView.class);
    // Looked up once, then cast for the field and given the listener, because one view serves both
    // the field and the click.
    view = Utils.findRequiredView(source, R.id.button_commit, "field 'buttonCommit' and method 'onClickedCommit'");
    target.buttonCommit = Utils.castView(view, R.id.button_commit, "field 'buttonCommit'", CommonButton.class);
    buttonCommitView = view;
    // Debounced, so a quick double tap calls onClickedCommit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedCommit();
      }
    });
    target.numberText = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'numberText'", TextView.class);
    target.merchantText = Utils.findRequiredViewAsType(source, R.id.merchant_text, "field 'merchantText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountDownView = null;
    target.mVerifyCodeEditView = null;
    target.buttonCommit = null;
    target.numberText = null;
    target.merchantText = null;

    buttonCommitView.setOnClickListener(null);
    buttonCommitView = null;
  }
}
