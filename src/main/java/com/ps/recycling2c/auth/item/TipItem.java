/*
 * Tip row that shows the text of a TipItemData on a fixed background color. For any other data
 * type onBind does nothing, so a recycled view keeps whatever it showed before.
 */
package com.ps.recycling2c.auth.item;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;

public class TipItem extends BaseFormItem {

    public static final int TIP_TYPE = 1001;

    @Override
    public void onBind(RBaseViewHolder holder, AdapterItem adapterItem, int adapterPosition) {
        if (adapterItem instanceof TipItemData) {
            holder.itemView.setBackgroundColor(ResourceUtils.getColor(R.color.common_color_F7F7F5));
            TipItemData data = (TipItemData)adapterItem;
            holder.textView(R.id.text_view).setText(data.text);
        }
    }

    @Override
    public int getViewType() {
        return TIP_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_single_tip_layout;
    }
}
