/*
 * Binds each keyword string in the list to the text view of one keyword item layout, for a
 * flow-style list of keywords.
 */
package com.ps.recycling2c.guide.utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.recycling2c.R;

public class FlowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FlowAdapter() {
        super(R.layout.item_flow_keyword);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.item_flag_name, item);
    }
}
