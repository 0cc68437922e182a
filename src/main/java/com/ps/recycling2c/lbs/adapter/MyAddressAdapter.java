/*
 * Adapter that puts each saved delivery address into the name view of item_my_address and hides
 * the description and distance views.
 */
package com.ps.recycling2c.lbs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.DeliveryAddressResp;

/**
 * The user's saved delivery addresses.
 */
public class MyAddressAdapter extends BaseQuickAdapter<DeliveryAddressResp, BaseViewHolder> {

    public MyAddressAdapter() {
        super(R.layout.item_my_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryAddressResp item) {
        // The address text goes into tv_name, the view that holds the place name in
        // AroundAddressAdapter.
        helper.setText(R.id.tv_name, item.getAddress())
                .setGone(R.id.tv_desc, false)
                .setGone(R.id.tv_distance, false);
    }
}
