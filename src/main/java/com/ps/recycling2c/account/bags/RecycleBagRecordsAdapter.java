/*
 * Binds each recycle-bag record to a row showing its bag code and bind time. The row gets a status
 * badge image for statuses 3 and 5, and a flag view on alternating rows.
 */
package com.ps.recycling2c.account.bags;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.RecycleBagRecordsResp;

import java.util.List;

/**
 * 回收袋记录item
 */
public class RecycleBagRecordsAdapter extends BaseQuickAdapter<RecycleBagRecordsResp.RecordItem, BaseViewHolder> {
    /**
     * The activity passes its mRecords list here, so the adapter begins by displaying that list.
     */
    public RecycleBagRecordsAdapter(List data) {
        super(R.layout.item_recycle_bag_record_view_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecycleBagRecordsResp.RecordItem item) {
        holder.setText(R.id.item_record_bag_no_value, item.getBagCode())
                .setText(R.id.item_record_time_value, item.getCbindTime());


        // Status 3 shows the badge with the used drawable, and status 5 shows it with the invalid
        // drawable.
        if (item.getStatus() == RecycleBagRecordsActivity.RecordStatus.STATUS_3) {
            //已使用
            holder.setGone(R.id.item_record_time_used_img, true);
            holder.setBackgroundRes(R.id.item_record_time_used_img, R.drawable.used);
        } else if (item.getStatus() == RecycleBagRecordsActivity.RecordStatus.STATUS_5) {
            holder.setGone(R.id.item_record_time_used_img, true);
            holder.setBackgroundRes(R.id.item_record_time_used_img, R.drawable.invalid);
        } else {
            // Every other status hides the badge. Because row views are recycled, the badge must
            // be reset here or an old badge would carry over.
            holder.setGone(R.id.item_record_time_used_img, false);
        }

        // Even adapter positions show the flag and odd ones hide it. For example, rows 0, 2 and 4
        // show it, while rows 1 and 3 do not.
        if (holder.getAdapterPosition() % 2 == 0) {
            holder.setGone(R.id.item_record_bag_flag, true);
        } else {
            holder.setGone(R.id.item_record_bag_flag, false);
        }
    }


}
