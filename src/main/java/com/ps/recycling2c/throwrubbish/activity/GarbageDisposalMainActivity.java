/*
 * Drives the drop-off service screen: it reads the service info passed in the Intent and the
 * cached location, then asks the presenter for order, community and product data. Each reply comes
 * back through onOrderSuccess or onOrderUpdate, keyed by an interface-name string, and fills the
 * child views. Buying runs in steps. An ACTIVE_PRODUCT_ORDER reply starts payment and sets
 * payPending. The first matching event-bus message, either a pay result or the app returning to
 * the foreground, then calls queryServiceByLocation. The flags it leaves behind are read when the
 * GET_COMMUNITY reply arrives, which then calls refreshData again.
 */
package com.ps.recycling2c.throwrubbish.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.ListUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.NetworkUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.pay.PayHelper;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.bean.ProductBean;
import com.ps.recycling2c.bean.resp.AroundCommunityByLbsResp;
import com.ps.recycling2c.bean.resp.CommunityResp;
import com.ps.recycling2c.bean.resp.InsteadRubbishShowResp;
import com.ps.recycling2c.bean.resp.NearCommunityByLbsResp;
import com.ps.recycling2c.bean.resp.NewOrderNoResp;
import com.ps.recycling2c.bean.resp.RubbishVipInfoResp;
import com.ps.recycling2c.bean.resp.WXPayResp;
import com.ps.recycling2c.contract.RubbishOrderView;
import com.ps.recycling2c.presenter.CommunityPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.throwrubbish.adapter.CommunityAdapter;
import com.ps.recycling2c.throwrubbish.dialog.GarbageDialogs;
import com.ps.recycling2c.throwrubbish.view.ItemGarbageAddressView;
import com.ps.recycling2c.throwrubbish.view.ItemGarbageHelperView;
import com.ps.recycling2c.throwrubbish.view.ItemGarbagePayVIPView;
import com.ps.recycling2c.throwrubbish.view.ItemGarbagePersonalView;
import com.ps.recycling2c.throwrubbish.view.ItemGarbagePrivilegeView;
import com.ps.recycling2c.throwrubbish.view.ItemGarbageStatusView;
import com.ps.recycling2c.util.LocationResult;

import java.util.List;

/**
 * Acts as the presenter's view callback and as the account callback, and hands the presenter to
 * the address and pay views as their callback, so replies from all of them land in this one class.
 */
public class GarbageDisposalMainActivity extends BaseActivity implements RefreshLayout.OnRefreshListener,
		AccountManager.AccountCallback, RubbishOrderView.RubbishOrderPresenter {
	@BindView(R.id.refresh_layout)
	RefreshLayout mRefreshLayout;
	@BindView(R.id.personal_view)
	ItemGarbagePersonalView mPersonalView;
	@BindView(R.id.status_view)
	ItemGarbageStatusView mStatusView;
	@BindView(R.id.address_view)
	ItemGarbageAddressView mAddressView;
	@BindView(R.id.pay_vip_view)
	ItemGarbagePayVIPView mPayVIPView;
	@BindView(R.id.privilege_view)
	ItemGarbagePrivilegeView mPrivilegeView;
	@BindView(R.id.helper_view)
	ItemGarbageHelperView mHelperView;
	
	/**
	 * Created in onCreate before the first refreshData, which needs it both to send requests and
	 * to pass as the child views' callback.
	 */
	private RubbishOrderView presenter;
	/**
	 * Starts as the Intent extra and is replaced by each GET_COMMUNITY reply and each
	 * EVENT_NOTIFY_COMMUNITY_KEY event; type 1 selects the VIP layout and title, and a null server
	 * selects the location lookup.
	 */
	private InsteadRubbishShowResp rubbishServiceInfo;
	/**
	 * May be null; every location-based query then stops with a toast instead of sending a
	 * request.
	 */
	private LocationResult location;
	private SimpleMsgDialog communityDialog, messageDialog;
	private CommunityAdapter communityAdapter;
	private List<CommunityResp.CommunityBean> communities;
	private CommunityResp.CommunityBean selectedCommunity;
	/**
	 * refreshPending defers a re-query to onResume; payPending marks a started payment until the
	 * first pay-result or foreground event clears it; checkingPurchase makes the next
	 * GET_COMMUNITY reply compare end times; notifyPurchaseSuccess makes the next GET_COMMUNITY
	 * reply show the success dialog.
	 */
	private boolean refreshPending = false, payPending = false, checkingPurchase = false, notifyPurchaseSuccess = false;
	/**
	 * oneDayMillis is 24 × 3600 × 1000 = 86,400,000; serviceEndTime is a snapshot taken on the
	 * foreground return, or 0 if no snapshot was ever taken.
	 */
	private long serviceEndTime, oneDayMillis = 24 * 3600 * 1000;
	
	@Override
	protected int getLayoutID() {
		return R.layout.activity_garbage_disposal;
	}
	
	@Override
	protected String getTitleContent() {
		return "代扔服务";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupCommonStatusBar();
		// Later lines read this object's type and server without a null check, except
		// applyVipTitle.
		rubbishServiceInfo = (InsteadRubbishShowResp) getIntent().getSerializableExtra("INTENT_DATA_KEY");
		location = (LocationResult) SpUtil.getObject(this.getContext(), "PREF_LOCATION_DATA_KEY");
		presenter = new CommunityPresenter(this);
		showLoading();
		applyVipTitle();
		refreshData();
		// The helper and privilege views depend only on the service type, so they are set once
		// here and not in refreshData.
		mHelperView.updateHelp(rubbishServiceInfo.getRubbishType());
		mPrivilegeView.setType(rubbishServiceInfo.getRubbishType()).bindList();
		mRefreshLayout.setOnRefreshListener(this);
	}
	
	/**
	 * Only type 1 changes the title; all other types keep the text from getTitleContent.
	 */
	private void applyVipTitle() {
		if (rubbishServiceInfo != null && rubbishServiceInfo.getRubbishType() == 1) {
			mTitleBar.setTitle("VIP代扔服务");
			this.setTitle("VIP代扔服务");
		}
	}
	
	/**
	 * Runs on create, on pull-to-refresh, on community events and after purchase checks. It asks
	 * for the account when logged in (the answer goes to onAccountLoaded), configures the views
	 * for the VIP or plain case, then either looks up nearby service by location or loads the
	 * existing order.
	 */
	private void refreshData() {
		if (UserSession.getInstance().isLoggedIn()) {
			AccountManager.getInstance().fetchAccount(this);
		}
		if (rubbishServiceInfo != null && rubbishServiceInfo.getRubbishType() == 1) {
			mPersonalView.setInsteadShow(rubbishServiceInfo).refresh();
			mPayVIPView.setCallback(presenter).setInsteadShow(rubbishServiceInfo);
		} else {
			mPersonalView.setVisibility(View.GONE);
			mPayVIPView.setCallback(presenter).hide();
		}
		// Address mode is 0 when no server is bound and 1 when one is.
		mAddressView.setCallback(presenter).setMode(rubbishServiceInfo.getRubbishServer() == null ? 0 : 1).setUserType(rubbishServiceInfo.getRubbishType());
		// With no bound server and type 1 or 2, nearby service is looked up from the cached
		// location; any other combination loads the existing order instead.
		if (rubbishServiceInfo.getRubbishServer() == null && (rubbishServiceInfo.getRubbishType() == 1 || rubbishServiceInfo.getRubbishType() == 2)) {
			if (location != null) {
				presenter.showOrderProgress(location.areaCode, location.lat, location.lon, rubbishServiceInfo.getRubbishType());
			} else {
				// Without a location no reply will come back, so the spinner and the refresh
				// animation are stopped here.
				stopLoading();
				mRefreshLayout.finishRefresh();
				ToastUtils.show(this, "请求参数异常（定位数据异常）.");
			}
		} else {
			// The Handler uses the looper of the calling thread, so loadOrder runs on the same
			// thread 200 ms later.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					presenter.loadOrder();
				}
			}, 200);
		}
	}
	
	@Override
	public void showLoading() {
		LoadingUtils.showCancelableLoading(this.getContext());
	}
	
	@Override
	public void stopLoading() {
		LoadingUtils.dismissLoading();
	}
	
	@Override
	public Context getContext() {
		return this;
	}
	
	@Override
	public void onRealNameAuthed(String name, String authCode) {
	
	}
	
	/**
	 * A null result for any interface other than ACTIVE_PRODUCT_ORDER ends as an empty address and
	 * a hidden pay view. A null ACTIVE_PRODUCT_ORDER result instead reaches the no-payment branch
	 * and is treated as bought.
	 */
	@Override
	public void onOrderSuccess(Object dataResult, String interfaceName) {
		mRefreshLayout.finishRefresh();
		if (dataResult == null && !"ACTIVE_PRODUCT_ORDER".equals(interfaceName)) {
			mAddressView.showEmpty();
			mPayVIPView.hide();
			return;
		}
		if ("QUERY_USER_ORDER_ADDRESS".equals(interfaceName)) {
			RubbishVipInfoResp result = (RubbishVipInfoResp) dataResult;
			mPersonalView.updateVipExpireText(result);
			mAddressView.setVipInfo(result);
			showAddressInfo(result.getCommunity(), result.getServerId());
			mPayVIPView.setVipInfo(result);
			mStatusView.setVipInfo(result).updateStatus();
			// Order messages are requested only for a non-empty server id at level 1.
			if (StringUtils.isNotEmpty(result.getServerId()) && result.getLevel() == 1) {
				presenter.showOrderMessage(result.getServerId());
			}
		} else if ("GET_PRODUCT_BY_SITECODE".equals(interfaceName)) {
			AroundCommunityByLbsResp result = (AroundCommunityByLbsResp) dataResult;
			if (result != null && !ListUtils.isEmpty(result.getProductDTOList())) {
				mPayVIPView.setProductList(result.getProductDTOList()).setupList();
			} else {
				mPayVIPView.hide();
			}
		} else if ("GET_COMMUNITY_BY_LBS".equals(interfaceName)) {
			List<NearCommunityByLbsResp> result = (List<NearCommunityByLbsResp>) dataResult;
			if (ListUtils.isNotEmpty(result)) {
				// Only the first nearby community is used; an empty list leaves the views as they
				// were.
				NearCommunityByLbsResp bean = result.get(0);
				List<ProductBean> products = bean.getProductDTOList();
				if (ListUtils.isNotEmpty(products)) {
					showAddressInfo(bean.getCommunity(), bean.getSiteCode());
					mPayVIPView.setServerAndCommunity(bean.getCommunity(), bean.getSiteCode()).setProductList(products).setupList();
				} else {
					mAddressView.setAddress(bean.getCommunity(), bean.getSiteCode()).showEmpty();
					mPayVIPView.hide();
				}
			}
		} else if ("GET_COMMUNITY_BY_SITECODE".equals(interfaceName)) {
			// Kept in a field because the picker's click listener indexes this list when an item
			// is clicked.
			communities = (List<CommunityResp.CommunityBean>) dataResult;
			if (ListUtils.isNotEmpty(communities)) {
				showCommunityPicker();
			} else {
				ToastUtils.show(this, "数据异常.");
			}
		} else if ("ACTIVE_PRODUCT_ORDER".equals(interfaceName)) {
			WXPayResp result = (WXPayResp) dataResult;
			// A non-empty order string starts payment, and the later event decides the outcome;
			// with no order string, nothing needs paying and the purchase is confirmed straight
			// away.
			if (result != null && !StringUtils.isEmpty(result.getOrderString())) {
				payPending = true;
				PayHelper.pay(this, GsonHelper.getInstance().toJson(result));
			} else {
				notifyPurchaseSuccess = true;
				queryServiceByLocation();
			}
		} else if ("GET_NEW_ORDER".equals(interfaceName)) {
			NewOrderNoResp orderInfo = (NewOrderNoResp) dataResult;
			if (orderInfo != null && StringUtils.isNotEmpty(orderInfo.getOrderNo())) {
				mPayVIPView.onOrderNoResult(orderInfo);
			} else {
				ToastUtils.show(this.getContext(), "创建订单失败，请重新操作.");
			}
		} else if ("GET_COMMUNITY".equals(interfaceName)) {
			rubbishServiceInfo = (InsteadRubbishShowResp) dataResult;
			// If the server is still null, checkingPurchase stays set and the reply takes the
			// ordinary branch instead. Example: old end 1,000,000,000 and new end 1,086,400,001
			// differ by 86,400,001, so the dialog shows and the data refreshes. A difference of
			// 86,400,000 or less shows nothing and skips the refresh.
			if (checkingPurchase && rubbishServiceInfo.getRubbishServer() != null) {
				checkingPurchase = false;
				// the purchase counts as done once the service end time moved forward by more than a day
				long endTime = Long.parseLong(rubbishServiceInfo.getRubbishServer().getEndTime());
				long oldEndTime = serviceEndTime;
				if (endTime - oldEndTime > oneDayMillis) {
					showMessageDialog("购买成功.");
					refreshData();
				}
			} else {
				if (notifyPurchaseSuccess) {
					notifyPurchaseSuccess = false;
					showMessageDialog("购买成功.");
				}
				refreshData();
			}
		}
	}
	
	private void showAddressInfo(String community, String siteCode) {
		mAddressView.setAddress(community, siteCode).refreshAddressText();
	}
	
	/**
	 * Failure path. With no network only a network toast is shown, and the per-interface handling
	 * is skipped.
	 */
	@Override
	public void onOrderUpdate(String msg, String errorCode, Object object, String interfaceName) {
		mRefreshLayout.finishRefresh();
		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtils.show(this.getContext(), "网络异常，请检查网络~");
			return;
		}
		switch (interfaceName) {
		case "GET_COMMUNITY_BY_SITECODE":
			ToastUtils.show(GarbageDisposalMainActivity.this, "获取小区数据异常，请检查网络.");
			break;
		case "ACTIVE_PRODUCT_ORDER":
			showMessageDialog(msg);
			break;
		case "GET_COMMUNITY":
			// A failed GET_COMMUNITY query still tells the user the purchase went through and asks
			// them to refresh by hand.
			notifyPurchaseSuccess = false;
			showMessageDialog("购买成功,请刷新页面查看结果~");
			break;
		case "QUERY_USER_ORDER_ADDRESS":
			break;
		case "GET_PRODUCT_BY_SITECODE":
			break;
		case "GET_COMMUNITY_BY_LBS":
			break;
		}
	}
	
	@Override
	public void onRefresh() {
		refreshData();
	}
	
	/**
	 * The dialog and adapter are built only once; later calls just swap in the new list. The
	 * listener reads the communities field at click time, so it always indexes the latest list.
	 */
	private void showCommunityPicker() {
		if (communityDialog == null) {
			final CommunityAdapter adapter = new CommunityAdapter(communities);
			communityAdapter = adapter;
			communityDialog = GarbageDialogs.createCommunityDialog(this, adapter);
			adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
					selectedCommunity = communities.get(position);
					// Updates the adapter's highlight, the address text and the pay view's target,
					// in that order, then closes the picker.
					adapter.setSelectedSiteCode(selectedCommunity.getSiteCode());
					showAddressInfo(selectedCommunity.getCommunity(), selectedCommunity.getSiteCode());
					mPayVIPView.setServerAndCommunity(selectedCommunity.getCommunity(), selectedCommunity.getSiteCode());
					communityDialog.dismiss();
				}
			});
		} else {
			communityAdapter.setNewData(communities);
		}
		if (!communityDialog.isShowing()) {
			communityDialog.show();
		}
	}
	
	/**
	 * EVENT_NOTIFY_COMMUNITY_KEY refreshes at once, while the refresh key only defers work to
	 * onResume. The pay-result and foreground events are handled only while payPending is set.
	 * Whichever arrives first clears the flag, so the other is ignored.
	 */
	@Override
	public void onEventMainThread(EventMessage message) {
		super.onEventMainThread(message);
		if (message.key.equals("EVENT_NOTIFY_COMMUNITY_KEY")) {
			rubbishServiceInfo = (InsteadRubbishShowResp) message.data;
			refreshData();
		} else if (message.key.equals("EVENT_NOTIFY_COMMUNITY_REFRESH_KEY")) {
			refreshPending = true;
		} else if (message.key.equals("KEY_WX_PAY_RESULT") && payPending) {
			payPending = false;
			// Unboxes the event data as an Integer; 0 is treated as success.
			int code = (int) message.data;
			if (code == 0) {
				notifyPurchaseSuccess = true;
				queryServiceByLocation();
			} else {
				stopLoading();
				showMessageDialog("支付失败，请确认数据并重新开通.");
			}
		} else if (message.key.equals("app_is_foreground") && payPending) {
			payPending = false;
			checkingPurchase = true;
			stopLoading();
			// With no server the snapshot keeps its old value, initially 0, so any new end time
			// above 86,400,000 then counts as a purchase.
			if (rubbishServiceInfo.getRubbishServer() != null) {
				this.serviceEndTime = Long.parseLong(rubbishServiceInfo.getRubbishServer().getEndTime());
			}
			queryServiceByLocation();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Clearing the flag first means one event triggers one query, however often the activity
		// resumes.
		if (refreshPending) {
			refreshPending = false;
			queryServiceByLocation();
		}
	}
	
	/**
	 * Unlike the missing-location branch of refreshData, this path stops neither the spinner nor
	 * the refresh animation.
	 */
	private void queryServiceByLocation() {
		if (location != null) {
			presenter.showOrderStatus(location.areaCode, location.lat, location.lon);
		} else {
			ToastUtils.show(this, "请求参数异常（定位数据异常）.");
		}
	}
	
	/**
	 * Cancels any dialog still held, so none outlives the activity's window.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (communityDialog != null) {
			communityDialog.cancel();
			communityDialog = null;
		}
		if (messageDialog != null) {
			messageDialog.cancel();
			messageDialog = null;
		}
	}
	
	@Override
	public void onAccountLoaded(AccountBean accountBean) {
		// The coin string is cached only when non-empty, but the personal view always gets the
		// bean, even a null one.
		if (accountBean != null && !TextUtils.isEmpty(accountBean.getMoneyCount())) {
			SpUtil.putString("PREF_CURRENT_COIN", accountBean.getMoneyCount());
		}
		mPersonalView.setAccount(accountBean);
		EventPoster.post("EVENT_NOTIFY_REFRESH_MONEY_KEY");
	}
	
	/**
	 * Builds a new dialog on each call and overwrites the field, so onDestroy can cancel only the
	 * most recent one.
	 */
	private void showMessageDialog(String msg) {
		messageDialog = GarbageDialogs.createSingleButtonDialog(this, msg, new OnDialogButtonClickListener() {
			@Override
			public boolean onDialogButtonClick(SimpleMsgDialog dialog, int viewID, Object rawValue) {
				if (viewID == SimpleMsgDialog.ID_BUTTON_YES) {
					dialog.dismiss();
				}
				return false;
			}
		});
		messageDialog.show();
	}
	
	private void showMessageDialogWithListener(String msg, OnDialogButtonClickListener listener) {
		messageDialog = GarbageDialogs.createSingleButtonDialog(this, msg, listener);
		messageDialog.show();
	}
}
