/*
 * Connects QrCodeScannerSuccessActivity's complete button to handleOnClickCompleteButton through a
 * debouncing click listener. The button is looked up under the activity's decor view unless
 * another root is passed in. unbind detaches the listener and drops both references.
 */
package com.ps.recycling2c.qrc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class QrCodeScannerSuccessActivity_ViewBinding implements Unbinder {
  private QrCodeScannerSuccessActivity target;

  private View completeButtonView;

  @UiThread
  public QrCodeScannerSuccessActivity_ViewBinding(QrCodeScannerSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeScannerSuccessActivity_ViewBinding(final QrCodeScannerSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.scanner_complete_button, "method 'handleOnClickCompleteButton'");
    completeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickCompleteButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    completeButtonView.setOnClickListener(null);
    completeButtonView = null;
  }
}
