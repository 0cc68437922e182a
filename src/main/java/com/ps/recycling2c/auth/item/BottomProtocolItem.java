/*
 * Bottom protocol row, view type 1006, the same number AuthFragment puts in its list. A tap on
 * R.id.tip2 is passed to the listener the owner set; AuthFragment uses it to open the privacy
 * page.
 */
package com.ps.recycling2c.auth.item;

import android.view.View;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;

/**
 * 底部协议
 */
public class BottomProtocolItem extends BaseFormItem {

    public static final int VIEW_TYPE = 1006;

    View.OnClickListener buttonClickListener;

    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public void onBind(RBaseViewHolder holder, AdapterItem item, int position) {
        holder.click(R.id.tip2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after binding still receives
                // later taps, and with none set, taps are ignored.
                if (buttonClickListener != null) {
                    buttonClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_auth_bottom_protocol_layout;
    }
}
