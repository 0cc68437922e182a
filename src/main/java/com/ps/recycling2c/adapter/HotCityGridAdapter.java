/*
 * Grid of hot cities that shows each area's name. It is built with a null list, which
 * CommonListAdapter turns into an empty one until items are supplied.
 */
package com.ps.recycling2c.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.AddressAreaResp;

public class HotCityGridAdapter extends CommonListAdapter<AddressAreaResp> {

    public HotCityGridAdapter(Context context) {
        super(context, R.layout.item_hot_city_grid, null);
    }

    @Override
    public void convert(ViewHolder holder, AddressAreaResp item, int position) {
        TextView nameView = (TextView) holder.findView(R.id.hot_city_name);
        nameView.setText(item.getAreaName());
    }
}
