/*
 * Connects the pay view's annotated fields to views in its layout, and routes submit button clicks
 * to onEventClick. The constructor looks up each view by id and throws if a required view is
 * missing or has the wrong type. unbind reverses this by clearing the fields and the click
 * listener.
 */
package com.ps.recycling2c.throwrubbish.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class ItemGarbagePayVIPView_ViewBinding implements Unbinder {
    private ItemGarbagePayVIPView target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View submitClickView;

    @UiThread
    public ItemGarbagePayVIPView_ViewBinding(ItemGarbagePayVIPView target) {
        // Uses the target view itself as the root in which the child views are searched.
        this(target, target);
    }

    @UiThread
    public ItemGarbagePayVIPView_ViewBinding(ItemGarbagePayVIPView target, View source) {
        this.target = target;

        target.mProductListView = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'mProductListView'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onEventClick'");
        target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
        submitClickView = view;
        // The debouncing listener drops repeated clicks that come in quick succession, so rapid
        // taps lead to a single onEventClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEventClick(clickedView);
            }
        });

        target.mPolicyLay = Utils.findRequiredViewAsType(source, R.id.policy_lay, "field 'mPolicyLay'", LinearLayout.class);
        target.mPolicyTv = Utils.findRequiredViewAsType(source, R.id.policy_tv, "field 'mPolicyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemGarbagePayVIPView target = this.target;
        // A second unbind throws IllegalStateException, because the first call already cleared the
        // target reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mProductListView = null;
        target.mSubmitBtn = null;

        target.mPolicyLay = null;
        target.mPolicyTv = null;

        this.submitClickView.setOnClickListener(null);
        this.submitClickView = null;
    }
}
