/*
 * Binds a RecyclingRecordListBean into a list of recycling record rows, each showing an icon, the
 * recycling type, a count with its unit, and an amount. Every bind empties the container and
 * inflates one row per record again, so a reused holder shows only the current item's records. An
 * item of any other type returns before the holder is touched.
 */
package com.ps.recycling2c.account.statistics.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.statistics.bean.RecyclingRecordListBean;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.bean.StatisticsBean;

public class RecordListItem extends BaseFormItem {

	/**
	 * Reported to the adapter through getSpanCount.
	 */
	public static final int spanCount = 3;

	@Override
	public int getSpanCount() {
		return spanCount;
	}

	@Override
	public void onBindView(RBaseViewHolder holder, AdapterItem item, int position) {
		RecyclingRecordListBean dataBean = null;
		if (item instanceof RecyclingRecordListBean) {
			dataBean = (RecyclingRecordListBean) item;
		}
		if (dataBean == null) {
			return;
		}
		LinearLayout llContentRecycle = holder.getView(R.id.ll_content_recycle);
		// Holders are reused, so earlier rows must be removed before rebuilding.
		llContentRecycle.removeAllViews();
		// Rows are added in the order of getRecords; an empty list leaves the container empty.
		for (StatisticsBean.RecyclingRecord recordData : dataBean.getRecords()) {
			addRecordView(llContentRecycle, recordData);
		}
	}

	private View addRecordView(ViewGroup viewGroup, StatisticsBean.RecyclingRecord recordData) {
		// Inflated without a parent, so addView below gives the row the container's default layout
		// params.
		View contentView = View.inflate(viewGroup.getContext(), R.layout.item_statistics_list_item, null);
		ImageView ivProtect = contentView.findViewById(R.id.iv_protect);
		ImageLoader.getInstance().load(viewGroup.getContext(), ivProtect, recordData.getIconUrl());
		TextView tvProtectWhat = contentView.findViewById(R.id.tv_protect_what);
		tvProtectWhat.setText(recordData.getRecycleType());
		TextView tvCountValue = contentView.findViewById(R.id.tv_count_value);
		tvCountValue.setText(recordData.getNum());
		TextView tvCountUnit = contentView.findViewById(R.id.tv_count_unit);
		tvCountUnit.setText(recordData.getUnit());
		TextView tvAmountValue = contentView.findViewById(R.id.tv_amount_value);
		// Only the amount uses the custom font.
		KeyboardUtil.applyFont(viewGroup.getContext(), tvAmountValue);
		tvAmountValue.setText(recordData.getAmount());
		viewGroup.addView(contentView);
		return contentView;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_statistics_list;
	}
}
