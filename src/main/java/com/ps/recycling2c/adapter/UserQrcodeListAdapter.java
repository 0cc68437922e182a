/*
 * Lists names as text and chooses a logo drawable for two fixed names.
 */
package com.ps.recycling2c.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.recycling2c.R;

import java.util.List;

public class UserQrcodeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public UserQrcodeListAdapter(List<String> data) {
        super(R.layout.item_user_qrcode_list, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String name) {
        bindQrcode(viewHolder, name);
    }

    protected void bindQrcode(BaseViewHolder viewHolder, String name) {
        viewHolder.setText(R.id.item_user_qrcode_name, name);
        // The name is compared by exact equals against two fixed strings, mapping one to logo_jg
        // and the other to logo_ljt. Any other name, including null, leaves the logo view as it
        // is.
        if ("\u5c0f\u9ec4\u72d7\u673a\u67dc".equals(name)) {
            viewHolder.setImageResource(R.id.item_user_qrcode_logo, R.drawable.logo_jg);
        } else if ("\u667a\u80fd\u5783\u573e\u5c4b".equals(name)) {
            viewHolder.setImageResource(R.id.item_user_qrcode_logo, R.drawable.logo_ljt);
        }
    }
}
