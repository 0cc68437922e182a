/*
 * Connects FaceCollection1Activity to its layout. The constructor looks up the preview and its
 * container in the source view, assigns them to the activity's fields, and routes clicks on
 * start_collection to onClickEvent through a debouncing listener. unbind reverses this and may run
 * only once; a second call throws IllegalStateException.
 */
package com.ps.recycling2c.account.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.idl.face.platform.ui.widget.preview.CameraPreviewView;
import com.ps.recycling2c.R;

public class FaceCollection1Activity_ViewBinding implements Unbinder {
  private FaceCollection1Activity target;

  private View viewStartCollection;

  @UiThread
  public FaceCollection1Activity_ViewBinding(FaceCollection1Activity target) {
    // Uses the window's decor view as the source, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceCollection1Activity_ViewBinding(final FaceCollection1Activity target, View source) {
    this.target = target;

    View view;
    target.v_preview = Utils.findRequiredViewAsType(source, R.id.v_preview, "field 'v_preview'", CameraPreviewView.class);
    target.prewView = Utils.findRequiredViewAsType(source, R.id.vg_preview, "field 'prewView'", FrameLayout.class);
    // Kept in a field so unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.start_collection, "method 'onClickEvent'");
    viewStartCollection = view;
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
    FaceCollection1Activity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.v_preview = null;
    target.prewView = null;

    viewStartCollection.setOnClickListener(null);
    viewStartCollection = null;
  }
}
