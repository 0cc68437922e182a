/*
 * Name row of view type 1002, built on InputItem and used by AuthFragment. It restricts input with
 * a CharacterFilter(1), and its text reaches authRequest.authName through the listener the
 * fragment sets.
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
public class NameItem extends InputItem {
    public static final int VIEW_TYPE = 1002;

    @Override
    public void onBind(RBaseViewHolder holder, AdapterItem item, int position) {
        super.onBind(holder, item, position);

        holder.textView(R.id.edit_tip).setText(getString(R.string.string_auth_name_tip));
        editView.setFilters(new InputFilter[]{new CharacterFilter(1)});
        editView.setHint(R.string.string_auth_name_hint);
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }
}
