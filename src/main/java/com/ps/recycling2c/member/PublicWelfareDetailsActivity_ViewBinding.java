/*
 * Binds the activity's refresh layout and recycler view fields by view id and clears them on
 * unbind. When no source view is given, it looks the views up from the window's decor view.
 */
package com.ps.recycling2c.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;

public class PublicWelfareDetailsActivity_ViewBinding implements Unbinder {
  private PublicWelfareDetailsActivity target;

  @UiThread
  public PublicWelfareDetailsActivity_ViewBinding(PublicWelfareDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicWelfareDetailsActivity_ViewBinding(PublicWelfareDetailsActivity target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails if the id is missing or the view has the wrong
    // type, and the quoted field name appears in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_center, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicWelfareDetailsActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
