/*
 * Connects an ItemGarbageAddressView to its inflated layout. It looks up the empty-state layout
 * and the address text into the view's fields. It also routes clicks on the address text and the
 * open button to onEventClick. unbind reverses this once, clearing the fields and listeners; a
 * second call throws IllegalStateException.
 */
package com.ps.recycling2c.throwrubbish.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class ItemGarbageAddressView_ViewBinding implements Unbinder {
  private ItemGarbageAddressView target;

  private View addressTvView;

  private View openActiveBtnView;

  @UiThread
  public ItemGarbageAddressView_ViewBinding(ItemGarbageAddressView target) {
    // Uses the view itself as the search root, because its layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public ItemGarbageAddressView_ViewBinding(final ItemGarbageAddressView target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is absent or the view has the wrong type, so layout changes
    // must keep these ids and types.
    target.mEmptyLay = Utils.findRequiredViewAsType(source, R.id.no_address_lay, "field 'mEmptyLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.address_tv, "field 'mAddressTv' and method 'onEventClick'");
    target.mAddressTv = Utils.castView(view, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    addressTvView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEventClick(v);
      }
    });
    // The open button has no field on the view; only its reference is kept here so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.open_active_btn, "method 'onEventClick'");
    openActiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEventClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemGarbageAddressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLay = null;
    target.mAddressTv = null;

    addressTvView.setOnClickListener(null);
    addressTvView = null;
    openActiveBtnView.setOnClickListener(null);
    openActiveBtnView = null;
  }
}
