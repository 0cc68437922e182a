/*
 * Lists withdrawal records with time, type, category, status and amount. convert delegates to
 * bindRecord, which also colours the amount by its amount type.
 */
package com.ps.recycling2c.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.WithdrawalRecordsItemBean;

import java.util.List;

public class WithdrawalRecordsAdapter extends BaseQuickAdapter<WithdrawalRecordsItemBean, BaseViewHolder> {

    public WithdrawalRecordsAdapter(List<WithdrawalRecordsItemBean> data) {
        super(R.layout.item_withdrawal_records_view_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, WithdrawalRecordsItemBean recordsItemBean) {
        bindRecord(viewHolder, recordsItemBean);
    }

    protected void bindRecord(final BaseViewHolder viewHolder, final WithdrawalRecordsItemBean recordsItemBean) {

        final TextView mainCategoryView = viewHolder.getView(R.id.tv_main_category);
        final TextView subCategoryView = viewHolder.getView(R.id.tv_sub_category);
        final TextView drawTimeView = viewHolder.getView(R.id.withdrawal_time_text_view);
        final TextView drawCountView = viewHolder.getView(R.id.withdrawal_count_text_view);
        final TextView tvStatusView = viewHolder.getView(R.id.tv_withdrawal_item_status);

        // Time and type are set straight from the bean, with no empty checks.
        drawTimeView.setText(recordsItemBean.getRecordTime());
        subCategoryView.setText(recordsItemBean.getRecordType());

        String categoryName = recordsItemBean.getCategoryName();
        // A non-empty category name is formatted into string_record_category_arrow. An empty one
        // leaves the category view's text unchanged.
        if (!TextUtils.isEmpty(categoryName)) {
            mainCategoryView.setText(mContext.getString(R.string.string_record_category_arrow, categoryName));
        }

        String drawCount = recordsItemBean.getRecordCount();
        // The status label is hidden when its description is empty, and otherwise shown with that
        // text.
        if (TextUtils.isEmpty(recordsItemBean.getRecordStatusDesc())) {
            tvStatusView.setVisibility(View.GONE);
        } else {
            tvStatusView.setVisibility(View.VISIBLE);
            tvStatusView.setText(recordsItemBean.getRecordStatusDesc());
        }
        //字体设置
        KeyboardUtil.applyFont(mContext, drawCountView);
        // Amount type 0 uses common_color_333333 and type 1 uses common_color_EC3131. Any other
        // value keeps the text colour the view already has.
        if (recordsItemBean.getRecordAmountType() == 0) {
            drawCountView.setTextColor(ResourceUtils.getColor(R.color.common_color_333333));
        } else if (recordsItemBean.getRecordAmountType() == 1) {
            drawCountView.setTextColor(ResourceUtils.getColor(R.color.common_color_EC3131));
        }

        // The amount text is shown exactly as the bean provides it; no formatting is done here.
        drawCountView.setText(drawCount);
    }

}
