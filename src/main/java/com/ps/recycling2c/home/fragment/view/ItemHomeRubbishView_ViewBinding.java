/*
 * Binds an ItemHomeRubbishView to the child views of its layout and later releases them, following
 * ButterKnife's Unbinder contract. The constructor looks up eight views by id and stores them in
 * the target's fields. It also attaches debouncing click listeners to the layout and the button,
 * and both forward to target.onClickEvent. unbind nulls those fields and detaches the two
 * listeners, so the constructor must run first and unbind only once.
 */
package com.ps.recycling2c.home.fragment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class ItemHomeRubbishView_ViewBinding implements Unbinder {
  private ItemHomeRubbishView target;

  /**
   * Keeps its own reference to the clickable layout so unbind can remove its listener after the
   * target's field has been nulled.
   */
  private View viewInsteadRubbishLay;

  private View viewInsteadRubbishBtn;

  @UiThread
  public ItemHomeRubbishView_ViewBinding(ItemHomeRubbishView target) {
    // Searches the target's own hierarchy, so the item view itself must contain every id looked up
    // below.
    this(target, target);
  }

  @UiThread
  public ItemHomeRubbishView_ViewBinding(final ItemHomeRubbishView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.instead_rubbish_lay, "field 'mInsteadRubbishLay' and method 'onClickEvent'");
    target.mInsteadRubbishLay = Utils.castView(view, R.id.instead_rubbish_lay, "field 'mInsteadRubbishLay'", RelativeLayout.class);
    viewInsteadRubbishLay = view;
    // The debouncing listener filters rapid repeat taps before doClick runs. The layout and the
    // button both call the same onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.mVipLogo = Utils.findRequiredViewAsType(source, R.id.vip_logo, "field 'mVipLogo'", ImageView.class);
    // The layout ids are spelled instead_rabbit_* while the fields are mInsteadRubbish*; a rename
    // on either side must keep each pair matched.
    target.mInsteadRubbishTitleTv = Utils.findRequiredViewAsType(source, R.id.instead_rabbit_title, "field 'mInsteadRubbishTitleTv'", TextView.class);
    target.mRoomRecyclingTitleTv = Utils.findRequiredViewAsType(source, R.id.room_recycling, "field 'mRoomRecyclingTitleTv'", TextView.class);
    target.mInsteadRubbishStateTv = Utils.findRequiredViewAsType(source, R.id.instead_rabbit_state, "field 'mInsteadRubbishStateTv'", TextView.class);
    target.mArrowTv = Utils.findRequiredViewAsType(source, R.id.arrow_tv, "field 'mArrowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.instead_rabbit_btn, "field 'mInsteadRubbishBtn' and method 'onClickEvent'");
    target.mInsteadRubbishBtn = Utils.castView(view, R.id.instead_rabbit_btn, "field 'mInsteadRubbishBtn'", Button.class);
    viewInsteadRubbishBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.mCommStateTv = Utils.findRequiredViewAsType(source, R.id.instead_rabbit_comm_title, "field 'mCommStateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemHomeRubbishView target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInsteadRubbishLay = null;
    target.mVipLogo = null;
    target.mInsteadRubbishTitleTv = null;
    target.mRoomRecyclingTitleTv = null;
    target.mInsteadRubbishStateTv = null;
    target.mArrowTv = null;
    target.mInsteadRubbishBtn = null;
    target.mCommStateTv = null;

    // Listeners are removed through the saved views because the target's matching fields were
    // already nulled above.
    viewInsteadRubbishLay.setOnClickListener(null);
    viewInsteadRubbishLay = null;
    viewInsteadRubbishBtn.setOnClickListener(null);
    viewInsteadRubbishBtn = null;
  }
}
