/*
 * Wires BindBankResultActivity's view fields and its two click handlers to views found by ID under
 * a root view. The constructor looks up each required view, casts it into its field and attaches
 * listeners that forward to handleOnClickRetryOrBackHomeButton and
 * handleOnClickBackUserCenterButton. unbind clears the fields, detaches both listeners and may run
 * only once.
 */
package com.ps.recycling2c.account.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class BindBankResultActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null target marks the bindings as cleared.
   */
  private BindBankResultActivity target;

  /**
   * Kept so unbind can detach the listeners after the activity's fields are nulled.
   */
  private View retryButtonView;
  private View backUserCenterView;

  @UiThread
  public BindBankResultActivity_ViewBinding(BindBankResultActivity oldTarget) {
    // Uses the window's decor view as the root for every lookup.
    this(oldTarget, oldTarget.getWindow().getDecorView());
  }

  @UiThread
  public BindBankResultActivity_ViewBinding(final BindBankResultActivity oldTarget, View rootView) {
    this.target = oldTarget;

    View view;
    oldTarget.mIconStatusView = Utils.findRequiredViewAsType(rootView, R.id.bank_bind_status_view, "field 'mIconStatusView'", ImageView.class);
    oldTarget.mResultTextView = Utils.findRequiredViewAsType(rootView, R.id.bank_bind_status_text_view, "field 'mResultTextView'", TextView.class);
    oldTarget.mTipTextView = Utils.findRequiredViewAsType(rootView, R.id.bank_bind_status_tip_text_view, "field 'mTipTextView'", TextView.class);
    // Fails with an error naming the field and method if the ID is not in the layout.
    view = Utils.findRequiredView(rootView, R.id.bank_bind_retry_or_back_button, "field 'mBackOrRetryButton' and method 'handleOnClickRetryOrBackHomeButton'");
    oldTarget.mBackOrRetryButton = Utils.castView(view, R.id.bank_bind_retry_or_back_button, "field 'mBackOrRetryButton'", TextView.class);
    retryButtonView = view;
    // Taps are debounced, so a quick double tap does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        oldTarget.handleOnClickRetryOrBackHomeButton();
      }
    });
    view = Utils.findRequiredView(rootView, R.id.bank_bind_back_to_user_info_button, "field 'mBackUserCenterButton' and method 'handleOnClickBackUserCenterButton'");
    oldTarget.mBackUserCenterButton = Utils.castView(view, R.id.bank_bind_back_to_user_info_button, "field 'mBackUserCenterButton'", TextView.class);
    backUserCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        oldTarget.handleOnClickBackUserCenterButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankResultActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconStatusView = null;
    target.mResultTextView = null;
    target.mTipTextView = null;
    target.mBackOrRetryButton = null;
    target.mBackUserCenterButton = null;

    // Removing the listeners stops taps from reaching the unbound activity.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    backUserCenterView.setOnClickListener(null);
    backUserCenterView = null;
  }
}
