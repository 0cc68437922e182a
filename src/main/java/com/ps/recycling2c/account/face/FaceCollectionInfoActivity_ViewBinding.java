/*
 * Connects FaceCollectionInfoActivity to its layout. The photo view and the three buttons are
 * looked up in the source view and assigned to the activity's fields, and each button's clicks are
 * routed to onClickEvent through a debouncing listener. The button views are kept so unbind can
 * detach their listeners, clear the activity's fields and drop the target; a second unbind throws
 * IllegalStateException.
 */
package com.ps.recycling2c.account.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;

public class FaceCollectionInfoActivity_ViewBinding implements Unbinder {
  private FaceCollectionInfoActivity target;

  private View viewStartCollection;

  private View viewSubmitData;

  private View viewStartRecollection;

  @UiThread
  public FaceCollectionInfoActivity_ViewBinding(FaceCollectionInfoActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceCollectionInfoActivity_ViewBinding(final FaceCollectionInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with an exception rather than later as a null field.
    target.mFaceImageIv = Utils.findRequiredViewAsType(source, R.id.face_photo, "field 'mFaceImageIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.start_collection, "field 'mCommectionBtn' and method 'onClickEvent'");
    // castView checks that the found view is a CommonButton before the field is set.
    target.mCommectionBtn = Utils.castView(view, R.id.start_collection, "field 'mCommectionBtn'", CommonButton.class);
    viewStartCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_data, "field 'mSubmitBtn' and method 'onClickEvent'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_data, "field 'mSubmitBtn'", CommonButton.class);
    viewSubmitData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_recollection, "field 'mReCommectionBtn' and method 'onClickEvent'");
    target.mReCommectionBtn = Utils.castView(view, R.id.start_recollection, "field 'mReCommectionBtn'", CommonButton.class);
    viewStartRecollection = view;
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
    FaceCollectionInfoActivity target = this.target;
    // target doubles as the bound flag, and null means unbind already ran.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mFaceImageIv = null;
    target.mCommectionBtn = null;
    target.mSubmitBtn = null;
    target.mReCommectionBtn = null;

    // Detaching the listeners stops later clicks from reaching the unbound activity.
    viewStartCollection.setOnClickListener(null);
    viewStartCollection = null;
    viewSubmitData.setOnClickListener(null);
    viewSubmitData = null;
    viewStartRecollection.setOnClickListener(null);
    viewStartRecollection = null;
  }
}
