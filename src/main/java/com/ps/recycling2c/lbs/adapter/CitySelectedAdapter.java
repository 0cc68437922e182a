/*
 * Adapter for the city list: convert fills the initial for header rows and the area name for city
 * rows. findInitialPosition turns a letter into an adapter position the screen can scroll to.
 */
package com.ps.recycling2c.lbs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.AddressAreaResp;
import com.ps.recycling2c.lbs.AddressSelectedActivity;

/**
 * City list with a header row for each initial letter; the row layouts come from the
 * MultiTypeDelegate the screen sets.
 */
public class CitySelectedAdapter extends BaseQuickAdapter<AddressAreaResp, BaseViewHolder> {

    public CitySelectedAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressAreaResp item) {
        // The row's type decides which text view is filled, so each row layout must contain the
        // view used for its type.
        if (item.getType() == AddressSelectedActivity.TYPE_INITIAL) {
            helper.setText(R.id.tv_initial, item.getInitial());
        } else {
            helper.setText(R.id.tv_city_name, item.getAreaName());
        }
    }

    /**
     * Position of the header row of initial, or -1 when there is none.
     */
    public int findInitialPosition(String initial) {
        for (int i = 0; i < getData().size(); i++) {
            AddressAreaResp item = getData().get(i);
            // The match ignores case, so "b" finds the header whose initial is "B". The first
            // match wins, and a null initial never matches.
            if (item.getType() == AddressSelectedActivity.TYPE_INITIAL && initial != null
                    && initial.equalsIgnoreCase(item.getInitial())) {
                // Adds the header layout count to get an adapter position. Example: data index 5
                // with one header view gives 6.
                return i + getHeaderLayoutCount();
            }
        }
        return -1;
    }
}
