/*
 * Connects MyAddressActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id and casts it into the matching field. It gives the city label, the
 * add-address button and the re-locate view a debouncing listener that forwards to onClickEvent.
 * unbind reverses all of this and may run only once.
 */
package com.ps.recycling2c.lbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
    private MyAddressActivity target;
    /**
     * Kept so that unbind can detach the listeners set in the constructor. The re-locate view has
     * no field in the activity, so this is its only reference.
     */
    private View viewSearchCity;
    private View viewAddMyAddress;
    private View viewReloadLocation;

    @UiThread
    public MyAddressActivity_ViewBinding(MyAddressActivity myAddressActivity) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(myAddressActivity, myAddressActivity.getWindow().getDecorView());
    }

    @UiThread
    public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing from the source view; the description
        // string names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.search_city_tv, "field 'mCitySelectTv' and method 'onClickEvent'");
        target.mCitySelectTv = Utils.castView(view, R.id.search_city_tv, "field 'mCitySelectTv'", TextView.class);
        this.viewSearchCity = view;
        // The debouncing listener collapses rapid repeat taps into one onClickEvent call, so one
        // burst of taps cannot open a page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.current_localtion, "field 'mLocationTv'", TextView.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_address_et, "field 'mSearchEt'", EditText.class);
        target.mAddressListView = Utils.findRequiredViewAsType(source, R.id.my_address_list, "field 'mAddressListView'", RecyclerView.class);
        target.mNearLocationListView = Utils.findRequiredViewAsType(source, R.id.near_location_list, "field 'mNearLocationListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_my_address_btn, "field 'mAddMyAddressBtn' and method 'onClickEvent'");
        target.mAddMyAddressBtn = Utils.castView(view, R.id.add_my_address_btn, "field 'mAddMyAddressBtn'", Button.class);
        this.viewAddMyAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.mKeywordSearchListView = Utils.findRequiredViewAsType(source, R.id.keyword_list, "field 'mKeywordSearchListView'", RecyclerView.class);
        target.mDefaultLay = Utils.findRequiredViewAsType(source, R.id.default_lay, "field 'mDefaultLay'", NestedScrollView.class);
        target.mFooterLay = Utils.findRequiredViewAsType(source, R.id.footer_view, "field 'mFooterLay'", LinearLayout.class);
        target.mAdressLabelTv = Utils.findRequiredViewAsType(source, R.id.my_address_label, "field 'mAdressLabelTv'", TextView.class);
        // Only a listener is bound for the re-locate view; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.reloadtion, "method 'onClickEvent'");
        this.viewReloadLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws. Nulling the fields and removing the
        // listeners stops the views from calling back into the released activity.
        MyAddressActivity myAddressActivity = this.target;
        if (myAddressActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        myAddressActivity.mCitySelectTv = null;
        myAddressActivity.mLocationTv = null;
        myAddressActivity.mSearchEt = null;
        myAddressActivity.mAddressListView = null;
        myAddressActivity.mNearLocationListView = null;
        myAddressActivity.mAddMyAddressBtn = null;
        myAddressActivity.mKeywordSearchListView = null;
        myAddressActivity.mDefaultLay = null;
        myAddressActivity.mFooterLay = null;
        myAddressActivity.mAdressLabelTv = null;
        this.viewSearchCity.setOnClickListener(null);
        this.viewSearchCity = null;
        this.viewAddMyAddress.setOnClickListener(null);
        this.viewAddMyAddress = null;
        this.viewReloadLocation.setOnClickListener(null);
        this.viewReloadLocation = null;
    }
}
