/*
 * Binds AccountDestroySecondActivity's phone text and confirm button, and routes the button's
 * clicks to handleOnClickSureBtn. The phone text is a typed lookup only. The button is looked up
 * once for both its field and its click listener, and is kept so unbind() can remove the listener.
 * unbind() fails if called twice.
 */
package com.ps.recycling2c.account.privacy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;

public class AccountDestroySecondActivity_ViewBinding implements Unbinder {
  private AccountDestroySecondActivity target;

  /**
   * Held only for detaching the click listener in unbind().
   */
  private View viewDestroySureBtn;

  @UiThread
  public AccountDestroySecondActivity_ViewBinding(AccountDestroySecondActivity target) {
    // Searches under the window's decor view, which needs the activity's layout already inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDestroySecondActivity_ViewBinding(final AccountDestroySecondActivity target,
      View source) {
    this.target = target;

    View view;
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.destroy_phone_txt, "field 'mPhoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.destroy_sure_btn, "field 'mSureBtn' and method 'handleOnClickSureBtn'");
    target.mSureBtn = Utils.castView(view, R.id.destroy_sure_btn, "field 'mSureBtn'", CommonButton.class);
    viewDestroySureBtn = view;
    // The debouncing listener ignores rapid repeat taps, so one tap reaches the presenter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickSureBtn(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDestroySecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneText = null;
    target.mSureBtn = null;

    // Detaching the listener prevents a late click from calling into an unbound activity.
    viewDestroySureBtn.setOnClickListener(null);
    viewDestroySureBtn = null;
  }
}
