/*
 * Binds GuideActivity's mPleaseBtn frame and sends debounced clicks on the splash_please_btn view
 * to onClick. unbind clears the field and the listener, and a second call throws.
 */
package com.ps.recycling2c.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    private View pleaseButtonView;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        View view;
        target.mPleaseBtn = Utils.findRequiredViewAsType(source, R.id.fl_splash_please_btn, "field 'mPleaseBtn'", FrameLayout.class);
        // The clicked view has a different id from the mPleaseBtn frame, and it is kept here so
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.splash_please_btn, "method 'onClick'");
        pleaseButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A null target means the bindings were already cleared, so repeated unbinding fails
        // loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPleaseBtn = null;

        pleaseButtonView.setOnClickListener(null);
        pleaseButtonView = null;
    }
}
