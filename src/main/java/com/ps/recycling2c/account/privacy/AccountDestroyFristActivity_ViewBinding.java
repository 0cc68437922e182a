/*
 * Binds AccountDestroyFristActivity's next button and routes its clicks to handleOnClickNextBtn.
 * One lookup by id serves both the mNextBtn field and the click handler. The button reference is
 * kept so unbind() can remove the listener. Binding happens once, and unbind() may run only once,
 * or it throws.
 */
package com.ps.recycling2c.account.privacy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;

public class AccountDestroyFristActivity_ViewBinding implements Unbinder {
  private AccountDestroyFristActivity target;

  /**
   * Kept only so unbind() can detach the click listener; the activity's own field is cleared
   * separately.
   */
  private View viewDestroyNextBtn;

  @UiThread
  public AccountDestroyFristActivity_ViewBinding(AccountDestroyFristActivity target) {
    // With no explicit root, views are searched under the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDestroyFristActivity_ViewBinding(final AccountDestroyFristActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.destroy_next_btn, "field 'mNextBtn' and method 'handleOnClickNextBtn'");
    target.mNextBtn = Utils.castView(view, R.id.destroy_next_btn, "field 'mNextBtn'", CommonButton.class);
    viewDestroyNextBtn = view;
    // ButterKnife's debouncing listener drops clicks that arrive too soon after a previous one, so
    // a fast double tap does not start the next step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickNextBtn(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDestroyFristActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextBtn = null;

    // Removes the listener so the view no longer calls back into the activity after unbinding.
    viewDestroyNextBtn.setOnClickListener(null);
    viewDestroyNextBtn = null;
  }
}
