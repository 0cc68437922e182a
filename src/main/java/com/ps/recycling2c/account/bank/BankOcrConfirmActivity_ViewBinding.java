/*
 * Connects BankOcrConfirmActivity's image and number fields to its layout, and routes
 * confirm-button clicks to onClickedBankNumConfirm. unbind clears the fields and detaches the
 * click listener.
 */
package com.ps.recycling2c.account.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class BankOcrConfirmActivity_ViewBinding implements Unbinder {
  private BankOcrConfirmActivity target;

  /**
   * The button reference is kept only so unbind can remove its listener.
   */
  private View viewBankNumConfirmButton;

  @UiThread
  public BankOcrConfirmActivity_ViewBinding(BankOcrConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankOcrConfirmActivity_ViewBinding(final BankOcrConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.imgBankView = Utils.findRequiredViewAsType(source, R.id.img_bank_view, "field 'imgBankView'", ImageView.class);
    target.etBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'etBankNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bank_num_confirm_button, "method 'onClickedBankNumConfirm'");
    viewBankNumConfirmButton = view;
    // Butter Knife's debouncing listener drops taps that come right after another, so a quick
    // double tap confirms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedBankNumConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankOcrConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBankView = null;
    target.etBankNum = null;

    // Removing the listener breaks the button's reference back to the activity through the
    // anonymous listener.
    viewBankNumConfirmButton.setOnClickListener(null);
    viewBankNumConfirmButton = null;
  }
}
