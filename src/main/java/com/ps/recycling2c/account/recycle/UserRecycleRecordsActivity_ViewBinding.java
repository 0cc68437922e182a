/*
 * Binds UserRecycleRecordsActivity's annotated view fields to the views in its layout, attaches
 * the get_more_data click handler, and undoes all of this in unbind. The one-argument constructor
 * searches the window's decor view; the two-argument constructor does the lookups, each of which
 * throws if the id is missing or the view has the wrong type. The click view is kept in
 * moreDataView so that unbind can detach its listener.
 */
package com.ps.recycling2c.account.recycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.widget.RecyclePopupView;

public class UserRecycleRecordsActivity_ViewBinding implements Unbinder {
  private UserRecycleRecordsActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View moreDataView;

  @UiThread
  public UserRecycleRecordsActivity_ViewBinding(UserRecycleRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRecycleRecordsActivity_ViewBinding(final UserRecycleRecordsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mAllRecycleButton = Utils.findRequiredViewAsType(source, R.id.user_recycle_all_button, "field 'mAllRecycleButton'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.user_recycle_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_recycle_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAllArrowButton = Utils.findRequiredViewAsType(source, R.id.user_recycle_arrow_view, "field 'mAllArrowButton'", ImageView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCountTv'", TextView.class);
    target.mAmmountTv = Utils.findRequiredViewAsType(source, R.id.tv_ammount, "field 'mAmmountTv'", TextView.class);
    target.mMoredataTv = Utils.findRequiredViewAsType(source, R.id.tv_more_data, "field 'mMoredataTv'", TextView.class);
    target.mSpaceV = Utils.findRequiredView(source, R.id.v_user_recycle_space, "field 'mSpaceV'");
    // get_more_data is looked up once and serves as both the mMoreDataRl field and the click
    // source; the description names both in any lookup error.
    view = Utils.findRequiredView(source, R.id.get_more_data, "field 'mMoreDataRl' and method 'handleOnClickAllRecycleButton'");
    target.mMoreDataRl = Utils.castView(view, R.id.get_more_data, "field 'mMoreDataRl'", RelativeLayout.class);
    moreDataView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted after the first click
    // has run, so a burst of taps calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickAllRecycleButton(v);
      }
    });
    target.mPopView = Utils.findRequiredViewAsType(source, R.id.recycle_popup_view, "field 'mPopView'", RecyclePopupView.class);
    target.mMask = Utils.findRequiredView(source, R.id.user_recycle_mask, "field 'mMask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRecycleRecordsActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllRecycleButton = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mAllArrowButton = null;
    target.mCountTv = null;
    target.mAmmountTv = null;
    target.mMoredataTv = null;
    target.mSpaceV = null;
    target.mMoreDataRl = null;
    target.mPopView = null;
    target.mMask = null;

    // Detaching the listener keeps the view from holding on to the activity through the anonymous
    // click handler.
    moreDataView.setOnClickListener(null);
    moreDataView = null;
  }
}
