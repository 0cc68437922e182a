/*
 * Fills the records activity's RecyclerView and RefreshLayout fields from the window's views and
 * clears both on unbind. Each lookup throws an exception naming the field when the id is missing
 * or the view has the wrong type, so the layout must already be set. After the first unbind target
 * is null, so a second call throws.
 */
package com.ps.recycling2c.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;

public class UserWithdrawalRecordsActivity_ViewBinding implements Unbinder {
  private UserWithdrawalRecordsActivity target;

  @UiThread
  public UserWithdrawalRecordsActivity_ViewBinding(UserWithdrawalRecordsActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWithdrawalRecordsActivity_ViewBinding(UserWithdrawalRecordsActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.withdrawal_records_recycle_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.withdrawal_records_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWithdrawalRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
