/*
 * Binds the view fields of a PreviewShadeDelegate to views found under a given root, and later
 * clears them. The constructor looks up each view by resource id under the source view and stores
 * it on the target. ButterKnife's required lookups throw if an id is missing, and the typed
 * lookups also check the view's class. unbind() hands the target back to null and clears every
 * field it set, so the delegate no longer holds those views. The expected order is to construct
 * once and unbind at most once.
 */
package com.ps.recycling2c.account.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class PreviewShadeDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind call is detected.
   */
  private PreviewShadeDelegate target;

  @UiThread
  public PreviewShadeDelegate_ViewBinding(PreviewShadeDelegate target, View source) {
    this.target = target;

    // The quoted text is used only in the exception message when the view is missing or has the
    // wrong type.
    target.iv_track_frame = Utils.findRequiredViewAsType(source, R.id.iv_track_frame, "field 'iv_track_frame'", ImageView.class);
    // The untyped lookups leave these fields as plain View, with no cast check.
    target.v_scanLine = Utils.findRequiredView(source, R.id.v_scanLine, "field 'v_scanLine'");
    target.vg_tip = Utils.findRequiredView(source, R.id.vg_tip, "field 'vg_tip'");
    target.tv_tip_top = Utils.findRequiredViewAsType(source, R.id.tv_tip_top, "field 'tv_tip_top'", TextView.class);
    target.tv_tip_bottom = Utils.findRequiredViewAsType(source, R.id.tv_tip_bottom, "field 'tv_tip_bottom'", TextView.class);
    target.vg_start = Utils.findRequiredView(source, R.id.vg_start, "field 'vg_start'");
    target.btn_start = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btn_start'", TextView.class);
    target.vg_gate = Utils.findRequiredView(source, R.id.vg_gate, "field 'vg_gate'");
    target.v_gate_top = Utils.findRequiredView(source, R.id.v_gate_top, "field 'v_gate_top'");
    target.v_gate_bottom = Utils.findRequiredView(source, R.id.v_gate_bottom, "field 'v_gate_bottom'");
    target.v_shade_out = Utils.findRequiredViewAsType(source, R.id.v_shade_out, "field 'v_shade_out'", ImageView.class);
    target.v_shade_out2 = Utils.findRequiredViewAsType(source, R.id.v_shade_out2, "field 'v_shade_out2'", ImageView.class);
    target.v_shade_out3 = Utils.findRequiredViewAsType(source, R.id.v_shade_out3, "field 'v_shade_out3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewShadeDelegate target = this.target;
    // Guards against a double unbind: after the first call target is null, so a second call fails
    // here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips even if a later line throws.
    this.target = null;

    target.iv_track_frame = null;
    target.v_scanLine = null;
    target.vg_tip = null;
    target.tv_tip_top = null;
    target.tv_tip_bottom = null;
    target.vg_start = null;
    target.btn_start = null;
    target.vg_gate = null;
    target.v_gate_top = null;
    target.v_gate_bottom = null;
    target.v_shade_out = null;
    target.v_shade_out2 = null;
    target.v_shade_out3 = null;
  }
}
