/*
 * Looks up four MainActivity views by id in a source view and assigns them to the activity's
 * fields, and sets them back to null in unbind. The one-argument constructor uses the window's
 * decor view as the source, so the activity's content must already be set. unbind may run only
 * once per binding object.
 */
package com.ps.recycling2c.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;
import com.ps.recycling2c.widget.radiobtn.TabRadioGroup;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not present in the source view, and the message names
    // the field.
    target.homeBlurMask = Utils.findRequiredView(source, R.id.home_blur_mask, "field 'homeBlurMask'");
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.rgMainBottom = Utils.findRequiredViewAsType(source, R.id.rg_main_bottom, "field 'rgMainBottom'", TabRadioGroup.class);
    target.mAdsLay = Utils.findRequiredViewAsType(source, R.id.ads_full_screen, "", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBlurMask = null;
    target.flContainer = null;
    target.rgMainBottom = null;
    target.mAdsLay = null;
  }
}
