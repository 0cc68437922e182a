/*
 * Fills the QR list activity's one bound field, the RecyclerView, from the window's views, and
 * clears it on unbind. The lookup throws if the id is missing. unbind nulls target first, so
 * calling it twice throws.
 */
package com.ps.recycling2c.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class UserQrcordListActivity_ViewBinding implements Unbinder {
  private UserQrcordListActivity target;

  @UiThread
  public UserQrcordListActivity_ViewBinding(UserQrcordListActivity target) {
    // Searches the whole decor view of the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserQrcordListActivity_ViewBinding(UserQrcordListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.qrcode_list_recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserQrcordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
