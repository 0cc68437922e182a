/*
 * Drives a paged coupon list: it owns the list adapter, with a spacer header, and fetches pages
 * through CouponListTask using couponReq.currentPage as the page cursor. loadCoupons resets to
 * page 1 and replaces the data. refreshCoupons, which is also reached from the adapter's load-more
 * callback, appends the next page. The shared loading flag drops a request made while another is
 * running, and each callback clears it again. Child clicks either open a coupon's jump URL or
 * toggle its expanded state.
 */
package com.ps.recycling2c.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.tool.utilsmodule.util.DensityUtil;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.enums.RequestType;
import com.ps.recycling2c.R;
import com.ps.recycling2c.api.CouponListTask;
import com.ps.recycling2c.bean.CouponBean;
import com.ps.recycling2c.bean.req.CouponReq;
import com.ps.recycling2c.bean.resp.CouponListResp;
import com.ps.recycling2c.contract.CouponListView;
import com.ps.recycling2c.coupon.CouponActivity;
import com.ps.recycling2c.coupon.adapter.CouponListAdapter;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

import java.util.ArrayList;
import java.util.List;

public class CouponPresenter extends BasePresenter<CouponListView.CouponListPresenter> implements
		BaseQuickAdapter.OnItemChildClickListener,
		BaseQuickAdapter.RequestLoadMoreListener,
		CouponListView {

	private CouponListTask listRequest;
	/**
	 * Holds the coupon type, the status and the current page; currentPage is advanced after each
	 * non-empty page.
	 */
	private CouponReq couponReq;
	private CouponListAdapter adapter;
	private List<CouponBean> coupons = new ArrayList<>();
	/**
	 * Total page count from the last response; -1 means unknown, which also disables the
	 * end-of-list checks.
	 */
	private int totalPages = -1;
	/**
	 * Set before a request is sent and cleared in both callbacks, so that overlapping refresh and
	 * load-more calls are ignored.
	 */
	private boolean loading = false;

	public CouponPresenter(CouponListView.CouponListPresenter presenter, int couponType) {
		super(presenter);
		if (couponReq == null) {
			couponReq = new CouponReq(couponType);
		}
		initAdapter(couponType);
	}

	private void initAdapter(int couponType) {
		adapter = new CouponListAdapter(coupons, couponType);
		adapter.openLoadAnimation();
		adapter.setEnableLoadMore(true);
		// A duration of 0 makes the adapter's load animation effectively instant.
		adapter.setDuration(0);
		adapter.setOnLoadMoreListener(this);
		adapter.setOnItemChildClickListener(this);

		// Adds a 12 dp spacer above the list. This shifts adapter positions by one, which
		// onItemChildClick has to account for.
		addHeaderView(12);
	}

	// Empty spacer header of the given height in dp
	private void addHeaderView(int dp) {
		TextView tv = new TextView(model.getContext());
		ViewGroup.LayoutParams orderInfoParentLp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(model.getContext(), dp));
		tv.setLayoutParams(orderInfoParentLp);
		adapter.setHeaderView(tv);
	}

	@Override
	public void onDestroy2() {
		if (listRequest != null) {
			listRequest.cancel();
		}
	}

	@Override
	public void onStart2() {

	}

	private void requestCoupons(final RequestType type) {
		listRequest = new CouponListTask(couponReq);
		listRequest.execute(new ResponseCallback<CouponListResp>() {
			@Override
			public void onSuccess(CouponListResp response) {
				loading = false;
				// A missing or unparsable total falls back to -1.
				totalPages = StringUtils.parseInt(response.getTotalPages(), -1);
				if (response.getList() != null && response.getList().size() != 0) {
					if (type == RequestType.REFRESH) {
						adapter.replaceData(response.getList());
						adapter.loadMoreComplete();
					} else {
						adapter.addData(response.getList());
						adapter.loadMoreComplete();
					}
					// Ends paging once the page just loaded is the last one. For example, with 3
					// pages and page 3 loaded, load more is ended and currentPage becomes 4;
					// refreshCoupons then sees 4 > 3 and sends nothing.
					if (totalPages > 0 && couponReq.currentPage >= totalPages) {
						adapter.loadMoreEnd();
					}
					model.onLoadError();
					couponReq.currentPage += 1;
				} else if (type == RequestType.REFRESH) {
					model.onCouponExpired();
				} else if (type == RequestType.LOAD_MORE) {
					adapter.loadMoreEnd();
				}
				model.onCouponListLoaded();
			}

			@Override
			public boolean shouldProcess(String str, String errorCode, Object tData) {
				loading = false;
				// A failed first load is shown as an error state, but a failed later page only
				// shows a toast, so already listed coupons stay visible.
				if (type == RequestType.REFRESH) {
					model.showError(errorCode, str);
				} else {
					ToastUtils.show(model.getContext(), model.getContext().getString(R.string.string_load_wifi_error));
				}
				model.onCouponListLoaded();
				adapter.loadMoreFail();
				// The return value depends on whether ErrorCodes treats this code as one that must
				// not be retried.
				return ErrorCodes.isNoRetryCode(errorCode);
			}
		});

	}

	@Override
	public CouponListAdapter getCouponAdapter() {
		return adapter;
	}

	@Override
	public void loadCoupons() {
		if (loading) {
			return;
		}
		loading = true;
		// A full reload always starts from page 1, and REFRESH makes the callback replace the
		// adapter's data rather than append to it.
		couponReq.currentPage = 1;
		requestCoupons(RequestType.REFRESH);
	}

	@Override
	public void refreshCoupons() {
		if (loading) {
			return;
		}
		loading = true;
		// Skips the request once the cursor has moved past the known last page, and releases the
		// loading flag again.
		if (totalPages > 0 && couponReq.currentPage > totalPages) {
			loading = false;
			return;
		}
		requestCoupons(RequestType.LOAD_MORE);
	}

	@Override
	public void onLoadMoreRequested() {
		refreshCoupons();
	}

	@Override
	public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
		// Clicks do nothing unless LoginChecker's check passes.
		if (!LoginChecker.getInstance().check()) {
			return;
		}

		final CouponBean bean = (CouponBean) adapter.getItem(position);
		if (bean == null) {
			return;
		}
		// adapter position is shifted by the header view
		final int REFRSH_POSITION = position + 1;

		if (view instanceof TextView && R.id.tv_to_use == view.getId()) {
			// The use button only acts when the request status is 0; for any other status the
			// click is ignored.
			if (couponReq != null && couponReq.getStatus() != 0) {
				return;
			}
			if (!TextUtils.isEmpty(bean.getAppJumpUrl())) {
				AgreementWebActivity.openUrl((Activity) model.getContext(), bean.getAppJumpUrl());
				// After opening the coupon's link, the hosting CouponActivity, if that is the
				// host, is asked to refresh.
				showEmptyCoupons();
			}
		} else {
			// Any other child click toggles the coupon's expanded state and redraws that row.
			bean.setExpand(!bean.isExpand());
			adapter.notifyItemChanged(REFRSH_POSITION);
		}
	}

	@Override
	public void showEmptyCoupons() {
		// Only a CouponActivity host is refreshed; any other context is left alone.
		Activity activity = (Activity) model.getContext();
		if (activity instanceof CouponActivity) {
			((CouponActivity) activity).requestRefresh();
		}
	}

	@Override
	public void onPause2() {

	}

	@Override
	public void onStop() {

	}
}
