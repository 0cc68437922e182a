/*
 * Connects ProfileFragment to its inflated layout. The constructor looks up views by resource id,
 * stores them in the fragment's fields, and attaches click listeners that call the fragment's
 * handler methods; unbind clears all of this. Each view that gets a listener is also kept in a
 * field of this class, so unbind can detach exactly those listeners. Several views share a
 * handler: the user name and the login button both call handleOnLoginButton, the head image and
 * the right arrow call handleOnUserInfoButton, and the score tip and the progress bar call
 * handleOnClickLevel.
 */
package com.ps.recycling2c.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.home.panel.NewUserInfoPanel;
import com.ps.recycling2c.view.ScoreProgress;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * These are the views that hold a click listener; they are kept only so unbind can remove the
   * listener from each one.
   */
  private View userNameClick;
  private View headViewClick;
  private View scoreTipClick;
  private View progressClick;
  private View loginButtonClick;
  private View coinLayoutClick;
  private View bagCountClick;
  private View rightArrowClick;
  private View contributionClick;
  private View bannerClick;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // Each required lookup throws, quoting the description string, when the id is missing or the
    // view has another class, so every id below must exist in the layout.
    target.llLoginContainer = Utils.findRequiredViewAsType(source, R.id.ll_login_container, "field 'llLoginContainer'", ConstraintLayout.class);
    target.clUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.cl_user_top_layout, "field 'clUserInfoLayout'", ConstraintLayout.class);
    target.mUniversalSettingLay = Utils.findRequiredViewAsType(source, R.id.universal_setting_view, "field 'mUniversalSettingLay'", RecyclerView.class);
    target.mBusinessSettingLay = Utils.findRequiredViewAsType(source, R.id.business_setting_view, "field 'mBusinessSettingLay'", RecyclerView.class);
    View view;
    // The user name view is both a field and a click target, so it is found once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'handleOnLoginButton'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    userNameClick = view;
    // A DebouncingOnClickListener ignores further clicks until it re-enables itself shortly after
    // handling one, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in the constructor so that the anonymous listeners can call its
        // handlers.
        target.handleOnLoginButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdv_head_view, "field 'mIvHeadView' and method 'handleOnUserInfoButton'");
    target.mIvHeadView = Utils.castView(view, R.id.sdv_head_view, "field 'mIvHeadView'", ImageView.class);
    headViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnUserInfoButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score_tip, "field 'mIvNextLevelTip' and method 'handleOnClickLevel'");
    target.mIvNextLevelTip = Utils.castView(view, R.id.tv_score_tip, "field 'mIvNextLevelTip'", TextView.class);
    scoreTipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnClickLevel(p0);
      }
    });
    target.mMedalList = Utils.findRequiredViewAsType(source, R.id.ll_medal_list, "field 'mMedalList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pb_profile_score, "field 'mProgress' and method 'handleOnClickLevel'");
    target.mProgress = Utils.castView(view, R.id.pb_profile_score, "field 'mProgress'", ScoreProgress.class);
    progressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnClickLevel(p0);
      }
    });
    target.mTvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'mTvSlogan'", TextView.class);
    target.iv_head_newyear = Utils.findRequiredViewAsType(source, R.id.iv_head_newyear, "field 'iv_head_newyear'", ImageView.class);
    target.mUserStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_user_status, "field 'mUserStatusTv'", TextView.class);
    target.mUserVipFlag = Utils.findRequiredViewAsType(source, R.id.user_vip_flag, "field 'mUserVipFlag'", ImageView.class);
    target.userInfoPanel = Utils.findRequiredViewAsType(source, R.id.user_panel, "field 'userInfoPanel'", NewUserInfoPanel.class);
    // mIvHead is looked up without a class check, so any view type is accepted for this id.
    target.mIvHead = Utils.findRequiredView(source, R.id.iv_head_bg, "field 'mIvHead'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.sl_zoom, "field 'mNestedScrollView'", NestedScrollView.class);
    // The login button, coin, bag count, right arrow, contribution and banner views are bound only
    // for clicks; the fragment gets no field for any of them.
    view = Utils.findRequiredView(source, R.id.tv_login_btn, "method 'handleOnLoginButton'");
    loginButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnLoginButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_recycle_coin, "method 'handleOnUserCoinButton'");
    coinLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnUserCoinButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_bag_count, "method 'handleOnUserBagButton'");
    bagCountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnUserBagButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_arrow, "method 'handleOnUserInfoButton'");
    rightArrowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnUserInfoButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_contribution, "method 'handleOnContribution'");
    contributionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnContribution(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statistics_banner, "method 'handleOnClickBanner'");
    bannerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnClickBanner(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind call throws at the check above.
    this.target = null;

    // After these fields are set to null, the fragment no longer holds views from the discarded
    // layout, and any code that reads them after unbind sees null.
    target.llLoginContainer = null;
    target.clUserInfoLayout = null;
    target.mUniversalSettingLay = null;
    target.mBusinessSettingLay = null;
    target.mTvUserName = null;
    target.mIvHeadView = null;
    target.mIvNextLevelTip = null;
    target.mMedalList = null;
    target.mProgress = null;
    target.mTvSlogan = null;
    target.iv_head_newyear = null;
    target.mUserStatusTv = null;
    target.mUserVipFlag = null;
    target.userInfoPanel = null;
    target.mIvHead = null;
    target.mRefreshLayout = null;
    target.mNestedScrollView = null;

    // Each listener is removed from its saved view before the reference is dropped, so a click
    // that arrives later cannot reach the fragment through these views.
    userNameClick.setOnClickListener(null);
    userNameClick = null;
    headViewClick.setOnClickListener(null);
    headViewClick = null;
    scoreTipClick.setOnClickListener(null);
    scoreTipClick = null;
    progressClick.setOnClickListener(null);
    progressClick = null;
    loginButtonClick.setOnClickListener(null);
    loginButtonClick = null;
    coinLayoutClick.setOnClickListener(null);
    coinLayoutClick = null;
    bagCountClick.setOnClickListener(null);
    bagCountClick = null;
    rightArrowClick.setOnClickListener(null);
    rightArrowClick = null;
    contributionClick.setOnClickListener(null);
    contributionClick = null;
    bannerClick.setOnClickListener(null);
    bannerClick = null;
  }
}
