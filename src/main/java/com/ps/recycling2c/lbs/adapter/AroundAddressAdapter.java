/*
 * Adapter that shows each nearby or searched place in the item_my_address row with only its name
 * visible.
 */
package com.ps.recycling2c.lbs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.AroundAddressResp;

/**
 * Places around the user or found by a typed keyword; both lists show the place name.
 */
public class AroundAddressAdapter extends BaseQuickAdapter<AroundAddressResp, BaseViewHolder> {

    /**
     * @param type 1 for the places around the user, 2 for keyword results (rows look the same)
     */
    public AroundAddressAdapter(int type) {
        super(R.layout.item_my_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, AroundAddressResp item) {
        // In BaseQuickAdapter, setGone with false hides the view, so the description and distance
        // views are hidden in every row.
        helper.setText(R.id.tv_name, item.getName())
                .setGone(R.id.tv_desc, false)
                .setGone(R.id.tv_distance, false);
    }
}
