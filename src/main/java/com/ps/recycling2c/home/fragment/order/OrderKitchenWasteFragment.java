/*
 * Shows the signed-in user's kitchen-waste orders in a paged, pull-to-refresh RecyclerView and
 * lets the user cancel an order. initViews, refresh, the footer scroll and retry all call
 * loadData, and its KitchenWasteListPresenter answers through showList, showEmptyView, showError
 * or showNoMore. Cancelling is driven by events: a "kitchen_waste_click" event that carries a row
 * bean opens a confirmation dialog. Its yes button sends the order number to a
 * KitchenOrderPresenter, which reports back through onSuccess (reload the list) or onOrderResult
 * (toast). The nested KitchenWasteLoadMoreView supplies the list footer and is also used by
 * InsteadRubbishFragment.
 */
package com.ps.recycling2c.home.fragment.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.NetworkUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.util.enums.RequestType;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.RecycleBagOrderDetailActivity;
import com.ps.recycling2c.bean.RecycleKitchenWasteItemBean;
import com.ps.recycling2c.frameworkmodule.base.BaseFragment;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore2;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.home.fragment.kitchen.KitchenOrderContract;
import com.ps.recycling2c.home.fragment.kitchen.KitchenOrderPresenter;
import com.ps.recycling2c.home.fragment.kitchen.KitchenWasteListContract;
import com.ps.recycling2c.home.fragment.kitchen.KitchenWasteListPresenter;
import com.ps.recycling2c.home.fragment.kitchen.RecycleKitchenWasteAdapter;
import com.ps.recycling2c.login.manager.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单-厨余废料
 */
public class OrderKitchenWasteFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, RefreshLayout.OnRefreshListener, KitchenWasteListContract.ListView, KitchenOrderContract.KitchenOrderView {

    /**
     * Backing list given to the adapter; showList keeps it matching the adapter rows, so the click
     * handler can index it by position.
     */
    private List<RecycleKitchenWasteItemBean> items = new ArrayList<>();
    private KitchenWasteListContract presenter;
    /**
     * Created on the first kitchen_waste_click event, so it is null until then.
     */
    private KitchenOrderContract cancelPresenter;
    private RecycleKitchenWasteAdapter adapter;

    private Unbinder unbinder;
    @BindView(R.id.user_recycle_refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.user_recycle_recycle_view)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_order_recycle_layout;
    }

    @Override
    public String getTitleContent() {
        return titleContent;
    }

    @Override
    protected void initViews(View view) {
        // Fills the @BindView fields, which initAdapter depends on, so this call must come first.
        unbinder = ButterKnife.bind(this, view);
        setTitleBarVisible(false);
        initAdapter();
        // 加载中页面
        startBackgroundLoading();
        loadData(RequestType.INIT);
    }

    private void initAdapter() {
        adapter = new RecycleKitchenWasteAdapter(items);
        // The footer views come from the nested KitchenWasteLoadMoreView below.
        adapter.setLoadMoreView(new KitchenWasteLoadMoreView());
        adapter.openLoadAnimation();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with order type "2" open the detail screen, which gets the order
                // number and delivery type but no order type extra; other rows ignore the click.
                if ("2".equals(items.get(position).getOrderType())) {
                    Intent intent = new Intent(getActivity(), RecycleBagOrderDetailActivity.class);
                    intent.putExtra("extra_order_number", items.get(position).getOrderNo());
                    intent.putExtra("DEVILER_TYPE", items.get(position).getDeliveryType());
                    ActivityUtils.startActivity(getActivity(), intent, false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh requires a network connection; the spinner is stopped here so it does not keep spinning.
        if (!NetworkUtils.isNetworkAvailable()) {
            showErrorStatus(getString(R.string.string_no_wifi), R.drawable.icon_no_wifi);
            mRefreshLayout.finishRefresh();
            return;
        }
        // With a connection the list is reloaded, and showList then replaces all rows.
        loadData(RequestType.REFRESH);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is appended in showList once the presenter returns it.
        loadData(RequestType.LOAD_MORE);
    }

    @Override
    public void onEvent(EventMessage message) {
        // A click event must carry a RecycleKitchenWasteItemBean in data; its order number goes
        // into the cancel dialog.
        if (message != null && !TextUtils.isEmpty(message.key) && message.key.equals("kitchen_waste_click")) {
            if (cancelPresenter == null) {
                cancelPresenter = new KitchenOrderPresenter(this);
            }
            showCancelDialog(((RecycleKitchenWasteItemBean) message.data).getOrderNo());
        } else if (message != null && !TextUtils.isEmpty(message.key) && message.key.equals("KEY_SYNC_REFREASH_KITCHEN_WASTE_ORDER")) {
            onRefresh();
        }
    }

    @Override
    public void showEmptyView() {
        // Stops the spinner and leaves the background loading state before the kitchen-waste empty
        // tip is shown.
        mRefreshLayout.finishRefresh();
        // 判断空界面
        endBackgroundLoading();
        getExceptionView()
                .setTip(ResourceUtils.getString2(R.string.common_empty_kitchen_waste_view))
                .setIcon(ResourceUtils.getDrawable(R.drawable.icon_empty))
                .showExceptionView();
    }

    @Override
    public void showError(RequestType type, String code, String msg) {
        mRefreshLayout.finishRefresh();
        // Only an INIT failure replaces the page with an error view. A LOAD_MORE failure marks the
        // footer as failed, and a failed REFRESH only stops the spinner.
        if (type == RequestType.INIT) {
            endBackgroundLoading();
            // "NATIVE_RESPONSE_E23000" selects the no-wifi icon and any other code selects the
            // load-failed icon; both show msg.
            if (code.equals("NATIVE_RESPONSE_E23000")) {
                showErrorStatus(msg, R.drawable.icon_no_wifi);
            } else {
                showErrorStatus(msg, R.drawable.icon_load_failed);
            }
        } else if (type == RequestType.LOAD_MORE) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showList(RequestType type, List<RecycleKitchenWasteItemBean> newItems) {
        showContentView();
        mRefreshLayout.finishRefresh();
        switch (type) {
            case INIT:
            case REFRESH:
                // INIT and REFRESH replace the rows: with 10 rows shown, a new page of 5 leaves 5.
                items.clear();
                items.addAll(newItems);
                adapter.setNewData(newItems);
                break;
            case LOAD_MORE:
                // A null or empty page ends paging. Otherwise 10 rows plus a page of 5 give 15,
                // and the footer is reset for the next request.
                if (newItems == null || newItems.size() < 1) {
                    adapter.loadMoreEnd();
                } else {
                    items.addAll(newItems);
                    adapter.addData(newItems);
                    adapter.loadMoreComplete();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showNoMore() {
        mRefreshLayout.finishRefresh();
        // There are no further pages, so the footer switches to its end view.
        adapter.loadMoreEnd();
    }

    @Override
    public void onExceptionAllViewClick() {
        // A retry shows the background loading state again and restarts with an INIT request.
        startBackgroundLoading();
        loadData(RequestType.INIT);
    }

    private void loadData(RequestType type) {
        // The presenter is created on first use and reused afterwards.
        if (presenter == null) {
            presenter = new KitchenWasteListPresenter(this);
        }
        // Nothing is requested while no user is logged in.
        if (UserSession.getInstance().isLoggedIn()) {
            presenter.loadList(type, UserInfoStore2.getUserId());
        }
    }

    @Override
    public void onDestroy() {
        // Releases the list presenter before unbinding the views; the unbinder is null if
        // initViews never ran.
        if (presenter != null) {
            presenter.onDestroy2();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        LoadingUtils.showCancelableLoading(getContext());
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    @Override
    public void onStartLoad() {
        if (mRefreshLayout != null) {
            // mRefreshLayout is null until initViews binds it. Afterwards the spinner starts and
            // onRefresh reloads the list.
            mRefreshLayout.startRefreshing();
            onRefresh();
        }
    }

    @Override
    public void onEndLoad() {
        // Reloads without starting the spinner.
        onRefresh();
    }

    @Override
    public void onSuccess() {
        // After a successful cancel, the loading dialog is dismissed and the list is reloaded.
        stopLoading();
        onRefresh();
    }

    @Override
    public void onOrderResult(String orderNo, String result) {
        // Dismisses the loading dialog and shows the result text as a toast.
        stopLoading();
        ToastUtils.show(getContext(), result);
    }

    void showCancelDialog(final String orderNo) {
        // No dialog is shown while no user is logged in.
        if (!LoginChecker.getInstance().isLoggedIn()) {
            return;
        }
        final SimpleMsgDialog dialog = new SimpleMsgDialog(getContext());
        //设置标题
        dialog.addOnlyMessageView(ResourceUtils.getString2(R.string.kw_cancel_order_title));
        //设置确认、取消按钮
        dialog.addYesAndNoButton(ResourceUtils.getString2(R.string.yes), ResourceUtils.getString2(R.string.cancel));
        //添加弹窗的响应
        dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onDialogButtonClick(SimpleMsgDialog simpleDialog, int buttonId, Object text) {
                // Only the yes button sends the cancel request. It first shows the loading dialog,
                // which onSuccess or onOrderResult dismisses.
                if (buttonId == SimpleMsgDialog.ID_BUTTON_YES) {
                    showLoading();
                    cancelPresenter.cancelOrder(orderNo);
                }
                return false;
            }
        }
        );
        dialog.show();
    }

    /**
     * Load-more footer for BaseQuickAdapter. It is static, so it can be created without a fragment
     * instance, as InsteadRubbishFragment does.
     */
    public static class KitchenWasteLoadMoreView extends LoadMoreView {

        @Override
        public int getLayoutId() {
            // This layout must contain the three view ids returned below, one for each footer
            // state: loading, failed and ended.
            return R.layout.view_quick_view_load_more;
        }

        @Override
        protected int getLoadingViewId() {
            return R.id.load_more_loading_view;
        }

        @Override
        protected int getLoadFailViewId() {
            return R.id.load_more_load_fail_view;
        }

        @Override
        protected int getLoadEndViewId() {
            return R.id.load_more_load_end_view;
        }
    }
}
