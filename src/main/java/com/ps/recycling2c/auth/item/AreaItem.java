/*
 * Area input row built on CustomInputItem. It limits the field to 20 characters, adds a
 * CharacterFilter(128), and uses the email-address text variation as its input type.
 */
package com.ps.recycling2c.auth.item;

import android.text.InputFilter;
import android.text.InputType;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.angcyo.widget.CharacterFilter;

/**
 * 地区
 */

public class AreaItem extends CustomInputItem {
    public static final int VIEW_TYPE = 2003;

    @Override
    public void onBind(RBaseViewHolder holder, AdapterItem item, int position) {
        super.onBind(holder, item, position);

        holder.textView(R.id.edit_tip).setText(getString(R.string.string_auth_area_tip));
        // setFilters replaces the field's filter array on each bind, so these two are the only
        // filters active for this row.
        editView.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20),
                new CharacterFilter(128)
        });
        editView.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        editView.setHint(R.string.string_auth_area_hint);
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }
}
