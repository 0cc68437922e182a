/*
 * Finds each annotated view of BindResidentCardActivity by id and assigns it to the matching
 * field. Utils reports a failure if a required view is missing or has the wrong type. The scan
 * row, area row and submit button get a debouncing click listener that forwards to
 * handleOnEventClick. Those three views are also stored here so that unbind can detach their
 * listeners. unbind clears the target's fields and may be called only once.
 */
package com.ps.recycling2c.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;

public class BindResidentCardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is the guard against a second unbind.
     */
    private BindResidentCardActivity target;

    private View scanCardLayView;
    private View areaLayView;
    private View submitBtnView;

    @UiThread
    public BindResidentCardActivity_ViewBinding(BindResidentCardActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindResidentCardActivity_ViewBinding(final BindResidentCardActivity target, View source) {
        this.target = target;

        target.mBindPhoneTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'mBindPhoneTv'", TextView.class);
        // The description string names both the field and the click method so that a failed lookup
        // reports which binding broke.
        View view = Utils.findRequiredView(source, R.id.bind_scan_card_lay, "field 'mBindScanLay' and method 'handleOnEventClick'");
        target.mBindScanLay = Utils.castView(view, R.id.bind_scan_card_lay, "field 'mBindScanLay'", LinearLayout.class);
        scanCardLayView = view;
        // The debouncing listener drops rapid repeated clicks before calling the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnEventClick(p0);
            }
        });
        target.mBindCardNoTv = Utils.findRequiredViewAsType(source, R.id.bind_card_no_tv, "field 'mBindCardNoTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bind_area_lay, "field 'mBindAreaLay' and method 'handleOnEventClick'");
        target.mBindAreaLay = Utils.castView(view, R.id.bind_area_lay, "field 'mBindAreaLay'", LinearLayout.class);
        areaLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnEventClick(p0);
            }
        });
        target.mBindAreaTv = Utils.findRequiredViewAsType(source, R.id.bind_area_tv, "field 'mBindAreaTv'", TextView.class);
        target.mBindAddressTv = Utils.findRequiredViewAsType(source, R.id.bind_address_tv, "field 'mBindAddressTv'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bind_submit_btn, "field 'mBindSubmitBtn' and method 'handleOnEventClick'");
        target.mBindSubmitBtn = Utils.castView(view, R.id.bind_submit_btn, "field 'mBindSubmitBtn'", CommonButton.class);
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnEventClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindResidentCardActivity target = this.target;
        // A second call throws instead of dereferencing views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBindPhoneTv = null;
        target.mBindScanLay = null;
        target.mBindCardNoTv = null;
        target.mBindAreaLay = null;
        target.mBindAreaTv = null;
        target.mBindAddressTv = null;
        target.mBindSubmitBtn = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbind.
        scanCardLayView.setOnClickListener(null);
        scanCardLayView = null;
        areaLayView.setOnClickListener(null);
        areaLayView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
