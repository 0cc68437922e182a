/*
 * Connects RecycleBagRecordsActivity's annotated view fields to its layout, and clears them again
 * on unbind.
 */
package com.ps.recycling2c.account.bags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;

public class RecycleBagRecordsActivity_ViewBinding implements Unbinder {
  private RecycleBagRecordsActivity target;

  /**
   * Uses the window's decor view as the root, so all five views must be in the activity's content.
   */
  @UiThread
  public RecycleBagRecordsActivity_ViewBinding(RecycleBagRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleBagRecordsActivity_ViewBinding(RecycleBagRecordsActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has a
    // different type, naming the field in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recycle_bag_records_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_bag_records_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.recycle_bag_records_title_1, "field 'mText1'", TextView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.recycle_bag_records_title_2, "field 'mText2'", TextView.class);
    target.mText3 = Utils.findRequiredViewAsType(source, R.id.recycle_bag_records_title_3, "field 'mText3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleBagRecordsActivity target = this.target;
    // A second unbind fails here, because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;
  }
}
