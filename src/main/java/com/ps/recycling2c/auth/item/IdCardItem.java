/*
 * ID-card row of view type 1003, built on InputItem and used by AuthFragment. Its text reaches
 * authRequest.authIdCard through the listener the fragment sets.
 */
package com.ps.recycling2c.auth.item;

import android.text.InputFilter;
import android.text.InputType;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.angcyo.widget.CharacterFilter;

/**
 * 身份证
 */
public class IdCardItem extends InputItem {
    public static final int VIEW_TYPE = 1003;

    @Override
    public void onBind(RBaseViewHolder holder, AdapterItem item, int position) {
        super.onBind(holder, item, position);
        holder.textView(R.id.edit_tip).setText(getString(R.string.string_auth_id_card_tip));

        // A fresh filter is built on each bind and caps input at 18 characters; the exact-length
        // check happens later, in AuthFragment.submitAuth.
        CharacterFilter idCardFilter = new CharacterFilter(36);
        idCardFilter.setMaxLength(18);
        editView.setFilters(new InputFilter[]{idCardFilter});
        editView.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        editView.setHint(R.string.string_auth_id_card_hint);
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }
}
