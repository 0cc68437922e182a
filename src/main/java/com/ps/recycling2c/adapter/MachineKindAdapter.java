/*
 * Binds each recycling-kind entry into an item_machine_recycle_kind row, showing its name, a
 * category icon from its type, and a status tag from its status code. It uses its own layout and
 * tag drawables, and looks up its status view under the id v_item_machine_recycle_kind_status.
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
public class MachineKindAdapter extends CommonListAdapter<MachineDetailResp.MachineDetailKindItemResp> {

    private Context context;

    public MachineKindAdapter(Context context, List<MachineDetailResp.MachineDetailKindItemResp> mDatas) {
        super(context, R.layout.item_machine_recycle_kind, mDatas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, MachineDetailResp.MachineDetailKindItemResp bean, int position) {
        TextView tvKindName = (TextView) holder.findView(R.id.tv_item_machine_recycle_kind_name);
        ImageView ivStatusIcon = (ImageView) holder.findView(R.id.v_item_machine_recycle_kind_status);
        ImageView iv_item_machine_recycle_kind = (ImageView) holder.findView(R.id.iv_item_machine_recycle_kind_icon);
        // The bean is dereferenced directly, so every entry in the list must be non-null.
        tvKindName.setText(bean.getName());
        iv_item_machine_recycle_kind.setImageResource(CategoryIconUtil.getCategoryRes(bean.getType()));

        // Each case sets visibility as well as the image, so a reused row never keeps a tag from
        // an earlier status. Status 1 and unknown codes hide the tag.
        switch (bean.getStatus()) {
            case 1:
                ivStatusIcon.setVisibility(View.GONE);
                break;
            case 2:
                ivStatusIcon.setVisibility(View.VISIBLE);
                ivStatusIcon.setImageResource(R.drawable.tag_ym);
                break;
            case 3:
                ivStatusIcon.setVisibility(View.VISIBLE);
                ivStatusIcon.setImageResource(R.drawable.tag_wh);
                break;
            default:
                ivStatusIcon.setVisibility(View.GONE);
                break;
        }
    }
}
