/*
 * Wires the popup activity's three views and its two click handlers, and later clears them. The
 * constructor looks up each view by id, casts it, stores it in the activity's field and sets
 * debouncing click listeners that forward to the activity's methods. The unbind method nulls those
 * fields and removes the listeners, and throws if called a second time.
 */
package com.ps.recycling2c.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class HomeAdvertisementActivity_ViewBinding implements Unbinder {
  private HomeAdvertisementActivity target;

  private View contentView;

  private View closeView;

  @UiThread
  public HomeAdvertisementActivity_ViewBinding(HomeAdvertisementActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAdvertisementActivity_ViewBinding(final HomeAdvertisementActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_home_pop_advertisement_content, "field 'mPopContentIv' and method 'clickAdvertisementPage'");
    target.mPopContentIv = Utils.castView(view, R.id.iv_home_pop_advertisement_content, "field 'mPopContentIv'", ImageView.class);
    // Kept so unbind can remove this view's listener.
    contentView = view;
    // The debouncing listener drops a second click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAdvertisementPage();
      }
    });
    target.mGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_home_pop_advertisement_group, "field 'mGroupLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_home_pop_advertisement_close, "field 'mPopCloseIv' and method 'closePopAdvertisement'");
    target.mPopCloseIv = Utils.castView(view, R.id.iv_home_pop_advertisement_close, "field 'mPopCloseIv'", ImageView.class);
    // Kept so unbind can remove this view's listener.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePopAdvertisement(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdvertisementActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPopContentIv = null;
    target.mGroupLl = null;
    target.mPopCloseIv = null;

    // Removing the listeners stops the views from calling the activity after unbinding.
    contentView.setOnClickListener(null);
    contentView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
