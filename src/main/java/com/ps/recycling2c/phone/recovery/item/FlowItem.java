/*
 * Form row of type 6 that shows the static item_phone_flow layout; bindData sets nothing, so the
 * row looks the same for any data item bound to it.
 */
package com.ps.recycling2c.phone.recovery.item;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;

public class FlowItem extends BaseFormItem {

    public static final int TYPE_FLOW = 6;


    @Override
    public int getItemType() {
        return TYPE_FLOW;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_phone_flow;
    }

    @Override
    public void bindData(RBaseViewHolder holder, AdapterItem item, int position) {

    }
}
