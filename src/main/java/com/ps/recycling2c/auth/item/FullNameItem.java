/*
 * Full-name row of view type 2001, built on CustomInputItem. It labels the field, restricts input
 * with a CharacterFilter(3) that replaces any earlier filters, and uses the same name hint as
 * NameItem.
 */
package com.ps.recycling2c.auth.item;

import android.text.InputFilter;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.angcyo.widget.CharacterFilter;

/**
 * 姓名
 */
public class FullNameItem extends CustomInputItem {
    public static final int VIEW_TYPE = 2001;

    @Override
    public void onBind(RBaseViewHolder holder, AdapterItem item, int position) {
        super.onBind(holder, item, position);

        holder.textView(R.id.edit_tip).setText(getString(R.string.string_auth_name_tip2));
        editView.setFilters(new InputFilter[]{new CharacterFilter(3)});
        editView.setHint(R.string.string_auth_name_hint);
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }
}
