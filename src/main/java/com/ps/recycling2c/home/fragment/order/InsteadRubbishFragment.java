/*
 * Shows the signed-in user's kitchen-waste item list in a pull-to-refresh RecyclerView and fills
 * it page by page through a KitchenWasteListPresenter. initViews binds the views, builds the
 * adapter and starts an INIT load. Pull-to-refresh, scrolling to the list footer and the
 * exception-view retry call loadData with REFRESH, LOAD_MORE or INIT. The presenter answers
 * through showList, showEmptyView, showError or showNoMore, which stop the refresh spinner and
 * update the shared items list together with the adapter. Only rows whose order type is "3" open
 * RecycleBagOrderDetailActivity.
 */
package com.ps.recycling2c.home.fragment.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.NetworkUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.util.enums.RequestType;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.RecycleBagOrderDetailActivity;
import com.ps.recycling2c.bean.RecycleKitchenWasteItemBean;
import com.ps.recycling2c.frameworkmodule.base.BaseFragment;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore2;
import com.ps.recycling2c.home.fragment.kitchen.KitchenWasteListContract;
import com.ps.recycling2c.home.fragment.kitchen.KitchenWasteListPresenter;
import com.ps.recycling2c.home.fragment.kitchen.RecycleKitchenWasteAdapter;
import com.ps.recycling2c.login.manager.UserSession;

import java.util.ArrayList;
import java.util.List;

public class InsteadRubbishFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, RefreshLayout.OnRefreshListener, KitchenWasteListContract.ListView {

    /**
     * Backing list given to the adapter; showList keeps it matching the adapter rows, so the click
     * handler can index it by position.
     */
    private List<RecycleKitchenWasteItemBean> items = new ArrayList<>();
    private KitchenWasteListContract presenter;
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
        // ButterKnife fills mRefreshLayout and mRecyclerView here. They are null until this call,
        // so initAdapter must run after it.
        unbinder = ButterKnife.bind(this, view);
        setTitleBarVisible(false);
        initAdapter();
        // 加载中页面
        startBackgroundLoading();
        loadData(RequestType.INIT);
    }

    @Override
    public void onEvent(EventMessage message) {

    }

    private void initAdapter() {
        adapter = new RecycleKitchenWasteAdapter(items);
        // Reuses the load-more footer declared in OrderKitchenWasteFragment.
        adapter.setLoadMoreView(new OrderKitchenWasteFragment.KitchenWasteLoadMoreView());
        adapter.openLoadAnimation();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position indexes items, which matches the adapter rows; rows of any
                // other order type ignore the click.
                if ("3".equals(items.get(position).getOrderType())) {
                    Intent intent = new Intent(getActivity(), RecycleBagOrderDetailActivity.class);
                    // Passes the order number, delivery type and order type to the detail screen.
                    intent.putExtra("extra_order_number", items.get(position).getOrderNo());
                    intent.putExtra("DEVILER_TYPE", items.get(position).getDeliveryType());
                    intent.putExtra("ORDER_TYPE", items.get(position).getOrderType());
                    ActivityUtils.startActivity(getActivity(), intent, false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh requires a network connection; the spinner is stopped here so it does
        // not keep spinning.
        if (!NetworkUtils.isNetworkAvailable()) {
            showErrorStatus(getString(R.string.string_no_wifi), R.drawable.icon_no_wifi);
            mRefreshLayout.finishRefresh();
            return;
        }
        // With a connection, the list is reloaded and showList replaces every row instead of
        // appending.
        loadData(RequestType.REFRESH);
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this when the footer comes into view; a page that arrives successfully
        // is appended in showList.
        loadData(RequestType.LOAD_MORE);
    }

    @Override
    public void showEmptyView() {
        // Stops the spinner and leaves the background loading state before the empty tip and icon
        // are shown.
        mRefreshLayout.finishRefresh();
        // 判断空界面
        endBackgroundLoading();
        getExceptionView()
                .setTip(ResourceUtils.getString2(R.string.common_empty_instead_rubbish_view))
                .setIcon(ResourceUtils.getDrawable(R.drawable.icon_empty))
                .showExceptionView();
    }

    @Override
    public void showError(RequestType type, String code, String msg) {
        mRefreshLayout.finishRefresh();
        // Only an INIT failure replaces the page with an error view. A LOAD_MORE failure switches
        // the footer to its failed state, and a failed REFRESH only stops the spinner, so the
        // current rows stay visible.
        if (type == RequestType.INIT) {
            endBackgroundLoading();
            // The code "NATIVE_RESPONSE_E23000" selects the no-wifi icon and any other code
            // selects the load-failed icon; both show msg.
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
                // INIT and REFRESH replace everything: if 10 rows are shown and a new page of 5
                // arrives, 5 rows remain.
                items.clear();
                items.addAll(newItems);
                adapter.setNewData(newItems);
                break;
            case LOAD_MORE:
                // A null or empty page ends paging. Otherwise the page is appended, so 10 rows
                // plus 5 give 15, and the footer is reset for the next request.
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
        // The presenter reports no further pages, so the footer shows its end state.
        mRefreshLayout.finishRefresh();
        adapter.loadMoreEnd();
    }

    @Override
    public void onExceptionAllViewClick() {
        // A retry from the exception view shows the background loading state again and restarts
        // with INIT.
        startBackgroundLoading();
        loadData(RequestType.INIT);
    }

    private void loadData(RequestType type) {
        // The presenter is created on the first load and reused for every later one.
        if (presenter == null) {
            presenter = new KitchenWasteListPresenter(this);
        }
        // When no user is logged in, no request is sent for this load.
        if (UserSession.getInstance().isLoggedIn()) {
            presenter.loadMore(type, UserInfoStore2.getUserId());
        }
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before unbinding the views. The unbinder is null if initViews
        // never ran.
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
        // Shows a cancelable loading dialog, which stopLoading dismisses.
        LoadingUtils.showCancelableLoading(getContext());
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    @Override
    public void onStartLoad() {
        // mRefreshLayout is only set once initViews binds it, so nothing happens before that.
        // Afterwards the spinner starts and onRefresh runs the network check and the reload.
        if (mRefreshLayout != null) {
            mRefreshLayout.startRefreshing();
            onRefresh();
        }
    }

    @Override
    public void onEndLoad() {
        // Reloads without starting the spinner first.
        onRefresh();
    }
}
