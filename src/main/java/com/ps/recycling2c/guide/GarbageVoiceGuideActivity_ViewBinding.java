/*
 * Binds the five views of GarbageVoiceGuideActivity to its fields and later releases them. The
 * constructors look up each view by id under a root view, and unbind nulls the same fields.
 */
package com.ps.recycling2c.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class GarbageVoiceGuideActivity_ViewBinding implements Unbinder {
  private GarbageVoiceGuideActivity target;

  @UiThread
  public GarbageVoiceGuideActivity_ViewBinding(GarbageVoiceGuideActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GarbageVoiceGuideActivity_ViewBinding(GarbageVoiceGuideActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not of
    // the expected type.
    target.mVoiceTitleTv = Utils.findRequiredViewAsType(source, R.id.voice_title_tv, "field 'mVoiceTitleTv'", TextView.class);
    target.mVoiceImageShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'mVoiceImageShow'", ImageView.class);
    target.mVoiceBtn = Utils.findRequiredViewAsType(source, R.id.voice_btn, "field 'mVoiceBtn'", ImageView.class);
    target.mVoiceTipsTv = Utils.findRequiredViewAsType(source, R.id.voice_tips_tv, "field 'mVoiceTipsTv'", TextView.class);
    target.mHotSearchView = Utils.findRequiredViewAsType(source, R.id.hot_search_list, "field 'mHotSearchView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GarbageVoiceGuideActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds its views after unbinding.
    target.mVoiceTitleTv = null;
    target.mVoiceImageShow = null;
    target.mVoiceBtn = null;
    target.mVoiceTipsTv = null;
    target.mHotSearchView = null;
  }
}
