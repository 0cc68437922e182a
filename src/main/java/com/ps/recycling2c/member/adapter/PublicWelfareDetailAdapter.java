/*
 * Binds each PublicWelfareDetailListBean to one row of a BaseQuickAdapter list, filling the title,
 * time and value text views. Only the first row shows the divider line. The constructor fixes the
 * item layout, and BaseQuickAdapter calls convert once for every row it binds.
 */
package com.ps.recycling2c.member.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.PublicWelfareDetailListBean;

public class PublicWelfareDetailAdapter extends BaseQuickAdapter<PublicWelfareDetailListBean, BaseViewHolder> {

    public PublicWelfareDetailAdapter() {
        super(R.layout.activity_public_welfare_detail_adater);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicWelfareDetailListBean item) {
        View v_line = helper.getView(R.id.v_line);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_value = helper.getView(R.id.tv_value);
        // Only layout position 0 shows v_line and every other row hides it, so a recycled view
        // never keeps a divider from an earlier row.
        int position = helper.getLayoutPosition();
        if (position == 0){
            v_line.setVisibility(View.VISIBLE);
        }else {
            v_line.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(item.title)) {
            tv_title.setText("");
        } else {
            tv_title.setText(item.title);
        }
        // The contian field fills the time view.
        if (TextUtils.isEmpty(item.contian)) {
            tv_time.setText("");
        } else {
            tv_time.setText(item.contian);
        }
        if (TextUtils.isEmpty(item.value)) {
            tv_value.setText("");
        } else {
            tv_value.setText(item.value);
        }
    }
}
