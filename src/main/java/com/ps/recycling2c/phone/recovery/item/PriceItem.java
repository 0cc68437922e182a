/*
 * Shows the phone name and price from a PhoneValuationResp in one row.
 */
package com.ps.recycling2c.phone.recovery.item;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.bean.resp.PhoneValuationResp;

public class PriceItem extends BaseFormItem {

    public static final int TYPE_PRICE = 5;


    @Override
    public int getItemType() {
        return TYPE_PRICE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_phone_price;
    }

    @Override
    public void bindData(RBaseViewHolder holder, AdapterItem item, int position) {
        if (item instanceof PhoneValuationResp) {
            PhoneValuationResp bean = (PhoneValuationResp) item;
            // Brand and type are joined by one space; for example, brand "A" and type "B" give "A
            // B".
            holder.textView(R.id.phone_name_view).setText(bean.getPhoneBrand() + " " + bean.getPhoneType());
            // The price goes through the string_unit_rmb_format resource, so the currency layout
            // is defined in resources, not here.
            holder.textView(R.id.phone_price_view).setText(formatString(R.string.string_unit_rmb_format, bean.getPrice()));
        }
    }
}
