/*
 * Binds the brand-and-model screen's four views by id into PhoneRecyclingActivity's fields and
 * clears them on unbind. No listeners are attached here, because that screen sets its own click
 * handlers in code.
 */
package com.ps.recycling2c.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class PhoneRecyclingActivity_ViewBinding implements Unbinder {
  private PhoneRecyclingActivity target;

  @UiThread
  public PhoneRecyclingActivity_ViewBinding(PhoneRecyclingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRecyclingActivity_ViewBinding(PhoneRecyclingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the decor view tree or the view has another
    // type.
    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rvPhoneBrand = Utils.findRequiredViewAsType(source, R.id.rv_phone_brand, "field 'rvPhoneBrand'", RecyclerView.class);
    target.rvPhoneVersion = Utils.findRequiredViewAsType(source, R.id.rv_phone_model, "field 'rvPhoneVersion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRecyclingActivity target = this.target;
    // A second unbind fails here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchIcon = null;
    target.llSearch = null;
    target.rvPhoneBrand = null;
    target.rvPhoneVersion = null;
  }
}
