/*
 * Binds RubbishAddressEditActivity to its layout. The constructor looks up six views by id into
 * the activity's fields. It also routes clicks on the community label and the submit button to
 * onEventClick through debounced listeners. unbind clears the fields and detaches both listeners,
 * and it can be called only once per instance.
 */
package com.ps.recycling2c.throwrubbish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class RubbishAddressEditActivity_ViewBinding implements Unbinder {
  private RubbishAddressEditActivity target;

  /**
   * Kept so unbind can remove the click listeners; unbind nulls the activity fields before it
   * detaches them.
   */
  private View residentialTvView;

  private View submitBtnView;

  @UiThread
  public RubbishAddressEditActivity_ViewBinding(RubbishAddressEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RubbishAddressEditActivity_ViewBinding(final RubbishAddressEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView then throws when the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.residential_tv, "field 'mResidentialTv' and method 'onEventClick'");
    target.mResidentialTv = Utils.castView(view, R.id.residential_tv, "field 'mResidentialTv'", TextView.class);
    residentialTvView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
    // onEventClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEventClick(v);
      }
    });
    // Plain lookups with no listener; each throws if its id is missing or the view is not an
    // EditText.
    target.mFloorTv = Utils.findRequiredViewAsType(source, R.id.floor_tv, "field 'mFloorTv'", EditText.class);
    target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'mUnitTv'", EditText.class);
    target.mHouseNumberTv = Utils.findRequiredViewAsType(source, R.id.house_number_tv, "field 'mHouseNumberTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onEventClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEventClick(v);
      }
    });
    target.mPolicyLay = Utils.findRequiredViewAsType(source, R.id.policy_lay, "field 'mPolicyLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RubbishAddressEditActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResidentialTv = null;
    target.mFloorTv = null;
    target.mUnitTv = null;
    target.mHouseNumberTv = null;
    target.mSubmitBtn = null;
    target.mPolicyLay = null;

    // Removing the listeners drops the reference to the activity that each one holds through the
    // final target.
    residentialTvView.setOnClickListener(null);
    residentialTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
