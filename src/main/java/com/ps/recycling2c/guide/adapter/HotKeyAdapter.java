/*
 * Fills each hot-search row with a 1-based rank, the hot word and the hot flag view, then tints
 * the rank text according to its position in the list.
 */
package com.ps.recycling2c.guide.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.HotkeyResp;

public class HotKeyAdapter extends BaseQuickAdapter<HotkeyResp, BaseViewHolder> {
    public HotKeyAdapter() {
        super(R.layout.item_guide_hot_key);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotkeyResp item) {
        helper.setText(R.id.tv_index, String.valueOf(helper.getAdapterPosition() + 1))
                .setText(R.id.tv_word, item.getWord())
                .setGone(R.id.tv_hot_flag, true);
        TextView view = helper.getView(R.id.tv_index);
        // Positions 0 to 3 (ranks 1 to 4) keep the darker color. From position 4 (rank 5) on, the
        // rank turns lighter gray.
        if (helper.getAdapterPosition() > 3) {
            view.setTextColor(ResourceUtils.getColor(R.color.common_color_999999));
        } else {
            view.setTextColor(ResourceUtils.getColor(R.color.common_color_333333));
        }
    }
}
