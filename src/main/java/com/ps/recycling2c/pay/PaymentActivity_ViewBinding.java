/*
 * Binds PaymentActivity's input, tip, button and merchant-name views by resource id and routes
 * taps on the commit button to onCommitClicked. The required-view helpers throw when an id is
 * missing or has the wrong type, naming the field. unbind may run once: it clears target, nulls
 * each bound field and removes the click listener.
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
import com.ps.recycling2c.frameworkmodule.widget.ClearEditView;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * Kept only so unbind can detach the listener from the commit button.
   */
  private View commitButtonView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the window's decor view as root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.numberEdit = Utils.findRequiredViewAsType(source, R.id.number_edit, "field 'numberEdit'", ClearEditView.class);
    target.numberEditTip = Utils.findRequiredViewAsType(source, R.id.number_edit_tip, "field 'numberEditTip'", TextView.class);
    target.editErrorTip = Utils.findRequiredViewAsType(source, R.id.edit_error_tip, "field 'editErrorTip'", TextView.class);
    // Looked up once and used both for the commitButton field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_commit_payment, "field 'commitButton' and method 'onCommitClicked'");
    target.commitButton = Utils.castView(view, R.id.btn_commit_payment, "field 'commitButton'", CommonButton.class);
    commitButtonView = view;
    // Debounced, so a rapid double tap calls onCommitClicked once and does not send two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommitClicked();
      }
    });
    target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchant_text, "field 'merchantName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind throws here, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberEdit = null;
    target.numberEditTip = null;
    target.editErrorTip = null;
    target.commitButton = null;
    target.merchantName = null;

    commitButtonView.setOnClickListener(null);
    commitButtonView = null;
  }
}
