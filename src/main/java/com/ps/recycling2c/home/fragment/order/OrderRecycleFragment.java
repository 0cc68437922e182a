/*
 * Shows the user's recycle records as a paged list with pull-to-refresh and load-more, filled by a
 * RecyclePresenter that calls back into this fragment's view methods. initViews wires the adapter,
 * shows background loading and asks for the first page. The presenter then answers with
 * showRecords, showRefreshedRecords, appendRecords, showEmpty or an error callback. recordList is
 * handed to the adapter at construction and is updated by each of those callbacks. Tapping a child
 * view of a record turns part of that record into JSON and opens it in the agreement web page.
 */
package com.ps.recycling2c.home.fragment.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.NetworkUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.enums.RequestType;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.recycle.RecycleRecordsAdapter;
import com.ps.recycling2c.account.recycle.RecyclePresenter;
import com.ps.recycling2c.account.recycle.RecycleRecordsPresenter;
import com.ps.recycling2c.bean.RecycleKindItemBean;
import com.ps.recycling2c.bean.RecycleRecordsItemBean;
import com.ps.recycling2c.bean.resp.RecycleRecordsResp;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseFragment;
import com.ps.recycling2c.machine.MachineMapActivity;
import com.ps.recycling2c.util.UrlConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderRecycleFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, RefreshLayout.OnRefreshListener, RecycleRecordsPresenter.RecycleRecordsView {

    private RefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private RecycleRecordsPresenter presenter;
    private RecycleRecordsAdapter adapter;
    /**
     * Handed to the adapter's constructor; showRefreshedRecords clears and refills it, and the
     * other data callbacks add to it.
     */
    private List<RecycleRecordsItemBean> recordList = new ArrayList<>();
    /**
     * Snapshot of one record's fields. Gson serializes it to JSON, which is appended to the
     * agreement page URL; orderDeliverType stays 0 unless the record sets it.
     */
    class TempBean implements Serializable {
        public String allMoneyCount;
        public List<RecycleKindItemBean> kindItemBeanList;
        public String agreementAmount;
        public List<RecycleRecordsResp.RecycleKindItemResp> agreementDetailList;
        public int orderDeliverType = 0;
    }

    @Override
    public String getTitleContent() {
        return titleContent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_order_recycle_layout;
    }

    @Override
    protected void initViews(final View view) {
        setTitleBarVisible(false);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.user_recycle_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.user_recycle_recycle_view);
        adapter = new RecycleRecordsAdapter(recordList);
        adapter.setAutoLoadMoreSize(10);
        // Footer whose loading, failed and end states map to the view ids declared in
        // RecycleLoadMoreView.
        adapter.setLoadMoreView(new RecycleLoadMoreView());
        adapter.openLoadAnimation();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        presenter = new RecyclePresenter(this);
        // Background loading stays visible until a presenter callback ends it; showEmpty and
        // showError call endBackgroundLoading.
        startBackgroundLoading();
        presenter.load(RequestType.INIT);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter shadows the field; the tapped record is read from it by
                // position.
                RecycleRecordsItemBean recycleRecordsItemBean = (RecycleRecordsItemBean) adapter.getItem(position);
                TempBean tmp = new TempBean();
                tmp.allMoneyCount = recycleRecordsItemBean.getAllMoneyCount();
                tmp.kindItemBeanList = recycleRecordsItemBean.getKindItemBeanList();
                tmp.agreementAmount = recycleRecordsItemBean.getAgreementAmount();
                tmp.agreementDetailList = recycleRecordsItemBean.getAgreementDetailList();
                tmp.orderDeliverType = recycleRecordsItemBean.getOrderDeliverType();
                // The JSON is appended directly after the agreement URL prefix.
                String data = GsonHelper.getInstance().toJson(tmp);
                AgreementWebActivity.openPage(getActivity(), UrlConstants.userOrderAgreementUrl + data);
            }
        });

    }

    /**
     * --------------------- 点击事件处理-----------------------
     */

    @Override
    public void onRefresh() {
        // When offline, the error view is shown and the spinner stopped; the presenter is not
        // asked.
        if (!NetworkUtils.isNetworkAvailable()) {
            showErrorStatus(getString(R.string.string_no_wifi), R.drawable.icon_no_wifi);
            refreshLayout.finishRefresh();
            return;
        }
        presenter.load(RequestType.REFRESH);
    }

    @Override
    public void onLoadMoreRequested() {
        // Fired by the adapter when the list nears its end.
        presenter.load(RequestType.LOAD_MORE);
    }

    @Override
    public void showEmpty() {
        refreshLayout.finishRefresh();
        endBackgroundLoading();

        // Empty result: shows the empty icon and tip, plus a button that opens the machine map.
        getExceptionView().setTip(ResourceUtils.getString(R.string.common_empty_deliver_view))
                .setIcon(ResourceUtils.getDrawable(R.drawable.icon_empty))
                .setActionButton(ResourceUtils.getString(R.string.cat_nearly_machine))
                .setOnExceptionButtonClickListener(()->openMachineMap())
                .showExceptionView();
    }

    private void openMachineMap() {
        ActivityUtils.startActivity(getActivity(), MachineMapActivity.class, false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onEvent(EventMessage event) {

    }

    @Override
    public void showKindSummary(RecycleKindItemBean kindSummary) {

    }

    @Override
    public void showRecords(List<RecycleRecordsItemBean> records) {
        showContentView();
        refreshLayout.finishRefresh();
        recordList.addAll(records);
        adapter.setNewData(records);
    }

    @Override
    public void showError(final String errorCode, final String message) {
        refreshLayout.finishRefresh();
        endBackgroundLoading();
        // This error code gets the no-wifi icon; every other code gets the load-failed icon.
        // errorCode must not be null.
        if (errorCode.equals("NATIVE_RESPONSE_E23000")) {
            showErrorStatus(message, R.drawable.icon_no_wifi);
        } else {
            showErrorStatus(message, R.drawable.icon_load_failed);
        }
    }

    @Override
    public void showKindList(List<RecycleKindItemBean> kindList) {

    }

    @Override
    public void showRefreshedRecords(List<RecycleRecordsItemBean> records) {
        refreshLayout.finishRefresh();
        showContentView();
        // A refresh replaces the list: clear first, then add the new page.
        recordList.clear();
        recordList.addAll(records);
        adapter.setNewData(records);
    }

    @Override
    public void onRefreshFailed(String errorCode, String errorMessage) {
        refreshLayout.finishRefresh();
    }

    @Override
    public void appendRecords(List<RecycleRecordsItemBean> records) {
        showContentView();
        refreshLayout.finishRefresh();
        // A null or empty page ends load-more. Otherwise the page is added to both recordList and
        // the adapter, and the footer returns to its idle state.
        if (records == null || records.size() < 1) {
            adapter.loadMoreEnd();
        } else {
            recordList.addAll(records);
            adapter.addData(records);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreFailed(String errorCode, String errorMessage) {
        refreshLayout.finishRefresh();
        // Stops the spinner and shows the footer's failed view.
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreEnd() {
        refreshLayout.finishRefresh();
        adapter.loadMoreEnd();
    }

    @Override
    public void onExceptionAllViewClick() {
        // A retry from the exception view repeats the first load, with background loading shown
        // again.
        startBackgroundLoading();
        presenter.load(RequestType.INIT);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Presenter cleanup runs before the fragment's own teardown.
            presenter.onDestroy2();
        }
        super.onDestroy();
    }

    @Override
    public void onStartLoad() {
        // Resets the refresh layout and starts its automatic refresh animation.
        if (refreshLayout != null) {
            refreshLayout.reset();
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onEndLoad() {
        onRefresh();
    }

    /**
     * Binds the adapter's load-more footer to the view_quick_view_load_more layout and its three
     * state views.
     */
    public static class RecycleLoadMoreView extends LoadMoreView {

        @Override
        public int getLayoutId() {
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
