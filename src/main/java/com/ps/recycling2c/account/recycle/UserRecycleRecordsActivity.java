/*
 * Shows the user's recycle history: a header with total count and amount, a pull-to-refresh list
 * of record cards, and a popup for choosing among kinds. initViews wires a RecycleRecordsAdapter
 * and a RecyclePresenter and starts an INIT load under the page loading state. The presenter
 * answers through the RecycleRecordsView callbacks, which update the records list, the adapter,
 * the refresh spinner and the page status. Pulls from RefreshLayout and page requests from the
 * adapter go back to the presenter as REFRESH and LOAD_MORE, and the presenter is released in
 * onDestroy.
 */
package com.ps.recycling2c.account.recycle;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.enums.RequestType;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.RecycleKindItemBean;
import com.ps.recycling2c.bean.RecycleRecordsItemBean;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.helper.InputValidator;
import com.ps.recycling2c.frameworkmodule.helper.RippleLayouts;
import com.ps.recycling2c.widget.RecyclePopupView;

import java.util.ArrayList;
import java.util.List;

public class UserRecycleRecordsActivity extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener,
        RecycleRecordsPresenter.RecycleRecordsView,
        RefreshLayout.OnRefreshListener {

    private RecycleRecordsPresenter presenter;
    @BindView(R.id.user_recycle_all_button)
    LinearLayout mAllRecycleButton;

    @BindView(R.id.user_recycle_refresh_layout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.user_recycle_recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.user_recycle_arrow_view)
    ImageView mAllArrowButton;

    @BindView(R.id.tv_count)
    TextView mCountTv;
    @BindView(R.id.tv_ammount)
    TextView mAmmountTv;

    @BindView(R.id.tv_more_data)
    TextView mMoredataTv;
    @BindView(R.id.v_user_recycle_space)
    View mSpaceV;
    @BindView(R.id.get_more_data)
    RelativeLayout mMoreDataRl;

    @BindView(R.id.recycle_popup_view)
    RecyclePopupView mPopView;
    @BindView(R.id.user_recycle_mask)
    View mMask;

    private RecycleRecordsAdapter adapter;
    /**
     * The adapter starts with this list. After that, setNewData hands the adapter the incoming
     * list itself, while this field is updated alongside it.
     */
    private List<RecycleRecordsItemBean> records = new ArrayList<>();
    /**
     * Kinds for the popup. The more-data button does nothing while this list is empty.
     */
    private List<RecycleKindItemBean> kinds = new ArrayList<>();

    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString2(R.string.string_user_recycle);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_recycle_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews runs after super.onCreate and uses the @BindView fields directly, so they must
        // already be bound by then.
        super.onCreate(savedInstanceState);
        this.setupCommonStatusBar();
        hideTitleShadow();
        initViews();
    }

    private void initViews() {
        RippleLayouts.createRippleLayout(mMoreDataRl);
        KeyboardUtil.styleText(this, mCountTv);
        KeyboardUtil.styleText(this, mAmmountTv);
        adapter = new RecycleRecordsAdapter(records);
        adapter.setAutoLoadMoreSize(10);
        adapter.openLoadAnimation();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // The loading state started below ends with showEmpty or showError, or gives way to
        // content in showRecords.
        presenter = new RecyclePresenter(this);
        presenter.load(RequestType.INIT);

        startBackgroundLoading();

        if (mPopView != null && mMask != null) {
            mPopView.setMask(mMask);
        }
    }

    @OnClick(R.id.get_more_data)
    void handleOnClickAllRecycleButton(View view) {
        // The popup opens only when LoginChecker's check passes and showKindList has delivered at
        // least one kind.
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        if (InputValidator.hasItems(kinds)) {
            mPopView.show();
        }
    }

    /**
     * This is a no-op; the page loading state is handled by startBackgroundLoading and
     * endBackgroundLoading.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showKindList(List<RecycleKindItemBean> kindsList) {
        // The kinds are copied into the field list, so the popup and the click check in
        // handleOnClickAllRecycleButton share one instance.
        kinds.clear();
        kinds.addAll(kindsList);
        mPopView.setData(kinds);
    }

    @Override
    public void showEmpty() {
        endBackgroundLoading();
        showNoDataStatus(ResourceUtils.getString2(R.string.common_empty_deliver_view), R.drawable.icon_empty);
    }

    @Override
    public void showKindSummary(RecycleKindItemBean summary) {
        if (summary != null) {
            mCountTv.setText(summary.getCount());
            mAmmountTv.setText(summary.getMoneyCount());
        }

    }

    @Override
    public void showRecords(List<RecycleRecordsItemBean> itemList) {
        // Stops the pull spinner and switches the page to content before the new list is shown.
        mRefreshLayout.finishRefresh();
        showContentView();
        records.addAll(itemList);
        adapter.setNewData(itemList);
    }

    @Override
    public void showError(String e, String msg) {
        mRefreshLayout.finishRefresh();
        endBackgroundLoading();
        // e must not be null. This one code gets the no-wifi icon; every other code gets the
        // load-failed icon.
        if (e.equals("NATIVE_RESPONSE_E23000")) {
            showErrorStatus(msg, R.drawable.icon_no_wifi);
        } else {
            showErrorStatus(msg, R.drawable.icon_load_failed);

        }
    }

    @Override
    public void onRefresh() {
        presenter.load(RequestType.REFRESH);
    }

    @Override
    public void showRefreshedRecords(List<RecycleRecordsItemBean> itemList) {
        mRefreshLayout.finishRefresh();
        // Clearing before adding makes a refresh replace the list rather than extend it.
        records.clear();
        records.addAll(itemList);
        adapter.setNewData(itemList);
    }

    @Override
    public void onRefreshFailed(String e, String message) {
        // Only the spinner stops; the records already on screen stay.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.load(RequestType.LOAD_MORE);
    }

    @Override
    public void appendRecords(List<RecycleRecordsItemBean> itemList) {
        // A null or empty page is treated as the end of paging, just like onLoadMoreEnd.
        if (itemList == null || itemList.size() < 1) {
            adapter.loadMoreEnd();
            return;
        }
        records.addAll(itemList);
        adapter.addData(itemList);
        // Marking the load complete lets the adapter ask for the next page when the list nears its
        // end again.
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreFailed(String e, String msg) {
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onExceptionAllViewClick() {
        // While the empty status is shown, a tap does not reload; otherwise the tap restarts the
        // loading state and an INIT load.
        if (isEmptyStatus()) {
            return;
        }
        startBackgroundLoading();
        presenter.load(RequestType.INIT);
    }

    @Override
    protected void onDestroy() {
        // presenter is only set in initViews, hence the null check.
        if (presenter != null) {
            presenter.onDestroy2();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup and only leaves the screen when the popup is not
        // showing.
        if (mPopView != null && mPopView.getIsShowing()) {
            mPopView.hide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
