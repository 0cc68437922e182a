/*
 * Binds the views of HomePopActivity's layout to its fields and routes their clicks to the
 * activity's handler methods. The one-argument constructor uses the activity window's decor view
 * as the search root, so the layout must already be set when it runs. Every lookup is required, so
 * a missing id or a view of the wrong class throws during construction. Each clickable view is
 * also kept in a field of its own so that unbind() can detach its listener, and unbind() may run
 * only once.
 */
package com.ps.recycling2c.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;
import com.ps.recycling2c.view.ShiningImageView;

import pl.droidsonroids.gif.GifImageView;

public class HomePopActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); the null left afterwards is what marks the bindings as cleared.
   */
  private HomePopActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener; the share, close and cat-more
   * fields below serve the same purpose.
   */
  private View viewShareDownload;

  private View viewShareWechat;

  private View viewShareWeibo;

  private View viewSharePengyq;

  private View viewPageClose;

  private View viewCatMore;

  @UiThread
  public HomePopActivity_ViewBinding(HomePopActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePopActivity_ViewBinding(final HomePopActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field in the exception thrown when the id is absent or the view is not
    // an instance of the given class.
    target.ringLightMedal = Utils.findRequiredViewAsType(source, R.id.img_bg_ring_light_medal, "field 'ringLightMedal'", ImageView.class);
    target.ringLightLevel = Utils.findRequiredViewAsType(source, R.id.img_bg_ring_light_level, "field 'ringLightLevel'", ImageView.class);
    target.particleMedal = Utils.findRequiredViewAsType(source, R.id.particle_medal, "field 'particleMedal'", GifImageView.class);
    target.particleLevel = Utils.findRequiredViewAsType(source, R.id.particle_level, "field 'particleLevel'", GifImageView.class);
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'shareTitle'", TextView.class);
    target.shareSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_sub_title, "field 'shareSubTitle'", TextView.class);
    target.shareDivider = Utils.findRequiredViewAsType(source, R.id.share_divider, "field 'shareDivider'", LinearLayout.class);
    // The plain View is looked up first so that the same reference can be cast into the field,
    // stored for unbind() and given the listener.
    view = Utils.findRequiredView(source, R.id.share_btn_wechat, "field 'shareWechat' and method 'onViewShareClicked'");
    target.shareWechat = Utils.castView(view, R.id.share_btn_wechat, "field 'shareWechat'", ImageView.class);
    viewShareWechat = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks; the four share buttons all call
    // onViewShareClicked with the clicked view, so the activity tells them apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewShareClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn_pengyq, "field 'sharePengyq' and method 'onViewShareClicked'");
    target.sharePengyq = Utils.castView(view, R.id.share_btn_pengyq, "field 'sharePengyq'", ImageView.class);
    viewSharePengyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewShareClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn_weibo, "field 'shareWeibo' and method 'onViewShareClicked'");
    target.shareWeibo = Utils.castView(view, R.id.share_btn_weibo, "field 'shareWeibo'", ImageView.class);
    viewShareWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewShareClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn_download, "field 'shareDownload' and method 'onViewShareClicked'");
    target.shareDownload = Utils.castView(view, R.id.share_btn_download, "field 'shareDownload'", ImageView.class);
    viewShareDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewShareClicked(v);
      }
    });
    target.sharePanel = Utils.findRequiredViewAsType(source, R.id.share_panel, "field 'sharePanel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.page_close_btn, "field 'shareCloseBtn' and method 'onViewCloseButtonClicked'");
    target.shareCloseBtn = Utils.castView(view, R.id.page_close_btn, "field 'shareCloseBtn'", ImageView.class);
    viewPageClose = view;
    // The close and cat-more handlers take no argument, because only one view leads to each of
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCloseButtonClicked();
      }
    });
    target.iconMedal = Utils.findRequiredViewAsType(source, R.id.icon_bg_big_medal, "field 'iconMedal'", ShiningImageView.class);
    target.iconLevel = Utils.findRequiredViewAsType(source, R.id.icon_bg_big_level, "field 'iconLevel'", ShiningImageView.class);
    target.backgroundBlur = Utils.findRequiredViewAsType(source, R.id.background_blur, "field 'backgroundBlur'", FrameLayout.class);
    target.shareDate = Utils.findRequiredViewAsType(source, R.id.share_date, "field 'shareDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_cat_more, "field 'llBtnCatMore' and method 'onViewCatMoreClicked'");
    target.llBtnCatMore = Utils.castView(view, R.id.ll_btn_cat_more, "field 'llBtnCatMore'", LinearLayout.class);
    viewCatMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCatMoreClicked();
      }
    });
    target.medalFrameView = Utils.findRequiredViewAsType(source, R.id.medal_frame_view, "field 'medalFrameView'", FrameLayout.class);
  }

  /**
   * Subclasses that override this must call super so these references are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before anything else, so a second call reaches
    // the guard and throws instead of running the cleanup twice.
    HomePopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding views after they are unbound.
    target.ringLightMedal = null;
    target.ringLightLevel = null;
    target.particleMedal = null;
    target.particleLevel = null;
    target.shareTitle = null;
    target.shareSubTitle = null;
    target.shareDivider = null;
    target.shareWechat = null;
    target.sharePengyq = null;
    target.shareWeibo = null;
    target.shareDownload = null;
    target.sharePanel = null;
    target.shareCloseBtn = null;
    target.iconMedal = null;
    target.iconLevel = null;
    target.backgroundBlur = null;
    target.shareDate = null;
    target.llBtnCatMore = null;
    target.medalFrameView = null;

    // The anonymous listeners capture the activity, so clearing them removes the view's reference
    // back to it.
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewSharePengyq.setOnClickListener(null);
    viewSharePengyq = null;
    viewShareWeibo.setOnClickListener(null);
    viewShareWeibo = null;
    viewShareDownload.setOnClickListener(null);
    viewShareDownload = null;
    viewPageClose.setOnClickListener(null);
    viewPageClose = null;
    viewCatMore.setOnClickListener(null);
    viewCatMore = null;
  }
}
