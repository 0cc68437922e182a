/*
 * Binds the three text views of an ItemGarbageHelperView. Clicks on the help-center link go to
 * onClickEvent through a debouncing listener. unbind clears these once and throws
 * IllegalStateException if called again.
 */
package com.ps.recycling2c.throwrubbish.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class ItemGarbageHelperView_ViewBinding implements Unbinder {
  private ItemGarbageHelperView target;

  private View helpCenterView;

  @UiThread
  public ItemGarbageHelperView_ViewBinding(ItemGarbageHelperView target) {
    // The view is its own search root because its layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public ItemGarbageHelperView_ViewBinding(final ItemGarbageHelperView target, View source) {
    this.target = target;

    View view;
    target.mHelpDescTv = Utils.findRequiredViewAsType(source, R.id.help_desc_label, "field 'mHelpDescTv'", TextView.class);
    // This view serves as both a field and a click target. It is cast after the lookup, and its
    // reference is also kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.helper_center_tv, "field 'mHelpCenterTv' and method 'onClickEvent'");
    target.mHelpCenterTv = Utils.castView(view, R.id.helper_center_tv, "field 'mHelpCenterTv'", TextView.class);
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.mHelperNameTv = Utils.findRequiredViewAsType(source, R.id.helper_name_tv, "field 'mHelperNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemGarbageHelperView target = this.target;
    // A null target marks bindings that were already released, so a second unbind fails here
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHelpDescTv = null;
    target.mHelpCenterTv = null;
    target.mHelperNameTv = null;

    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
  }
}
