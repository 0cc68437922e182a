/*
 * Connects WithdrawalMethodActivity's @BindView fields and its @OnClick handler to views in a
 * layout, following ButterKnife's Unbinder contract. The constructor finds each required view by
 * id and assigns it to the activity's field. It then attaches debouncing click listeners to the
 * three action rows, and all of them forward to onViewClicked. unbind reverses this by nulling the
 * fields and detaching the listeners, and it may run only once.
 */
package com.ps.recycling2c.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class WithdrawalMethodActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to tell whether bindings were already cleared.
   */
  private WithdrawalMethodActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View bankcardActionView;
  private View wechatActionView;
  private View alipayActionView;


  @UiThread
  public WithdrawalMethodActivity_ViewBinding(WithdrawalMethodActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalMethodActivity_ViewBinding(final WithdrawalMethodActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvBankcardTitle = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_title, "field 'tvBankcardTitle'", TextView.class);
    target.tvBankcardAction = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_action, "field 'tvBankcardAction'", TextView.class);
    target.imgBankcardArrow = Utils.findRequiredViewAsType(source, R.id.img_bankcard_arrow, "field 'imgBankcardArrow'", ImageView.class);
    target.mBankcardFrame = Utils.findRequiredViewAsType(source, R.id.ll_bankcard_frame, "field 'mBankcardFrame'", LinearLayout.class);
    target.tvWechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_wechat_title, "field 'tvWechatTitle'", TextView.class);
    target.tvWechatAction = Utils.findRequiredViewAsType(source, R.id.tv_wechat_action, "field 'tvWechatAction'", TextView.class);
    target.imgWechatArrow = Utils.findRequiredViewAsType(source, R.id.img_wechat_arrow, "field 'imgWechatArrow'", ImageView.class);
    target.mWechatFrame = Utils.findRequiredViewAsType(source, R.id.ll_wechat_frame, "field 'mWechatFrame'", LinearLayout.class);
    target.tvAlipayTitle = Utils.findRequiredViewAsType(source, R.id.tv_alipay_title, "field 'tvAlipayTitle'", TextView.class);
    target.tvAlipayAction = Utils.findRequiredViewAsType(source, R.id.tv_alipay_action, "field 'tvAlipayAction'", TextView.class);
    target.imgAlipayArrow = Utils.findRequiredViewAsType(source, R.id.img_alipay_arrow, "field 'imgAlipayArrow'", ImageView.class);
    target.mAlipayFrame = Utils.findRequiredViewAsType(source, R.id.ll_alipay_frame, "field 'mAlipayFrame'", LinearLayout.class);

    // All three rows share onViewClicked, which tells them apart by view id.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_bankcard_action_btn, "method 'onViewClicked'");
    this.bankcardActionView = view;
    // The debouncing listener drops a click that arrives immediately after another one, so a
    // double tap does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_wechat_action_btn, "method 'onViewClicked'");
    this.wechatActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_alipay_action_btn, "method 'onViewClicked'");
    this.alipayActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalMethodActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any access to these fields after unbind sees null.
    target.tvBankcardTitle = null;
    target.tvBankcardAction = null;
    target.imgBankcardArrow = null;
    target.mBankcardFrame = null;
    target.tvWechatTitle = null;
    target.tvWechatAction = null;
    target.imgWechatArrow = null;
    target.mWechatFrame = null;
    target.tvAlipayTitle = null;
    target.tvAlipayAction = null;
    target.imgAlipayArrow = null;
    target.mAlipayFrame = null;

    // Removing the listeners drops the views' references to the activity.
    bankcardActionView.setOnClickListener(null);
    bankcardActionView = null;
    wechatActionView.setOnClickListener(null);
    wechatActionView = null;
    alipayActionView.setOnClickListener(null);
    alipayActionView = null;
  }
}
