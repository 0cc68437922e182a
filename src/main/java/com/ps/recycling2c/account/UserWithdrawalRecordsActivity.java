/*
 * Shows the user's withdrawal records in a list that supports pull-to-refresh and paged loading.
 * Each request goes to the presenter with a RequestType of INIT, REFRESH or LOAD_MORE, and the
 * presenter answers through separate callbacks for success, empty and failure cases. The activity
 * keeps its own records list beside the adapter's data: initial and appended pages are added to
 * it, and a refresh replaces it. The first load shows the background loading view until content or
 * an error page replaces it.
 */
package com.ps.recycling2c.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.enums.RequestType;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.adapter.WithdrawalRecordsAdapter;
import com.ps.recycling2c.bean.WithdrawalRecordsItemBean;
import com.ps.recycling2c.contract.WithdrawalRecordsView;
import com.ps.recycling2c.presenter.WithdrawalRecordsPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class UserWithdrawalRecordsActivity extends BaseActivity
    implements BaseQuickAdapter.RequestLoadMoreListener, RefreshLayout.OnRefreshListener, WithdrawalRecordsView.WithdrawalRecordsPresenter {

    @BindView(R.id.withdrawal_records_recycle_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.withdrawal_records_refresh_layout)
    RefreshLayout mRefreshLayout;

    private WithdrawalRecordsAdapter recordsAdapter;

    /**
     * Local copy of the loaded records, updated alongside the adapter but not handed to it.
     */
    private List<WithdrawalRecordsItemBean> records = new ArrayList<>();

    private WithdrawalRecordsView presenter;

    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString(R.string.string_withdrawal_records);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_withdrawal_records_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupCommonStatusBar();

        recordsAdapter = new WithdrawalRecordsAdapter(records);
        recordsAdapter.openLoadAnimation();
        // Load-more settings; the listener below is called whenever the adapter wants the next
        // page.
        recordsAdapter.setAutoLoadMoreSize(10);
        recordsAdapter.setDuration(0);
        recordsAdapter.setEnableLoadMore(true);
        recordsAdapter.setOnLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager((this)));

        mRecyclerView.setAdapter(recordsAdapter);

        mRefreshLayout.setOnRefreshListener(this);

        presenter = new WithdrawalRecordsPresenter(this);

        // Starts the first load, with the background loading view shown below until a content or
        // error view replaces it.
        presenter.showRecords(RequestType.INIT);

        startBackgroundLoading();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.showRecords(RequestType.LOAD_MORE);
    }

    @Override
    public void onRefresh() {
        presenter.showRecords(RequestType.REFRESH);
    }

    /**
     * 无记录时显示空页面
     */
    @Override
    public void loadRecords() {
        // Retry is switched off on the empty page, and onExceptionAllViewClick also returns early
        // while the empty status is shown.
        showNoDataStatus(ResourceUtils.getString(R.string.common_empty_detail_view), R.drawable.icon_empty);
        getExceptionView().setRetryEnabled(false);
    }

    /**
     * 显示记录
     */
    @Override
    public void showRecordList(List<WithdrawalRecordsItemBean> list) {
        showContentView();
        endBackgroundLoading();
        records.addAll(list);
        // The adapter takes list itself, while records gets a copy of its items.
        recordsAdapter.setNewData(list);
    }

    /**
     * 首次加载失败，按错误码显示错误页面
     */
    @Override
    public void fetchRecords(String errorCode, String message) {
        endBackgroundLoading();
        // This code gets the no-Wi-Fi icon and every other code gets the generic load-failed icon.
        // errorCode must not be null, since equals is called on it.
        if (errorCode.equals("NATIVE_RESPONSE_E23000")) {
            showErrorStatus(message, R.drawable.icon_no_wifi);
        } else {
            showErrorStatus(message, R.drawable.icon_load_failed);
        }
    }

    /**
     * 替代记录
     */
    @Override
    public void replaceRecords(List<WithdrawalRecordsItemBean> list) {
        // The refresh indicator is stopped on both the success path here and the failure path in
        // refreshRecordsList.
        mRefreshLayout.finishRefresh();
        // Cleared first so records holds only the new page, matching the adapter after setNewData.
        records.clear();
        records.addAll(list);
        recordsAdapter.setNewData(list);
    }

    /**
     * 刷新失败，结束刷新
     */
    @Override
    public void refreshRecordsList(String errorCode, String message) {
        mRefreshLayout.finishRefresh();
    }

    /**
     * 追加记录
     */
    @Override
    public void appendRecords(List<WithdrawalRecordsItemBean> list) {
        // An empty page ends paging: loadMoreEnd stops further load-more requests, and nothing is
        // added.
        if (list.size() == 0) {
            recordsAdapter.loadMoreEnd();
            return;
        }
        records.addAll(list);
        recordsAdapter.addData(list);
        recordsAdapter.loadMoreComplete();
    }

    /**
     * 加载更多失败
     */
    @Override
    public void fetchMoreRecords(String errorCode, String message) {
        // Reports the failed page to the adapter's load-more footer.
        recordsAdapter.loadMoreFail();
    }

    /**
     * 没有更多记录
     */
    @Override
    public void loadMoreRecords() {
        recordsAdapter.loadMoreEnd();
    }

    /**
     * 点击异常页面
     */
    @Override
    public void onExceptionAllViewClick() {
        // Taps on the empty page do nothing; only error pages restart the first load.
        if (isEmptyStatus()) {
            return;
        }
        startBackgroundLoading();
        presenter.showRecords(RequestType.INIT);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy2 is skipped when onCreate never created the presenter.
        if (presenter != null) {
            presenter.onDestroy2();
        }
    }
}
