/*
 * Connects the activity's views to its fields. The constructor looks up each view by id under a
 * root view, casts it to the field's type and assigns it on the target. It also wires the reading
 * and customer-service views to the activity's click methods through debouncing listeners. unbind
 * undoes all of this: it nulls the fields, removes both listeners and drops the target, so a
 * second unbind throws.
 */
package com.ps.recycling2c.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;

public class RecycleBagOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and that null value is what detects a repeated unbind.
   */
  private RecycleBagOrderDetailActivity target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View readingView;

  private View customerServiceView;

  @UiThread
  public RecycleBagOrderDetailActivity_ViewBinding(RecycleBagOrderDetailActivity target) {
    // The window's decor view is used as the root, so the ids are searched across the whole
    // window. The layout must therefore already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleBagOrderDetailActivity_ViewBinding(final RecycleBagOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming this field text if the id is missing or the
    // view has the wrong type.
    target.mOrderIdTv = Utils.findRequiredViewAsType(source, R.id.recycle_bag_order_detail_orderid_value, "field 'mOrderIdTv'", TextView.class);
    target.mBagNoTv = Utils.findRequiredViewAsType(source, R.id.recycle_bag_order_detail_bagno_value, "field 'mBagNoTv'", TextView.class);
    target.recycle_bag_order_detail_bagno_ll = Utils.findRequiredViewAsType(source, R.id.recycle_bag_order_detail_bagno_ll, "field 'recycle_bag_order_detail_bagno_ll'", LinearLayout.class);
    target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.recycle_bag_order_detail_createtime_value, "field 'mCreateTimeTv'", TextView.class);
    target.mTotalWeightTv = Utils.findRequiredViewAsType(source, R.id.recycle_bag_order_detail_totalweight_value, "field 'mTotalWeightTv'", TextView.class);
    target.recycle_bag_order_detail_totalweight_label = Utils.findRequiredViewAsType(source, R.id.recycle_bag_order_detail_totalweight_label, "field 'recycle_bag_order_detail_totalweight_label'", TextView.class);
    target.mTotalUnRecycleTv = Utils.findRequiredViewAsType(source, R.id.recycle_bag_order_detail_totalunrecycle_value, "field 'mTotalUnRecycleTv'", TextView.class);
    target.recycle_bag_order_detail_totalunrecycle_ll = Utils.findRequiredViewAsType(source, R.id.recycle_bag_order_detail_totalunrecycle_ll, "field 'recycle_bag_order_detail_totalunrecycle_ll'", LinearLayout.class);
    target.mTotalRecycleTv = Utils.findRequiredViewAsType(source, R.id.recycle_bag_order_detail_totalrecycle_value, "field 'mTotalRecycleTv'", TextView.class);
    target.recycle_bag_order_detail_totalrecycle_ll = Utils.findRequiredViewAsType(source, R.id.recycle_bag_order_detail_totalrecycle_ll, "field 'recycle_bag_order_detail_totalrecycle_ll'", LinearLayout.class);
    target.mIncomeTv = Utils.findRequiredViewAsType(source, R.id.recycle_bag_order_detail_income_value, "field 'mIncomeTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_bag_order_detail_rv, "field 'recyclerView'", RecyclerView.class);
    target.unrecycle_img_layout = Utils.findRequiredViewAsType(source, R.id.recycle_bag_order_detail_unrecycle_img_layout, "field 'unrecycle_img_layout'", LinearLayout.class);
    target.unrecycle_img_label = Utils.findRequiredViewAsType(source, R.id.recycle_bag_order_detail_unrecycle_img_label, "field 'unrecycle_img_label'", TextView.class);
    target.mRemarkLay = Utils.findRequiredViewAsType(source, R.id.recycle_remark_lay, "field 'mRemarkLay'", LinearLayout.class);
    target.mRemarkTxt = Utils.findRequiredViewAsType(source, R.id.recycle_remark_txt, "field 'mRemarkTxt'", TextView.class);
    // The view is found and cast in two separate steps because the uncast View is also needed to
    // attach the click listener and for unbind.
    view = Utils.findRequiredView(source, R.id.recycle_bag_order_detail_reading, "field 'readingBtn' and method 'readingBtnClick'");
    target.readingBtn = Utils.castView(view, R.id.recycle_bag_order_detail_reading, "field 'readingBtn'", CommonButton.class);
    readingView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // been re-enabled, which prevents double launches of the web page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readingBtnClick();
      }
    });
    // This follows the same find, cast and listen pattern as the reading button, here for the
    // customer-service entry point.
    view = Utils.findRequiredView(source, R.id.recycle_bag_order_detail_customer_service, "field 'customerBtn' and method 'customerServiceClick'");
    target.customerBtn = Utils.castView(view, R.id.recycle_bag_order_detail_customer_service, "field 'customerBtn'", TextView.class);
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.customerServiceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so any later call hits the
    // already-cleared check.
    RecycleBagOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderIdTv = null;
    target.mBagNoTv = null;
    target.recycle_bag_order_detail_bagno_ll = null;
    target.mCreateTimeTv = null;
    target.mTotalWeightTv = null;
    target.recycle_bag_order_detail_totalweight_label = null;
    target.mTotalUnRecycleTv = null;
    target.recycle_bag_order_detail_totalunrecycle_ll = null;
    target.mTotalRecycleTv = null;
    target.recycle_bag_order_detail_totalrecycle_ll = null;
    target.mIncomeTv = null;
    target.recyclerView = null;
    target.unrecycle_img_layout = null;
    target.unrecycle_img_label = null;
    target.mRemarkLay = null;
    target.mRemarkTxt = null;
    target.readingBtn = null;
    target.customerBtn = null;

    // The listeners capture the activity, so they are removed here so that the views no longer
    // keep the activity reachable.
    readingView.setOnClickListener(null);
    readingView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
  }
}
