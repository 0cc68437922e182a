/*
 * Finds the refresh layout and RecyclerView in the fragment's root view, stores them in its bound
 * fields, and sets them back to null on unbind.
 */
package com.ps.recycling2c.home.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;

public class OrderKitchenWasteFragment_ViewBinding implements Unbinder {
  private OrderKitchenWasteFragment target;

  @UiThread
  public OrderKitchenWasteFragment_ViewBinding(OrderKitchenWasteFragment target, View source) {
    this.target = target;

    // Fails when the id is missing or the view has another type; the quoted field name is used in
    // that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.user_recycle_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_recycle_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderKitchenWasteFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
