/*
 * Fills the result activity's icon and two text fields from the window's views. It also wires the
 * home button's click to handleOnClickBackHomeButton through a debouncing listener. The button is
 * not stored in the activity; it is kept here so unbind can remove its listener. unbind nulls
 * target first, so a second call throws, and then clears the three fields and the listener.
 */
package com.ps.recycling2c.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class UserWithdrawalResultActivity_ViewBinding implements Unbinder {
  private UserWithdrawalResultActivity target;

  /**
   * Held only to detach its listener in unbind.
   */
  private View backHomeButtonView;

  @UiThread
  public UserWithdrawalResultActivity_ViewBinding(UserWithdrawalResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWithdrawalResultActivity_ViewBinding(final UserWithdrawalResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.withdrawal_result_icon_view, "field 'mIconView'", ImageView.class);
    target.mResultTextView = Utils.findRequiredViewAsType(source, R.id.withdrawal_result_tip_text, "field 'mResultTextView'", TextView.class);
    target.mTipTextView = Utils.findRequiredViewAsType(source, R.id.withdrawal_tip_text, "field 'mTipTextView'", TextView.class);
    // Required lookup without a cast, because only the click handler needs this view.
    view = Utils.findRequiredView(source, R.id.withdrawal_back_home_button, "method 'handleOnClickBackHomeButton'");
    backHomeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickBackHomeButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWithdrawalResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconView = null;
    target.mResultTextView = null;
    target.mTipTextView = null;

    backHomeButtonView.setOnClickListener(null);
    backHomeButtonView = null;
  }
}
