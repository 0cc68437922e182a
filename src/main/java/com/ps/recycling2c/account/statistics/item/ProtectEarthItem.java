/*
 * Binds a StatisticsGroupBean into a card that lists environmental equivalents, with one row view
 * per statistics entry. Each bind empties the container and inflates every row again, so a reused
 * holder never shows rows from a previous item. An item of any other type returns before anything
 * in the holder changes. Rows share the container's width through equal layout weights.
 */
package com.ps.recycling2c.account.statistics.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.statistics.bean.StatisticsGroupBean;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.bean.StatisticsBean;

public class ProtectEarthItem extends BaseFormItem {

	/**
	 * Reported to the adapter through getSpanCount.
	 */
	public static final int spanCount = 2;

	@Override
	public int getSpanCount() {
		return spanCount;
	}

	@Override
	public void onBindView(RBaseViewHolder holder, AdapterItem item, int position) {
		StatisticsGroupBean dataBean = null;
		if (item instanceof StatisticsGroupBean) {
			dataBean = (StatisticsGroupBean) item;
		}
		if (dataBean == null) {
			return;
		}
		// An expanded bean keeps whatever title text the view already shows.
		if (!dataBean.isExpanded()) {
			holder.setText(R.id.tv_title_protect_panel, ResourceUtils.getString2(R.string.string_xhg_contribution_equivalent));
		}
		LinearLayout llContentProtect = holder.getView(R.id.ll_content_protect);
		// Holders are reused, so old rows must be removed before new ones are added.
		llContentProtect.removeAllViews();
		// Each statistics entry adds exactly one row, so an empty list leaves the container empty.
		for (StatisticsBean.Statistics statisticsData : dataBean.getStatistics()) {
			addStatisticsView(llContentProtect, statisticsData);
		}
	}

	private View addStatisticsView(ViewGroup viewGroup, StatisticsBean.Statistics statisticsData) {
		// Inflated without a parent, so the row's layout params come only from the params passed
		// to addView below.
		View contentView = View.inflate(viewGroup.getContext(), R.layout.item_statistics_protect_earth_item, null);

		TextView tvProtectWhat = contentView.findViewById(R.id.tv_protect_what);
		tvProtectWhat.setText(statisticsData.getDesc());

		ImageView ivProtect = contentView.findViewById(R.id.iv_protect);
		ImageLoader.getInstance().load(viewGroup.getContext(), ivProtect, statisticsData.getMedalUrl());

		TextView tvProtectCount = contentView.findViewById(R.id.tv_protect_count);
		// The custom font is applied to the count field only; description and unit keep the
		// layout's font.
		KeyboardUtil.applyFont(viewGroup.getContext(), tvProtectCount);
		tvProtectCount.setText(statisticsData.getNum());

		TextView tvProtectUnit = contentView.findViewById(R.id.tv_protect_unit);
		tvProtectUnit.setText(statisticsData.getUnit());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// With wrap_content width and weight 1, each row first takes its content width and the
		// remaining space is split evenly among the rows.
		lp.weight = 1;
		viewGroup.addView(contentView, lp);
		return contentView;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_statistics_protect_earth;
	}
}
