/*
 * Adapter that puts each matching area's name into tv_city_name of the item_city_selected row; all
 * rows share one layout.
 */
package com.ps.recycling2c.lbs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.AddressAreaResp;

/**
 * Cities matching the typed name.
 */
public class CitySearchAdapter extends BaseQuickAdapter<AddressAreaResp, BaseViewHolder> {

    public CitySearchAdapter() {
        super(R.layout.item_city_selected);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressAreaResp item) {
        // Only the area name is shown; the initial is not used in search results.
        helper.setText(R.id.tv_city_name, item.getAreaName());
    }
}
