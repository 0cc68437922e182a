/*
 * Wires StatisticsActivity's generate button. The constructor finds the button in the given root
 * view, which defaults to the window's decor view, stores it in cButton and routes debounced
 * clicks to handleOnGenerate; unbind then drops the target, the field and the listener.
 */
package com.ps.recycling2c.account.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;

public class StatisticsActivity_ViewBinding implements Unbinder {
  private StatisticsActivity target;

  private View generateButton;

  @UiThread
  public StatisticsActivity_ViewBinding(StatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method that need this view and is used in the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.cb_generate_btn, "field 'cButton' and method 'handleOnGenerate'");
    target.cButton = Utils.castView(view, R.id.cb_generate_btn, "field 'cButton'", CommonButton.class);
    generateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleOnGenerate(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cButton = null;

    generateButton.setOnClickListener(null);
    generateButton = null;
  }
}
