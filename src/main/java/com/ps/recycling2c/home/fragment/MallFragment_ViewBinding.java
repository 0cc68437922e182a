/*
 * Connects MallFragment to its inflated layout. The constructor looks up seven views by resource
 * id inside the given root view and stores each one in the matching fragment field, and unbind
 * later clears those same fields. The constructor is meant for the UI thread and needs the layout
 * to already exist, and unbind may run only once for each binding.
 */
package com.ps.recycling2c.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.ExceptionView;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;

public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  @UiThread
  public MallFragment_ViewBinding(MallFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from source or the
    // view is not of the requested class, so the layout must contain all seven ids.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainer'", FrameLayout.class);
    target.mException = Utils.findRequiredViewAsType(source, R.id.exception_view, "field 'mException'", ExceptionView.class);
    target.mCoinLayout = Utils.findRequiredViewAsType(source, R.id.ll_coin_layout, "field 'mCoinLayout'", LinearLayout.class);
    target.tvCoinAmount = Utils.findRequiredViewAsType(source, R.id.tv_coin_amount, "field 'tvCoinAmount'", TextView.class);
    target.mMallRootLayout = Utils.findRequiredViewAsType(source, R.id.mall_root_layout, "field 'mMallRootLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the check above and throws instead of
    // clearing the fields again.
    this.target = null;

    target.mAppBarLayout = null;
    target.mRefreshLayout = null;
    target.mContainer = null;
    target.mException = null;
    target.mCoinLayout = null;
    target.tvCoinAmount = null;
    target.mMallRootLayout = null;
  }
}
