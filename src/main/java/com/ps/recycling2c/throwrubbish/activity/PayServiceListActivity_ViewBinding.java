/*
 * Connects PayServiceListActivity to its layout. The constructor looks up three views by id in the
 * given root and stores them in the activity's fields, and unbind clears those fields again. Each
 * instance serves one activity and can be unbound only once.
 */
package com.ps.recycling2c.throwrubbish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;

public class PayServiceListActivity_ViewBinding implements Unbinder {
  private PayServiceListActivity target;

  @UiThread
  public PayServiceListActivity_ViewBinding(PayServiceListActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayServiceListActivity_ViewBinding(PayServiceListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout and the fields must match.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'mRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mExceptionTip = Utils.findRequiredViewAsType(source, R.id.tv_exception_tip, "field 'mExceptionTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayServiceListActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefreshLayout = null;
    target.mExceptionTip = null;
  }
}
