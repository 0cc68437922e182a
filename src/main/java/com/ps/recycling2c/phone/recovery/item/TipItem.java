/*
 * Form row of type 7 that shows the static item_phone_tip layout; bindData sets nothing, so every
 * bound item renders the same content.
 */
package com.ps.recycling2c.phone.recovery.item;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;

public class TipItem extends BaseFormItem {

    public static final int TYPE_TIP = 7;

    @Override
    public int getItemType() {
        return TYPE_TIP;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_phone_tip;
    }

    @Override
    public void bindData(RBaseViewHolder holder, AdapterItem item, int position) {

    }
}
