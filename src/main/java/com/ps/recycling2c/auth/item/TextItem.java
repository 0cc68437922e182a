/*
 * Placeholder row whose text is a fixed prefix followed by the adapter position, for example ":3"
 * at position 3; the item's data is ignored.
 */
package com.ps.recycling2c.auth.item;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;

public class TextItem extends BaseFormItem {

    public static final int TEXT_TYPE = 100;

    @Override
    public void onBind(RBaseViewHolder holder, AdapterItem adapterItem, int position) {
        holder.textView(R.id.text_view).setText("测试文本:" + position);
    }

    @Override
    public int getViewType() {
        return TEXT_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_single_text;
    }
}
