/*
 * Wires the order-submitted screen's views and click handlers into the activity and removes them
 * again. The constructor looks up each view by id under the given root and assigns it to the
 * activity's fields. It attaches debounced click listeners that forward to checkOrder and
 * jumpMachineGroup. The two clickable views are also kept here so unbind can detach their
 * listeners. unbind clears the fields and listeners, and it may be called only once.
 */
package com.ps.recycling2c.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;

public class PhoneRecycleOrderSubmitFinishActivity_ViewBinding implements Unbinder {
  private PhoneRecycleOrderSubmitFinishActivity target;

  /**
   * Held only so unbind can remove the listener set on the check-order button.
   */
  private View checkOrderView;

  private View addressGroupView;

  @UiThread
  public PhoneRecycleOrderSubmitFinishActivity_ViewBinding(
      PhoneRecycleOrderSubmitFinishActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRecycleOrderSubmitFinishActivity_ViewBinding(
      final PhoneRecycleOrderSubmitFinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mRecycleCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_recycle_finish_code, "field 'mRecycleCodeTv'", TextView.class);
    target.mRecycleAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_recycle_finish_address, "field 'mRecycleAddressTv'", TextView.class);
    target.mRecycleDistanceTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_recycle_finish_distance, "field 'mRecycleDistanceTv'", TextView.class);
    target.mRecycleMapViewMv = Utils.findRequiredViewAsType(source, R.id.mv_phone_recycle_finish_map_view, "field 'mRecycleMapViewMv'", MapView.class);
    // The check-order view is looked up once and used for both the field and the click listener,
    // which is why the description names both.
    view = Utils.findRequiredView(source, R.id.cbtn_phone_recycle_check_order, "field 'mRecycleCheckOrderCbtn' and method 'checkOrder'");
    target.mRecycleCheckOrderCbtn = Utils.castView(view, R.id.cbtn_phone_recycle_check_order, "field 'mRecycleCheckOrderCbtn'", CommonButton.class);
    checkOrderView = view;
    // The debouncing listener drops taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches checkOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkOrder(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_phone_recycle_finish_address_group, "field 'mAddressGroupFl' and method 'jumpMachineGroup'");
    target.mAddressGroupFl = Utils.castView(view, R.id.fl_phone_recycle_finish_address_group, "field 'mAddressGroupFl'", FrameLayout.class);
    addressGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpMachineGroup(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRecycleOrderSubmitFinishActivity target = this.target;
    // Copying target into a local and nulling the field first makes a second call fail here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleCodeTv = null;
    target.mRecycleAddressTv = null;
    target.mRecycleDistanceTv = null;
    target.mRecycleMapViewMv = null;
    target.mRecycleCheckOrderCbtn = null;
    target.mAddressGroupFl = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // the activity through the anonymous listeners.
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;
    addressGroupView.setOnClickListener(null);
    addressGroupView = null;
  }
}
