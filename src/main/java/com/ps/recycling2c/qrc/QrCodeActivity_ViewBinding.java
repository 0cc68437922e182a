/*
 * Binds a QrCodeActivity's layout views and its back-button click. The constructor looks up four
 * required views by id and stores them in the activity's fields, then wires the back button
 * through a debouncing listener to handleOnClickBackButton. The one-argument constructor searches
 * the window's decor view. unbind clears those fields and the listener and may run only once; a
 * second call throws IllegalStateException.
 */
package com.ps.recycling2c.qrc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.code.tool.qrcmodule.scanner.ViewfinderView;
import com.ps.recycling2c.R;

public class QrCodeActivity_ViewBinding implements Unbinder {

    private QrCodeActivity target;

    private View backButtonView;

    @UiThread
    public QrCodeActivity_ViewBinding(QrCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
        this.target = target;

        // A required lookup fails if the id is missing or the view has a different type, so layout
        // ids and field types must match these.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.qrc_read_view_layout, "field 'mRootLayout'", FrameLayout.class);
        target.mViewFind = Utils.findRequiredViewAsType(source, R.id.view_find, "field 'mViewFind'", ViewfinderView.class);
        target.mTipTextView = Utils.findRequiredViewAsType(source, R.id.scanner_tip_text_view, "field 'mTipTextView'", TextView.class);
        target.mNoInternetTips = Utils.findRequiredViewAsType(source, R.id.tv_no_internet_tips, "field 'mNoInternetTips'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.scanner_back_button, "method 'handleOnClickBackButton'");
        backButtonView = view;
        // The debouncing listener ignores rapid repeat taps, so the back action runs once per
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClickBackButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QrCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mViewFind = null;
        target.mTipTextView = null;
        target.mNoInternetTips = null;

        // Removing the listener stops a late click from reaching the released activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
