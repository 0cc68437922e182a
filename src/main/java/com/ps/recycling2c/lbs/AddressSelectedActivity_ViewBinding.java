/*
 * Connects AddressSelectedActivity to its layout. The constructor finds each bound view by id with
 * a type check, assigns it to the activity's field, and puts a debounced click listener on the
 * back button that calls onClickEvent. unbind reverses all of it, nulling the fields and the
 * listener. It may run only once, since a second call finds target cleared and throws.
 */
package com.ps.recycling2c.lbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.CustomScrollGridView;
import com.code.tool.utilsmodule.widget.wavesidebar.WaveSideBar;
import com.ps.recycling2c.R;

public class AddressSelectedActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which marks the binding as cleared.
     */
    private AddressSelectedActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View addressBackView;

    @UiThread
    public AddressSelectedActivity_ViewBinding(AddressSelectedActivity target) {
        // Uses the window's decor view as the root for the lookups, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressSelectedActivity_ViewBinding(final AddressSelectedActivity target, View view) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has another type. The quoted text
        // names the field in that error.
        target.mSearchCityEt = Utils.findRequiredViewAsType(view, R.id.search_city_tv, "field 'mSearchCityEt'", EditText.class);
        target.mCurrentLocTx = Utils.findRequiredViewAsType(view, R.id.current_localtion, "field 'mCurrentLocTx'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.address_listview, "field 'mRecyclerView'", RecyclerView.class);
        target.mWaveSideBar = Utils.findRequiredViewAsType(view, R.id.bar_wave_side, "field 'mWaveSideBar'", WaveSideBar.class);
        target.mGridView = Utils.findRequiredViewAsType(view, R.id.hotcity_gridview, "field 'mGridView'", CustomScrollGridView.class);
        target.mContentLay = Utils.findRequiredViewAsType(view, R.id.content_lay, "field 'mContentLay'", LinearLayout.class);
        target.mKeywordSearchListView = Utils.findRequiredViewAsType(view, R.id.keyword_list, "field 'mKeywordSearchListView'", RecyclerView.class);

        addressBackView = Utils.findRequiredView(view, R.id.address_back, "method 'onClickEvent'");
        // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps calls
        // onClickEvent once.
        addressBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressSelectedActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchCityEt = null;
        target.mCurrentLocTx = null;
        target.mRecyclerView = null;
        target.mWaveSideBar = null;
        target.mGridView = null;
        target.mContentLay = null;
        target.mKeywordSearchListView = null;

        addressBackView.setOnClickListener(null);
        addressBackView = null;
    }
}
