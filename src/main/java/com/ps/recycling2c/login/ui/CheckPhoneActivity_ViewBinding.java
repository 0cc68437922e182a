/*
 * Connects CheckPhoneActivity's annotated fields and click handlers to views. The constructor
 * looks up four required views by id and assigns them to the activity's fields. It then wires the
 * close, agreement and privacy views to their handlers through debouncing listeners. The
 * one-argument form binds against the window's decor view, so the layout must already be set.
 * unbind reverses every assignment and listener. It works once, and a second call throws.
 */
package com.ps.recycling2c.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;
import com.ps.recycling2c.util.skin.SkinClearEditView;
import com.ps.recycling2c.util.skin.SkinCommonButton;

public class CheckPhoneActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value here is how a repeated unbind is detected.
     */
    private CheckPhoneActivity boundActivity;
    /**
     * The click target views are kept so unbind can remove their listeners.
     */
    private View closeButton;
    private View agreeButton;
    private View privacyButton;

    @UiThread
    public CheckPhoneActivity_ViewBinding(CheckPhoneActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CheckPhoneActivity_ViewBinding(final CheckPhoneActivity activity, View views) {
        boundActivity = activity;

        // A missing id or a view of another type makes the lookup fail. The quoted text names the
        // field in that error.
        activity.mPhoneEditView = Utils.findRequiredViewAsType(views, R.id.check_phone_edit_view, "field 'mPhoneEditView'",
                SkinClearEditView.class);
        activity.mNextStepButton = Utils.findRequiredViewAsType(views, R.id.check_next_btn, "field 'mNextStepButton'",
                SkinCommonButton.class);
        activity.mOneKeyLoginBtn = Utils.findRequiredViewAsType(views, R.id.one_key_login_btn, "field 'mOneKeyLoginBtn'",
                TextView.class);
        activity.mCompatCheckBox = Utils.findRequiredViewAsType(views, R.id.mobile_open_agree, "field 'mCompatCheckBox'",
                AppCompatCheckBox.class);
        closeButton = Utils.findRequiredView(views, R.id.check_phone_close_button, "method 'handleOnClickCloseButton'");
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.handleOnClickCloseButton(p0);
            }
        });

        // Agreement and privacy share one handler, which tells them apart by view id.
        agreeButton = Utils.findRequiredView(views, R.id.login_agree_button, "method 'handleOnClickSkiprule'");
        agreeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.handleOnClickSkiprule(p0);
            }
        });

        privacyButton = Utils.findRequiredView(views, R.id.login_privacy_button, "method 'handleOnClickSkiprule'");
        privacyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.handleOnClickSkiprule(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckPhoneActivity activity = boundActivity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are reset, so any later unbind call throws.
        boundActivity = null;

        activity.mPhoneEditView = null;
        activity.mNextStepButton = null;
        activity.mOneKeyLoginBtn = null;
        activity.mCompatCheckBox = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        closeButton.setOnClickListener(null);
        closeButton = null;

        agreeButton.setOnClickListener(null);
        agreeButton = null;

        privacyButton.setOnClickListener(null);
        privacyButton = null;
    }
}
