/*
 * Binds the search screen's six views by id into PhoneRecyclingSearchActivity's fields and nulls
 * them on unbind. The activity sets its own listeners, so there is nothing else to detach here.
 */
package com.ps.recycling2c.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class PhoneRecyclingSearchActivity_ViewBinding implements Unbinder {
  private PhoneRecyclingSearchActivity target;

  @UiThread
  public PhoneRecyclingSearchActivity_ViewBinding(PhoneRecyclingSearchActivity target) {
    // Uses the window's decor view as the root for all lookups, so the ids must already be in the
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRecyclingSearchActivity_ViewBinding(PhoneRecyclingSearchActivity target,
      View source) {
    this.target = target;

    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
    // The ll_search id is checked against RelativeLayout here, while the brand screen binds its
    // own ll_search as a LinearLayout; each lookup checks the type against the layout it runs on.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
    target.rvPhoneModel = Utils.findRequiredViewAsType(source, R.id.rv_phone_model, "field 'rvPhoneModel'", RecyclerView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRecyclingSearchActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind fail here
    // instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchIcon = null;
    target.llSearch = null;
    target.rvPhoneModel = null;
    target.ivClear = null;
    target.tvSearch = null;
    target.et_input = null;
  }
}
