/*
 * Shows the user's recycle-bag records as a list with pull-to-refresh and paged load-more, above
 * three counters of remaining versus total bag uses. Each load asks the statistic presenter and
 * then the records presenter, passing the id from UserInfoStore2 to the records presenter. The
 * presenters answer through the view callbacks below: showRecordList and showStatistic on success,
 * refreshRecords when there are no records, and fetchRecords or fetchStatistic on failure. Every
 * outcome stops the refresh spinner or moves the adapter's load-more footer to a new state.
 * Tapping a record whose status is STATUS_3 opens its order detail screen.
 */
package com.ps.recycling2c.account.bags;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.NetworkUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.enums.RequestType;
import com.code.tool.utilsmodule.widget.ExceptionView;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.RecycleBagOrderDetailActivity;
import com.ps.recycling2c.bean.resp.RecycleBagRecordsResp;
import com.ps.recycling2c.bean.resp.RecycleBagStatisticResp;
import com.ps.recycling2c.presenter.RecycleBagRecordsPresenter;
import com.ps.recycling2c.presenter.RecycleBagStatisticPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore2;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the view side of both presenters; it implements the two contract interfaces so
 * they can call back into it.
 */
public class RecycleBagRecordsActivity extends BaseActivity
        implements com.ps.recycling2c.contract.RecycleBagRecordsView.RecycleBagRecordsPresenter, com.ps.recycling2c.contract.RecycleBagStatisticView.RecycleBagStatisticPresenter,
        BaseQuickAdapter.RequestLoadMoreListener, RefreshLayout.OnRefreshListener {

    @BindView(R.id.recycle_bag_records_refresh_layout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.recycle_bag_records_recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.recycle_bag_records_title_1)
    TextView mText1;

    @BindView(R.id.recycle_bag_records_title_2)
    TextView mText2;

    @BindView(R.id.recycle_bag_records_title_3)
    TextView mText3;

    /**
     * Stays null if the layout has no base_exception_view2, and every use of it checks for that
     * first.
     */
    private ExceptionView mExceptionView;

    private RecycleBagRecordsPresenter mRecordsPresenter;

    private RecycleBagStatisticPresenter mStatisticPresenter;

    private RecycleBagRecordsAdapter mAdapter;

    /**
     * Holds the same rows in the same order as the adapter, because the item click handler looks
     * records up here by adapter position.
     */
    private List<RecycleBagRecordsResp.RecordItem> mRecords = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_recycle_bag_records_layout;
    }

    @Override
    protected String getTitleContent() {
        return getString(R.string.title_recycle_bags_records);
    }

    /**
     * Hides the exception view's action tip once, so the empty and error states show only an icon
     * and a message.
     */
    private void initExceptionView2() {
        mExceptionView = findViewById(R.id.base_exception_view2);
        if (mExceptionView == null) {
            return;
        }
        mExceptionView.hideActionTip();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        // The adapter and listeners must exist before loadData, because the presenter callbacks
        // write straight into mAdapter and mRefreshLayout.
        initRecyclerView();
        initExceptionView2();
        loadData(RequestType.INIT);
    }

    /**
     * The records presenter is created once and reused for every request type. The statistic
     * presenter is rebuilt on INIT and REFRESH and kept for LOAD_MORE. loadStatistic runs on every
     * call, so each load-more page also refetches the counters.
     */
    private void loadData(RequestType requestType) {
        if (mRecordsPresenter == null) {
            mRecordsPresenter = new RecycleBagRecordsPresenter(this);
        }
        if (requestType == RequestType.INIT || requestType == RequestType.REFRESH) {
            mStatisticPresenter = new RecycleBagStatisticPresenter(this);
        }
        mStatisticPresenter.loadStatistic();
        mRecordsPresenter.showRecords(requestType, UserInfoStore2.getUserId());
    }

    /**
     * Releases both presenters before the activity is torn down, so late responses are not
     * delivered to a destroyed view.
     */
    @Override
    public void onDestroy() {
        if (mRecordsPresenter != null) {
            mRecordsPresenter.onDestroy2();
        }

        if (mStatisticPresenter != null) {
            mStatisticPresenter.onDestroy2();
        }

        super.onDestroy();
    }

    private void initRecyclerView() {
        // The adapter is seeded with mRecords, so it starts out reading the same list the click
        // handler indexes.
        mAdapter = new RecycleBagRecordsAdapter(mRecords);
        mAdapter.setLoadMoreView(new RecycleBagRecordsLoadMoreView());
        mAdapter.openLoadAnimation();
        mAdapter.setEnableLoadMore(true);
        // The adapter calls onLoadMoreRequested when the list is scrolled to the footer; the
        // refresh layout calls onRefresh on pull.
        mAdapter.setOnLoadMoreListener(RecycleBagRecordsActivity.this);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only records with status STATUS_3 respond to a tap; any other status does
                // nothing.
                if (mRecords.get(position).getStatus() == RecordStatus.STATUS_3) {
                    openOrderDetail(mRecords.get(position).getCorderNo());
                }
            }
        });

    }

    /**
     * Starts the order detail screen with the order number and a fixed DEVILER_TYPE extra of "3".
     */
    private void openOrderDetail(String id) {
        Intent intent = new Intent(this, RecycleBagOrderDetailActivity.class);
        intent.putExtra("extra_order_number", id);
        intent.putExtra("DEVILER_TYPE", "3");
        ActivityUtils.startActivity(this, intent, false);
    }


    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Called when there are no records. It stops the spinner and background loading, then shows
     * the empty-records tip with the empty icon.
     */
    @Override
    public void refreshRecords() {
        mRefreshLayout.finishRefresh();
        endBackgroundLoading();
        if (mExceptionView == null) {
            return;
        }
        mExceptionView.setTip(
                ResourceUtils.getString2(R.string.common_empty_recycle_bag_records_view))
                .setIcon(ResourceUtils.getDrawable(R.drawable.icon_empty))
                .showExceptionView();
    }

    /**
     * LOAD_MORE with a null or empty page ends paging, so the footer shows its end view. A
     * non-empty page is appended to both mRecords and the adapter, and the footer resets. INIT and
     * REFRESH replace all rows with the new list.
     */
    @Override
    public void showRecordList(RequestType requestType, List<RecycleBagRecordsResp.RecordItem> list) {
        showContentView();
        mRefreshLayout.finishRefresh();
        switch (requestType) {
            case LOAD_MORE:
                if (list == null || list.size() < 1) {
                    mAdapter.loadMoreEnd();
                } else {
                    mRecords.addAll(list);
                    mAdapter.addData(list);
                    mAdapter.loadMoreComplete();
                }
                break;
            case INIT:
            case REFRESH:
                mRecords.clear();
                mRecords.addAll(list);
                mAdapter.setNewData(list);
                break;
        }
    }

    /**
     * Only INIT failures replace the screen with an error state, using the no-wifi icon when the
     * code is NATIVE_RESPONSE_E23000. A LOAD_MORE failure switches the footer to its fail view,
     * and a REFRESH failure only stops the spinner.
     */
    @Override
    public void fetchRecords(RequestType requestType, String code, String showNotice) {
        mRefreshLayout.finishRefresh();
        if (requestType == RequestType.INIT) {
            endBackgroundLoading();
            if (code.equals("NATIVE_RESPONSE_E23000")) {
                showErrorStatus(showNotice, R.drawable.icon_no_wifi);
            } else {
                showErrorStatus(showNotice, R.drawable.icon_load_failed);
            }
        } else if (requestType == RequestType.LOAD_MORE) {
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Marks paging as finished, so the footer shows the end view and stops asking for more pages.
     */
    @Override
    public void loadMoreRecords() {
        mRefreshLayout.finishRefresh();
        mAdapter.loadMoreEnd();
    }

    @Override
    public void showLoading() {
        // The loading dialog can be cancelled by the user.
        LoadingUtils.showCancelableLoading(getContext());
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    /**
     * Tapping the exception view retries the initial load, but not while the empty state is shown.
     */
    @Override
    public void onExceptionAllViewClick() {
        if (isEmptyStatus()) {
            return;
        }
        loadData(RequestType.INIT);
    }


    @Override
    public void showStatistic(RecycleBagStatisticResp resp) {
        // Each counter reads remaining/total. For example, 3 remaining out of 10 displays as
        // "3/10". The three rows show all bags, big bags and small bags.
        mText1.setText(resp.getRemainUseCount() + "/" + resp.getTotalUseCount());
        mText2.setText(resp.getBigRemainUseCount() + "/" + resp.getBigTotalUseCount());
        mText3.setText(resp.getSmallRemainUseCount() + "/" + resp.getSmallTotalUseCount());
    }

    /**
     * Any statistic failure replaces the screen with an error state, whatever the request type,
     * picking its icon the same way as fetchRecords.
     */
    @Override
    public void fetchStatistic(String code, String showNotice) {
        endBackgroundLoading();
        if (code.equals("NATIVE_RESPONSE_E23000")) {
            showErrorStatus(showNotice, R.drawable.icon_no_wifi);
        } else {
            showErrorStatus(showNotice, R.drawable.icon_load_failed);
        }
    }

    /**
     * Without a network connection it shows the no-wifi error and stops the spinner right away,
     * and sends no request.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            showErrorStatus(getString(R.string.string_no_wifi), R.drawable.icon_no_wifi);
            mRefreshLayout.finishRefresh();
            return;
        }
        loadData(RequestType.REFRESH);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(RequestType.LOAD_MORE);
    }


    /**
     * Points the adapter's load-more footer at custom layout ids for its loading, failed and ended
     * states.
     */
    public static class RecycleBagRecordsLoadMoreView extends LoadMoreView {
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

    /**
     * Record status codes. Among the shown code, only STATUS_3 and STATUS_5 change behaviour: they
     * decide the row badge and whether a row can be tapped.
     */
    public interface RecordStatus {
        int STATUS_1 = 1;
        int STATUS_2 = 2;
        int STATUS_3 = 3;
        int STATUS_4 = 4;
        int STATUS_5 = 5;
    }
}
