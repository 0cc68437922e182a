/*
 * Wires BindBankActivity's view fields and click handlers to views found by ID under a root view,
 * and undoes the wiring in unbind. The constructor looks up each required view, casts it into the
 * matching field and attaches click listeners. Those listeners forward to handleOnSubmitInfoButton
 * and onViewClicked. The edit and clear-button arrays are built in the order that BindBankActivity
 * indexes them. unbind clears the fields, detaches the two listeners and may run only once.
 */
package com.ps.recycling2c.account.bank;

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

import com.code.tool.utilsmodule.widget.AlphaImageView;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;

public class BindBankActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null target marks the bindings as already
   * cleared.
   */
  private BindBankActivity target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * activity fields are cleared.
   */
  private View submitButtonView;
  private View photoCameraView;

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity oldTarget) {
    // Uses the window's decor view as the root, so every ID must exist somewhere in the activity's
    // window.
    this(oldTarget, oldTarget.getWindow().getDecorView());
  }

  @UiThread
  public BindBankActivity_ViewBinding(final BindBankActivity oldTarget, View rootView) {
    this.target = oldTarget;

    View view;
    // A required view that is missing makes the lookup throw. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(rootView, R.id.bank_submit_info_button, "field 'mSubmitButton' and method 'handleOnSubmitInfoButton'");
    oldTarget.mSubmitButton = Utils.castView(view, R.id.bank_submit_info_button, "field 'mSubmitButton'", CommonButton.class);
    submitButtonView = view;
    // Repeated taps in quick succession are debounced, so the handler is not invoked twice in a
    // row from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        oldTarget.handleOnSubmitInfoButton(p0);
      }
    });
    oldTarget.mNoModifyFrame = Utils.findRequiredViewAsType(rootView, R.id.ll_no_modify_auth, "field 'mNoModifyFrame'", LinearLayout.class);
    oldTarget.mTvRealName = Utils.findRequiredViewAsType(rootView, R.id.bank_user_name_text, "field 'mTvRealName'", TextView.class);
    oldTarget.mTvCreditCard = Utils.findRequiredViewAsType(rootView, R.id.bank_user_credit_text, "field 'mTvCreditCard'", TextView.class);
    oldTarget.mModifyFrame = Utils.findRequiredViewAsType(rootView, R.id.ll_modify_auth, "field 'mModifyFrame'", LinearLayout.class);
    view = Utils.findRequiredView(rootView, R.id.img_photo_camera, "field 'mPhotoCamera' and method 'onViewClicked'");
    oldTarget.mPhotoCamera = Utils.castView(view, R.id.img_photo_camera, "field 'mPhotoCamera'", ImageView.class);
    photoCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        oldTarget.onViewClicked();
      }
    });
    oldTarget.mBankcardTypeLayout = Utils.findRequiredViewAsType(rootView, R.id.ll_bankcard_type_layout, "field 'mBankcardTypeLayout'", LinearLayout.class);
    oldTarget.tvBankType = Utils.findRequiredViewAsType(rootView, R.id.tv_bank_type_view, "field 'tvBankType'", TextView.class);
    // The order here sets the indices BindBankActivity depends on: 0 name, 1 ID, 2 card number, 3
    // phone, 4 verify code.
    oldTarget.mEditList = Utils.arrayOf(
        Utils.findRequiredViewAsType(rootView, R.id.bank_user_name_edit_view, "field 'mEditList'", EditText.class)
        , Utils.findRequiredViewAsType(rootView, R.id.bank_user_credit_edit_view, "field 'mEditList'", EditText.class)
        , Utils.findRequiredViewAsType(rootView, R.id.bank_num_edit_view, "field 'mEditList'", EditText.class)
        , Utils.findRequiredViewAsType(rootView, R.id.bank_user_tel_edit_view, "field 'mEditList'", EditText.class)
        , Utils.findRequiredViewAsType(rootView, R.id.bank_verify_code_edit_view, "field 'mEditList'", EditText.class)
      );
    // Same order as mEditList, so initViews pairs each field with its own clear button.
    oldTarget.mClearButtons = Utils.arrayOf(
        Utils.findRequiredViewAsType(rootView, R.id.bank_user_name_clear_view, "field 'mClearButtons'", AlphaImageView.class)
        , Utils.findRequiredViewAsType(rootView, R.id.bank_user_credit_clear_view, "field 'mClearButtons'", AlphaImageView.class)
        , Utils.findRequiredViewAsType(rootView, R.id.bank_num_clear_view, "field 'mClearButtons'", AlphaImageView.class)
        , Utils.findRequiredViewAsType(rootView, R.id.bank_phone_clear_view, "field 'mClearButtons'", AlphaImageView.class)
        , Utils.findRequiredViewAsType(rootView, R.id.bank_verify_code_clear_view, "field 'mClearButtons'", AlphaImageView.class)
      );
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitButton = null;
    target.mNoModifyFrame = null;
    target.mTvRealName = null;
    target.mTvCreditCard = null;
    target.mModifyFrame = null;
    target.mPhotoCamera = null;
    target.mBankcardTypeLayout = null;
    target.tvBankType = null;
    target.mEditList = null;
    target.mClearButtons = null;

    // Detaching the listeners stops clicks from reaching the activity once it is unbound.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    photoCameraView.setOnClickListener(null);
    photoCameraView = null;
  }
}
