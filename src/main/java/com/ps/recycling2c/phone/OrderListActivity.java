/*
 * Shows the user's phone recycling orders in a pull-to-refresh vertical list and reacts to the
 * results that PhoneOrderListPresenter reports back through the view callbacks. onCreate binds
 * views, builds the presenter and adapter, asks for data with refreshPhoneOrders and shows the
 * loading state. The same call fires when a scroll stops at the last row while the adapter reports
 * more, and when the error view is tapped. Pull-to-refresh, and returning after a re-evaluation,
 * call loadPhoneOrders instead. Result callbacks stop the refresh spinner, then replace or append
 * adapter items or show an error, empty or toast state.
 */
package com.ps.recycling2c.phone;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.PhoneOrderListBean;
import com.ps.recycling2c.contract.PhoneOrderListView;
import com.ps.recycling2c.presenter.PhoneOrderListPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;

import java.util.List;

public class OrderListActivity extends BaseActivity
        implements RefreshLayout.OnRefreshListener, PhoneOrderListView.PhoneOrderListPresenter {

    @BindView(R.id.refresh_layout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerList;

    public PhoneOrderAdapter adapter;
    public PhoneOrderListPresenter presenter;

    @Override
    protected String getTitleContent() {
        return getResources().getString(R.string.string_phone_order_list);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_phone_order_list;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        // initViews must run before the next line because it creates the presenter that is called
        // there.
        initViews();
        presenter.refreshPhoneOrders();
        startBackgroundLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy2();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新数据
        if (adapter != null && adapter.reevaluated) {
            if (presenter != null) {
                presenter.loadPhoneOrders();
                adapter.reevaluated = false;
            }
        }
    }

    private void initViews() {
        refreshLayout.setOnRefreshListener(this);

        //list
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerList.setLayoutManager(linearLayoutManager);

        presenter = new PhoneOrderListPresenter(this);
        adapter = new PhoneOrderAdapter(this, presenter);
        mRecyclerList.setAdapter(adapter);
        mRecyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager l = (LinearLayoutManager) recyclerView.getLayoutManager();
                // load the next page once scrolling stops at the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        l.findLastVisibleItemPosition() >= adapter.getItemCount() - 1 &&
                        adapter.hasMore()) {
                    presenter.refreshPhoneOrders();
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        presenter.loadPhoneOrders();
    }


    @Override
    public void loadMoreOrders() {

    }

    @Override
    public void fetchOrderList(String message) {
        // The message argument is ignored and the generic network failure tip is shown; tapping
        // the error view retries through onExceptionAllViewClick.
        showErrorStatus(getString(R.string.common_network_failed_tip), 0);
    }

    @Override
    public void selectOrderTab(int position) {
        ToastUtils.show(this, getString(R.string.string_phone_order_cancel_tip));
        // Sets the row's status to 6, so it redraws with status 6's text and without its button
        // frame.
        adapter.markCancelled(position);
    }

    @Override
    public void fetchMoreOrders(String message) {
        ToastUtils.show(this, getResources().getString(R.string.string_phone_order_cancel_failed));
    }

    @Override
    public void loadOrderList() {
        refreshLayout.finishRefresh();
        endBackgroundLoading();
        // Shows the empty-list message and icon, with the button hidden and its text blank.
        getExceptionView().setTipText(ResourceUtils.getString2(R.string.string_phone_order_no_message))
                .setTipImage(R.drawable.icon_empty)
                .setButtonText("")
                .setButtonVisible(false)
                .show();
    }

    @Override
    public void showOrderList(List<PhoneOrderListBean.ListItemBean> list) {
        refreshLayout.finishRefresh();
        // A null list only stops the refresh spinner; the loading state and current items are left
        // as they are.
        if (list != null) {
            adapter.setItems(list);
            endBackgroundLoading();
            showContentView();
        }
    }

    @Override
    public void appendOrderList(List<PhoneOrderListBean.ListItemBean> list) {
        refreshLayout.finishRefresh();
        // Appending keeps existing rows, and unlike showOrderList it does not change the loading
        // or content state.
        if (list != null) {
            adapter.addItems(list);
        }
    }

    @Override
    public void onOrderListEmpty() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onExceptionAllViewClick() {
        super.onExceptionAllViewClick();
        if (presenter != null) {
            presenter.refreshPhoneOrders();
            startBackgroundLoading();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

}
