/*
 * ID-card row of view type 2002, built on CustomInputItem. It uses a CharacterFilter(128) with no
 * length cap and its own tip label, but the same hint string as IdCardItem.
 */
package com.ps.recycling2c.auth.item;

import android.text.InputFilter;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.angcyo.widget.CharacterFilter;

/**
 * 身份证
 */
public class IdCardHintItem extends CustomInputItem {
    public static final int VIEW_TYPE = 2002;

    @Override
    public void onBind(RBaseViewHolder holder, AdapterItem item, int position) {
        super.onBind(holder, item, position);

        holder.textView(R.id.edit_tip).setText(getString(R.string.string_auth_id_card_tip2));
        editView.setFilters(new InputFilter[]{new CharacterFilter(128)});
        editView.setHint(R.string.string_auth_id_card_hint);
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }
}
