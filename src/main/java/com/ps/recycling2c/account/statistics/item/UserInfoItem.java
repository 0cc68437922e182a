/*
 * Binds a UserStatisticsBean into the user header card: avatar, name, registration days, and two
 * rows of three weighted cells built during each bind. The second row ends with either a
 * certificate cell that opens StatisticsCertificateActivity with the bean, or an invisible
 * placeholder that keeps three equal columns. The bean is kept in a field because the certificate
 * click reads it later. Taps on the avatar and on tv_modify reach the registered
 * ModifyClickListener only when the user is logged in.
 */
package com.ps.recycling2c.account.statistics.item;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.statistics.StatisticsCertificateActivity;
import com.ps.recycling2c.account.statistics.bean.UserStatisticsBean;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;

public class UserInfoItem extends BaseFormItem implements View.OnClickListener {

	/**
	 * Reported to the adapter through getSpanCount.
	 */
	public static final int spanCount = 1;

	@Override
	public int getSpanCount() {
		return spanCount;
	}

	@Override
	public void onBindView(RBaseViewHolder holder, AdapterItem item, int position) {
		// An item of another type leaves the field unchanged, so the bean from an earlier bind is
		// drawn again; only a field that was never set returns early.
		if (item instanceof UserStatisticsBean) {
			userStatistics = (UserStatisticsBean) item;
		}
		if (userStatistics == null) {
			return;
		}
		//头像
		ImageView ivHead = holder.getView(R.id.iv_head);
		String imageUrl = userStatistics.getHeadImageUrl();
		// An empty avatar URL falls back to a fixed value passed to loadAvatar instead of an empty
		// string.
		ImageLoader.getInstance().loadAvatar(ivHead.getContext(), ivHead, TextUtils.isEmpty(imageUrl) ? "2130837979" : imageUrl);
		//名称
		holder.setText(R.id.tv_user_name, userStatistics.getNickName());
		KeyboardUtil.applyFont(context, (TextView) holder.getView(R.id.tv_title_days));
		//第几天
		holder.setText(R.id.tv_title_days, userStatistics.getRegDays());
		//环保数据
		LinearLayout llContentStatistics = holder.getView(R.id.ll_content_statistics);
		// Both rows are emptied before cells are added, because holders are reused and each bind
		// would otherwise add three more cells.
		llContentStatistics.removeAllViews();
		//参与了
		addDataItem(llContentStatistics, R.string.string_have_join_in, userStatistics.getRecycleNum(), R.string.string_have_join_in_unit);
		//累积转回
		addDataItem(llContentStatistics, R.string.string_have_accumulation, userStatistics.getAmount(), R.string.string_have_accumulation_unit);
		//累积减排
		addDataItem(llContentStatistics, R.string.string_have_reduce, userStatistics.getCarbon(), R.string.string_have_reduce_unit);
		//爱心数据
		LinearLayout llContentStatistics1 = holder.getView(R.id.ll_content_statistics_1);
		llContentStatistics1.removeAllViews();
		//捐物
		addDataItem(llContentStatistics1, R.string.string_have_join_in, userStatistics.getWelfareNum(), R.string.String_welfare_num);
		//捐款
		addDataItem(llContentStatistics1, R.string.string_have_donate, userStatistics.getWelfareValue(), R.string.String_welfare_value);
		//爱心证书
		if (1 == userStatistics.getShowLoveCertificate()) {
			addCertificateItem(llContentStatistics1, R.string.string_kindness_cercificate);
		} else {
			addEmptyItem(llContentStatistics1);  //高度占位
		}

		holder.click(R.id.iv_head, this);
		holder.click(R.id.tv_modify, this);
	}

	/**
	 * 重用布局
	 */
	private View addDataItem(ViewGroup group, int titleRes, String value, int unitRes) {
		// Every cell inflates the same layout, so data, certificate and placeholder cells match in
		// height.
		View view = View.inflate(group.getContext(), R.layout.item_statistics_data_item, null);
		view.setTag("iamgeTag");
		TextView tvDoWhat = (TextView) view.findViewById(R.id.tv_do_what);
		tvDoWhat.setText(getString(titleRes));
		TextView tvHowMany = (TextView) view.findViewById(R.id.tv_how_many);
		KeyboardUtil.applyFont(group.getContext(), tvHowMany);
		tvHowMany.setText(value);
		TextView tvUnit = (TextView) view.findViewById(R.id.tv_unit);
		// unitRes is a string resource id that setText(int) resolves; titleRes is resolved through
		// getString instead.
		tvUnit.setText(unitRes);
		// Width 0 with weight 1 makes each of the three cells exactly one third of the row,
		// whatever its content.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				0,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		group.addView(view, lp);
		return view;
	}

	private View addCertificateItem(ViewGroup group, int titleRes) {
		View view = View.inflate(group.getContext(), R.layout.item_statistics_data_item, null);
		TextView tvDoWhat = (TextView) view.findViewById(R.id.tv_do_what);
		tvDoWhat.setText(getString(titleRes));
		// Hides the count and unit and shows the certificate label instead, reusing the data cell
		// layout.
		view.findViewById(R.id.tv_how_many).setVisibility(View.GONE);
		view.findViewById(R.id.tv_unit).setVisibility(View.GONE);
		view.findViewById(R.id.tv_certificate).setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				0,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		group.addView(view, lp);
		// userStatistics is read when the click happens, so the intent carries the bean from the
		// latest bind.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityUtils.currentActivity(), StatisticsCertificateActivity.class);
				// The key must match the one StatisticsCertificateActivity reads in onCreate.
				intent.putExtra("INTENT_EXTRA_DATA", userStatistics);
				ActivityUtils.startActivity(ActivityUtils.currentActivity(), intent, false);
			}
		});
		return view;
	}

	private View addEmptyItem(ViewGroup group) {
		View view = View.inflate(group.getContext(), R.layout.item_statistics_data_item, null);
		// INVISIBLE rather than GONE keeps the cell's space, so the row keeps its height and
		// column widths.
		view.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				0,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		group.addView(view, lp);
		return view;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_statistics_user_info;
	}

	private UserStatisticsBean userStatistics = null;

	@Override
	public void onClick(View view) {
		// Taps are ignored while logged out. The avatar and tv_modify share this handler, so the
		// listener cannot tell them apart.
		if (!LoginChecker.getInstance().isLoggedIn()) {
			return;
		}
		if (itemClickListener != null) {
			itemClickListener.onModifyClick();
		}
	}

	/**
	 * Stays null until setItemClickListener is called; until then taps do nothing.
	 */
	ModifyClickListener itemClickListener;
	public void setItemClickListener(ModifyClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	public interface ModifyClickListener{
		void onModifyClick();
	}


}
