/*
 * Wires RecycleSuccessActivity's annotated fields and click handlers to views found under the
 * activity's decor view or a given root. Six TextView, LinearLayout and ImageView fields are
 * assigned. The finish button, the advertise image and the share button each get a debouncing
 * click listener that calls the matching handler. The description strings passed to Utils name the
 * field or method in the exception thrown when a required view is missing or has the wrong type.
 * unbind clears the six fields and all three listeners, and may run only once.
 */
package com.ps.recycling2c.qrc;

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

public class RecycleSuccessActivity_ViewBinding implements Unbinder {
  private RecycleSuccessActivity target;

  private View finishButtonView;

  private View advertiseView;

  private View shareButtonView;

  @UiThread
  public RecycleSuccessActivity_ViewBinding(RecycleSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleSuccessActivity_ViewBinding(final RecycleSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mUserIncomeText = Utils.findRequiredViewAsType(source, R.id.recycle_user_income_text_view_3, "field 'mUserIncomeText'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.recycle_item_view_layout, "field 'mContentLayout'", LinearLayout.class);
    // The finish button is both a field and a click target. It is found once, cast for the field
    // and kept in finishButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.recycle_finish_button, "field 'mFinishButton' and method 'handleOnClickFinishButton'");
    target.mFinishButton = Utils.castView(view, R.id.recycle_finish_button, "field 'mFinishButton'", TextView.class);
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickFinishButton(v);
      }
    });
    target.tvContributionScore = Utils.findRequiredViewAsType(source, R.id.tv_contribution_score, "field 'tvContributionScore'", TextView.class);
    // The advertise image follows the same pattern: one lookup serves both sdvAdvertise and its
    // click listener.
    view = Utils.findRequiredView(source, R.id.sdv_recycle_success_advertise, "field 'sdvAdvertise' and method 'onClickedAdvertise'");
    target.sdvAdvertise = Utils.castView(view, R.id.sdv_recycle_success_advertise, "field 'sdvAdvertise'", ImageView.class);
    advertiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedAdvertise();
      }
    });
    target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mUnitTv'", TextView.class);
    // The share button has no field, only a click handler, so the plain lookup is enough.
    view = Utils.findRequiredView(source, R.id.recycle_share_button, "method 'handleOnClickShareButton'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickShareButton(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local before this.target is cleared so the fields can still be
    // nulled. A second call finds target null and throws.
    RecycleSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIncomeText = null;
    target.mContentLayout = null;
    target.mFinishButton = null;
    target.tvContributionScore = null;
    target.sdvAdvertise = null;
    target.mUnitTv = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
    advertiseView.setOnClickListener(null);
    advertiseView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
