/*
 * Wires the ten view fields of ItemGarbageStatusView to children found by id under a source view,
 * and clears them again in unbind. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which throws when an id is missing or has the wrong type instead
 * of leaving a null field. Each binding instance can be unbound once; a second call throws.
 */
package com.ps.recycling2c.throwrubbish.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class ItemGarbageStatusView_ViewBinding implements Unbinder {
  private ItemGarbageStatusView target;

  /**
   * Passes the target as its own search root, which fits a view that inflates its layout into
   * itself.
   */
  @UiThread
  public ItemGarbageStatusView_ViewBinding(ItemGarbageStatusView target) {
    this(target, target);
  }

  @UiThread
  public ItemGarbageStatusView_ViewBinding(ItemGarbageStatusView target, View source) {
    this.target = target;

    // The quoted field descriptions only appear in the exception message when a required view is
    // not found.
    target.mCenterlay = Utils.findRequiredViewAsType(source, R.id.center_status_lay, "field 'mCenterlay'", LinearLayout.class);
    target.mLeftStatusIv = Utils.findRequiredViewAsType(source, R.id.left_status_date_iv, "field 'mLeftStatusIv'", ImageView.class);
    target.mCenterStatusIv = Utils.findRequiredViewAsType(source, R.id.center_status_date_iv, "field 'mCenterStatusIv'", ImageView.class);
    target.mRightStatusIv = Utils.findRequiredViewAsType(source, R.id.right_status_date_iv, "field 'mRightStatusIv'", ImageView.class);
    target.mLeftStatusNameTv = Utils.findRequiredViewAsType(source, R.id.left_status_name, "field 'mLeftStatusNameTv'", TextView.class);
    target.mCenterStatusNameTv = Utils.findRequiredViewAsType(source, R.id.center_status_name, "field 'mCenterStatusNameTv'", TextView.class);
    target.mRightStatusNameTv = Utils.findRequiredViewAsType(source, R.id.right_status_name, "field 'mRightStatusNameTv'", TextView.class);
    target.mLeftStatusDateTv = Utils.findRequiredViewAsType(source, R.id.left_status_date_label, "field 'mLeftStatusDateTv'", TextView.class);
    target.mCenterStatusDateTv = Utils.findRequiredViewAsType(source, R.id.center_status_date_label, "field 'mCenterStatusDateTv'", TextView.class);
    target.mRightStatusDateTv = Utils.findRequiredViewAsType(source, R.id.right_status_date_label, "field 'mRightStatusDateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemGarbageStatusView target = this.target;
    // Clearing target first makes a repeated unbind detectable: the second call sees null and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the view's status methods would dereference null fields, so it must not be
    // updated once unbound.
    target.mCenterlay = null;
    target.mLeftStatusIv = null;
    target.mCenterStatusIv = null;
    target.mRightStatusIv = null;
    target.mLeftStatusNameTv = null;
    target.mCenterStatusNameTv = null;
    target.mRightStatusNameTv = null;
    target.mLeftStatusDateTv = null;
    target.mCenterStatusDateTv = null;
    target.mRightStatusDateTv = null;
  }
}
