/*
 * Binds each recycling-kind entry of a machine detail response into one item_home_machine_status
 * row: the name text, a category icon chosen from the kind's type, and a status tag chosen from
 * its status code. A null entry is drawn as an empty cell instead.
 */
package com.ps.recycling2c.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.MachineDetailResp;
import com.ps.recycling2c.util.CategoryIconUtil;

import java.util.List;

/**
 * 回收机类型
 */
public class HomeMachineKindAdapter extends CommonListAdapter<MachineDetailResp.MachineDetailKindItemResp> {

    private Context context;

    public HomeMachineKindAdapter(Context context, List<MachineDetailResp.MachineDetailKindItemResp> mDatas) {
        super(context, R.layout.item_home_machine_status, mDatas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, MachineDetailResp.MachineDetailKindItemResp bean, int position) {
        TextView tvKindName = (TextView) holder.findView(R.id.tv_item_machine_recycle_kind_name);
        ImageView ivStatusIcon = (ImageView) holder.findView(R.id.iv_item_machine_recycle_kind_status);
        ImageView iv_item_machine_recycle_kind = (ImageView) holder.findView(R.id.iv_item_machine_recycle_kind_icon);
        // INVISIBLE rather than GONE keeps the empty cell's space. A recycled holder may come from
        // a null row, so the non-null path below sets each of these views back to VISIBLE.
        if (bean == null) {
            tvKindName.setVisibility(View.INVISIBLE);
            ivStatusIcon.setVisibility(View.INVISIBLE);
            iv_item_machine_recycle_kind.setVisibility(View.INVISIBLE);
            return;
        }
        tvKindName.setText(bean.getName());
        tvKindName.setVisibility(View.VISIBLE);
        iv_item_machine_recycle_kind.setImageResource(CategoryIconUtil.getCategoryRes(bean.getType()));
        iv_item_machine_recycle_kind.setVisibility(View.VISIBLE);

        // Status 2 and 3 each show their own tag drawable. Status 1 and any other value hide the
        // tag with GONE, so it takes no room.
        switch (bean.getStatus()) {
            case 1:
                ivStatusIcon.setVisibility(View.GONE);
                break;
            case 2:
                ivStatusIcon.setVisibility(View.VISIBLE);
                ivStatusIcon.setImageResource(R.drawable.tag_2_zm);
                break;
            case 3:
                ivStatusIcon.setVisibility(View.VISIBLE);
                ivStatusIcon.setImageResource(R.drawable.tag_2_wh);
                break;
            default:
                ivStatusIcon.setVisibility(View.GONE);
                break;
        }
        // Rows are made non-clickable here on every bind.
        holder.getItemView().setClickable(false);
    }
}
