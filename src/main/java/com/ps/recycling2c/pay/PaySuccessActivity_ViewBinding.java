/*
 * Binds PaySuccessActivity's two text fields by resource id and routes taps on button_view to
 * onCompleteClicked. That button is kept only as a click target and has no field. A missing or
 * mistyped id makes the required-view helpers throw and name the member. unbind may run once; it
 * nulls the fields and detaches the listener.
 */
package com.ps.recycling2c.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View completeButtonView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.merchantText = Utils.findRequiredViewAsType(source, R.id.merchant_text, "field 'merchantText'", TextView.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'numberText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_view, "method 'onCompleteClicked'");
    completeButtonView = view;
    // Debounced, so a rapid double tap calls onCompleteClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchantText = null;
    target.numberText = null;

    completeButtonView.setOnClickListener(null);
    completeButtonView = null;
  }
}
