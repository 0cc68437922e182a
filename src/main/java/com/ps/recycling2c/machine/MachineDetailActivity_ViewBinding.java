/*
 * Connects MachineDetailActivity's fields and its navigate click to views found under a root view,
 * and undoes this in unbind. The constructor looks up each required id under the source view,
 * casts it to the field's type and assigns it to the activity. It also puts a debouncing click
 * listener on the navigate row that forwards to handleOnClickNavigate. unbind clears these fields
 * and that listener, and may be called only once per binding.
 */
package com.ps.recycling2c.machine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.CustomScrollGridView;
import com.ps.recycling2c.R;

public class MachineDetailActivity_ViewBinding implements Unbinder {
  private MachineDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the navigate row.
   */
  private View navigateView;

  @UiThread
  public MachineDetailActivity_ViewBinding(MachineDetailActivity target) {
    // With only an activity given, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MachineDetailActivity_ViewBinding(final MachineDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_machine_detail_navigate, "field 'mNavigateLl' and method 'handleOnClickNavigate'");
    target.mNavigateLl = Utils.castView(view, R.id.ll_machine_detail_navigate, "field 'mNavigateLl'", LinearLayout.class);
    navigateView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so
    // rapid taps reach handleOnClickNavigate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleOnClickNavigate(clicked);
      }
    });
    target.mServeTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_machine_detail_serve_time, "field 'mServeTimeTv'", TextView.class);
    target.mMachineAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_machine_detail_address, "field 'mMachineAddressTv'", TextView.class);
    target.mMachineNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_machine_detail_number, "field 'mMachineNumberTv'", TextView.class);
    target.mMachineAddressAreaTv = Utils.findRequiredViewAsType(source, R.id.tv_machine_detail_address_area, "field 'mMachineAddressAreaTv'", TextView.class);
    target.mMachineDistanceTv = Utils.findRequiredViewAsType(source, R.id.tv_machine_detail_distance, "field 'mMachineDistanceTv'", TextView.class);
    target.mMachineRecycleKindGv = Utils.findRequiredViewAsType(source, R.id.gv_machine_detail_recycle_kind, "field 'mMachineRecycleKindGv'", CustomScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MachineDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateLl = null;
    target.mServeTimeTv = null;
    target.mMachineAddressTv = null;
    target.mMachineNumberTv = null;
    target.mMachineAddressAreaTv = null;
    target.mMachineDistanceTv = null;
    target.mMachineRecycleKindGv = null;

    // Removing the listener drops the activity reference held by the anonymous listener.
    navigateView.setOnClickListener(null);
    navigateView = null;
  }
}
