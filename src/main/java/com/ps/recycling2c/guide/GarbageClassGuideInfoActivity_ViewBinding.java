/*
 * Finds the detail screen's views under a root view and stores them in the activity's annotated
 * fields. Clicks on the agree, disagree, suggest and back views all go to the activity's single
 * onClickEvent, and unbind undoes all of this. Every lookup is required, so a layout that lacks
 * one of these ids, or holds a view of another type, makes ButterKnife throw and name the field or
 * method. The private View fields remember the clickable views so unbind can remove their
 * listeners. Bind once and unbind once, on the UI thread.
 */
package com.ps.recycling2c.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;

public class GarbageClassGuideInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it first, so a repeated call throws instead of touching
   * views that were already released.
   */
  private GarbageClassGuideInfoActivity target;

  private View agreeIvView;

  private View disagreeIvView;

  private View suggestTvView;

  private View backTvView;

  @UiThread
  public GarbageClassGuideInfoActivity_ViewBinding(GarbageClassGuideInfoActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GarbageClassGuideInfoActivity_ViewBinding(final GarbageClassGuideInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The refresh layout and the text views need no listener, so each is looked up and cast in one
    // step.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleNameTv'", TextView.class);
    target.mCategoryNameTv = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'mCategoryNameTv'", TextView.class);
    target.mCategoryTypeTv = Utils.findRequiredViewAsType(source, R.id.category_type, "field 'mCategoryTypeTv'", TextView.class);
    target.mCategoryImageTv = Utils.findRequiredViewAsType(source, R.id.category_image, "field 'mCategoryImageTv'", TextView.class);
    target.mAgreeNumTv = Utils.findRequiredViewAsType(source, R.id.agree_num, "field 'mAgreeNumTv'", TextView.class);
    target.mKeywordTipsTv = Utils.findRequiredViewAsType(source, R.id.keyword_tips_tv, "field 'mKeywordTipsTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agree_iv, "field 'mAgreeIv' and method 'onClickEvent'");
    target.mAgreeIv = Utils.castView(view, R.id.agree_iv, "field 'mAgreeIv'", ImageView.class);
    agreeIvView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // rapid double tap reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.disagree_iv, "field 'mDisagreeIv' and method 'onClickEvent'");
    target.mDisagreeIv = Utils.castView(view, R.id.disagree_iv, "field 'mDisagreeIv'", ImageView.class);
    disagreeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sugguest_tv, "field 'mSuggestTv' and method 'onClickEvent'");
    target.mSuggestTv = Utils.castView(view, R.id.sugguest_tv, "field 'mSuggestTv'", TextView.class);
    suggestTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // Back has a listener but no field, so unbind only clears its listener and nulls nothing on
    // the activity for it.
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'onClickEvent'");
    backTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GarbageClassGuideInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled before the listeners are detached, so any read of them
    // after unbind gets null.
    target.mRefreshLayout = null;
    target.mTitleNameTv = null;
    target.mCategoryNameTv = null;
    target.mCategoryTypeTv = null;
    target.mCategoryImageTv = null;
    target.mAgreeNumTv = null;
    target.mKeywordTipsTv = null;
    target.mDescTv = null;
    target.mAgreeIv = null;
    target.mDisagreeIv = null;
    target.mSuggestTv = null;

    agreeIvView.setOnClickListener(null);
    agreeIvView = null;
    disagreeIvView.setOnClickListener(null);
    disagreeIvView = null;
    suggestTvView.setOnClickListener(null);
    suggestTvView = null;
    backTvView.setOnClickListener(null);
    backTvView = null;
  }
}
