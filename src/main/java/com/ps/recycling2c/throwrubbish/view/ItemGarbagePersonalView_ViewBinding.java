/*
 * Connects the personal view's four annotated fields to views in its layout, and routes taps on
 * the active-record button to onEventClick. Every lookup is required, so a missing view or a wrong
 * type throws while binding. unbind clears the fields and removes the listener, and it may run
 * only once.
 */
package com.ps.recycling2c.throwrubbish.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class ItemGarbagePersonalView_ViewBinding implements Unbinder {
    private ItemGarbagePersonalView target;

    /**
     * Holds the button that got the listener, because no field on the target refers to it and
     * unbind must clear its listener.
     */
    private View clickView;

    @UiThread
    public ItemGarbagePersonalView_ViewBinding(ItemGarbagePersonalView target) {
        // Searches for the child views inside the target view itself.
        this(target, target);
    }

    @UiThread
    public ItemGarbagePersonalView_ViewBinding(ItemGarbagePersonalView target, View source) {
        this.target = target;

        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", ImageView.class);
        target.mVipNameTv = Utils.findRequiredViewAsType(source, R.id.vip_name_tv, "field 'mVipNameTv'", TextView.class);
        target.mVipValidDateTv = Utils.findRequiredViewAsType(source, R.id.vip_valid_date_tv, "field 'mVipValidDateTv'", TextView.class);
        target.mHeadVipFlagTv = Utils.findRequiredViewAsType(source, R.id.head_vip_flag, "field 'mHeadVipFlagTv'", ImageView.class);

        View view = Utils.findRequiredView(source, R.id.vip_active_record_btn, "method 'onEventClick'");
        clickView = view;
        // The debouncing listener drops repeated taps that arrive close together, so the list
        // screen is opened once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEventClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemGarbagePersonalView target = this.target;
        // The target is cleared on the first unbind, so a second call throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeadView = null;

        target.mVipNameTv = null;
        target.mVipValidDateTv = null;
        target.mHeadVipFlagTv = null;

        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
