/*
 * Connects SubSettingActivity's annotated fields to views found under a root view and attaches
 * click listeners that forward to the activity's handler methods. The constructor that takes only
 * the activity uses its window decor view as the root, so the whole window is searched. Each
 * lookup is required and fails with a message naming the field or method when the id is missing or
 * the view has the wrong type. Clicks go through DebouncingOnClickListener, which ignores rapid
 * repeated clicks. unbind reverses the work and may be called only once.
 */
package com.ps.recycling2c.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.widget.RIOSSwitch;

public class SubSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private SubSettingActivity target;

  /**
   * Each of these seven fields keeps one view that has a click listener, so unbind can detach it;
   * there is one for each handler method.
   */
  private View view2131624547;

  private View view2131624550;

  private View view2131624553;

  private View view2131624554;

  private View view2131624542;

  private View view2131624556;

  private View view2131624545;

  @UiThread
  public SubSettingActivity_ViewBinding(SubSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubSettingActivity_ViewBinding(final SubSettingActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as the field value and as the click source, and the description string
    // is used in the error when the lookup fails.
    view = Utils.findRequiredView(source, R.id.setting_update_button, "field 'mUpdateButton' and method 'handleOnClickUpdateButton'");
    target.mUpdateButton = Utils.castView(view, R.id.setting_update_button, "field 'mUpdateButton'", LinearLayout.class);
    view2131624550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnClickUpdateButton(p0);
      }
    });
    target.mUpdateInfoText = Utils.findRequiredViewAsType(source, R.id.setting_update_info_text, "field 'mUpdateInfoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_clean_cache_button, "field 'mCleanCacheButton' and method 'handleOnClickCleanCacheButton'");
    target.mCleanCacheButton = Utils.castView(view, R.id.setting_clean_cache_button, "field 'mCleanCacheButton'", LinearLayout.class);
    view2131624547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnClickCleanCacheButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_policy_button, "field 'mPolicyButton' and method 'handleOnPolicyButton'");
    target.mPolicyButton = Utils.castView(view, R.id.setting_policy_button, "field 'mPolicyButton'", LinearLayout.class);
    view2131624553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnPolicyButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_account_destroy_button, "field 'mAccountDestroyButton' and method 'handleOnAccountDestroyButton'");
    target.mAccountDestroyButton = Utils.castView(view, R.id.setting_account_destroy_button, "field 'mAccountDestroyButton'", LinearLayout.class);
    view2131624554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnAccountDestroyButton(p0);
      }
    });
    // Dividers and labels that have no handler are only looked up and assigned.
    target.mAccountDestroyButtonLine = Utils.findRequiredView(source, R.id.setting_account_destroy_button_line, "field 'mAccountDestroyButtonLine'");
    target.onlyScanLayout = Utils.findRequiredViewAsType(source, R.id.only_scan_layout, "field 'onlyScanLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.only_scan_box, "field 'onlyScanCheckBox' and method 'handleOnOnlyScanButton'");
    target.onlyScanCheckBox = Utils.castView(view, R.id.only_scan_box, "field 'onlyScanCheckBox'", RIOSSwitch.class);
    view2131624542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnOnlyScanButton(p0);
      }
    });
    target.onlyScanLine = Utils.findRequiredView(source, R.id.only_scan_line, "field 'onlyScanLine'");
    target.stopPushBox = Utils.findRequiredViewAsType(source, R.id.stop_push_box, "field 'stopPushBox'", RIOSSwitch.class);
    target.mCleanCacheText = Utils.findRequiredViewAsType(source, R.id.setting_clean_cache_size_text, "field 'mCleanCacheText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_login_out_button, "field 'settingLoginOutButton' and method 'handleOnLoginOutButton'");
    target.settingLoginOutButton = Utils.castView(view, R.id.setting_login_out_button, "field 'settingLoginOutButton'", CommonButton.class);
    view2131624556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnLoginOutButton(p0);
      }
    });
    target.settingCanUpdateTipButton = Utils.findRequiredViewAsType(source, R.id.setting_can_update_tip_button, "field 'settingCanUpdateTipButton'", TextView.class);
    // This container is bound only for clicks and gets no field, because stopPushBox is made
    // non-clickable and push taps arrive here.
    view = Utils.findRequiredView(source, R.id.fl_push_switch, "method 'stopPushBoxClick'");
    view2131624545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopPushBoxClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubSettingActivity target = this.target;
    // A second unbind throws instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds these views.
    target.mUpdateButton = null;
    target.mUpdateInfoText = null;
    target.mCleanCacheButton = null;
    target.mPolicyButton = null;
    target.mAccountDestroyButton = null;
    target.mAccountDestroyButtonLine = null;
    target.onlyScanLayout = null;
    target.onlyScanCheckBox = null;
    target.onlyScanLine = null;
    target.stopPushBox = null;
    target.mCleanCacheText = null;
    target.settingLoginOutButton = null;
    target.settingCanUpdateTipButton = null;

    // Removes each listener, since the anonymous listeners hold the target, and then drops the
    // view reference.
    view2131624550.setOnClickListener(null);
    view2131624550 = null;
    view2131624547.setOnClickListener(null);
    view2131624547 = null;
    view2131624553.setOnClickListener(null);
    view2131624553 = null;
    view2131624554.setOnClickListener(null);
    view2131624554 = null;
    view2131624542.setOnClickListener(null);
    view2131624542 = null;
    view2131624556.setOnClickListener(null);
    view2131624556 = null;
    view2131624545.setOnClickListener(null);
    view2131624545 = null;
  }
}
