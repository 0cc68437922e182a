/*
 * Displays a paged, pull-to-refresh list of public-welfare detail records, with a title-bar button
 * that opens the behavior statement popup. On creation it builds the list adapter and a
 * PublicWelfarePresenter, then asks for the first page and for the statements. The presenter
 * reports every page result through showWelfareDetails, and further loads are driven by onRefresh
 * and by the adapter's load-more hook. The popup is created lazily and takes the presenter's
 * behaviorStatements each time it opens. Back closes an open popup before leaving the screen.
 */
package com.ps.recycling2c.member;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.util.AnimationUtil;
import com.ps.recycling2c.bean.PublicWelfareDetailListBean;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.member.contract.PublicWelfareDetailView;
import com.ps.recycling2c.member.adapter.PublicWelfareDetailAdapter;
import com.ps.recycling2c.member.presenter.PublicWelfarePresenter;

import java.util.ArrayList;

/**
 * 公益明细
 */
public class PublicWelfareDetailsActivity extends BaseActivity
        implements PublicWelfareDetailView.PublicWelfareDetailListener, RefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_center)
    RecyclerView mRecyclerView;
    PublicWelfareDetailAdapter adapter = null;
    PublicWelfarePresenter presenter;
    BehaviorStatementPopup statementPopup;//行为声明popup

    @Override
    protected String getTitleContent() {
        return getString(R.string.member_public_welfare_details);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_public_welfare_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        mTitleBar.setRightImageButtonDrawable(R.drawable.ic_member_question);
        mTitleBar.setShowRightImageButton(true);
        setupDividerLineVisible(false);

        // The question-mark button on the right of the title bar opens the behavior statement
        // popup.
        mTitleBar.setOnRightButtonClickListener(() -> showStatementPopup());

        initView();
    }

    private void showStatementPopup() {
        if (statementPopup == null) {
            // The popup is created and initialised only on the first open, then reused.
            statementPopup = new BehaviorStatementPopup();
            statementPopup.init(mContext, null, null);
        }
        // Statements are passed again on every open, because the statement request may finish
        // after the popup was first created; until it succeeds the value is null.
        statementPopup.setStatements(presenter.behaviorStatements);
        statementPopup.show(this, AnimationUtil.enterAnimation());
    }

    private void initView() {
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PublicWelfareDetailAdapter();
        adapter.setAutoLoadMoreSize(10);
        adapter.setDuration(0);
        adapter.openLoadAnimation();
        // Reaching the end of the list asks the presenter for the next page.
        adapter.setOnLoadMoreListener(() -> loadNextPage());
        mRecyclerView.setAdapter(adapter);

        presenter = new PublicWelfarePresenter(this);
        // The first page and the statements are requested together as two independent requests.
        presenter.loadPage(true);
        presenter.loadData();
    }

    private void loadNextPage() {
        presenter.loadPage(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter!=null){
            presenter.onDestroy2();
        }
    }

    @Override
    public void showWelfareDetails(ArrayList<PublicWelfareDetailListBean> datas, boolean success,
                                   String errorMsg, String errorCode, boolean refresh) {
        // The refresh indicator is stopped for every outcome, success or failure.
        mRefreshLayout.finishRefresh();


        if (!success) {
            // When rows are already shown, a failure only marks load-more as failed and keeps the
            // rows. With nothing shown, a full-screen error appears, using the no-wifi icon for
            // that one error code and the generic failure icon for any other code.
            if (adapter.getItemCount() > 0) {//之前已经有数据了
                adapter.loadMoreFail();
            } else {
                if (errorCode.equals("NATIVE_RESPONSE_E23000")) {
                    showErrorStatus(errorMsg, R.drawable.icon_no_wifi);
                } else {
                    showErrorStatus(errorMsg, R.drawable.icon_load_failed);
                }
            }
            return;
        }

        if (datas == null || datas.size() == 0) {
            // An empty result during load-more with rows already shown means the list is
            // exhausted. An empty refresh, or an empty result with no rows, shows the empty state
            // instead.
            if (!refresh && adapter.getItemCount() > 0) {
                adapter.loadMoreEnd();
                return;
            }
            showNoDataStatus(null, 0);
            return;
        }

        showContentView();

        if (refresh) {
            // A refresh replaces the adapter's data, while later pages are appended.
            adapter.setNewData(datas);
        } else {
            adapter.addData(datas);
        }

        //是否加载全部
        if (presenter.currentPage >= presenter.totalPages) {
            // Load-more ends once the presenter's currentPage reaches totalPages. For example,
            // page 3 of 3 ends it, while page 2 of 3 leaves it enabled.
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onBackPressed() {
        if (statementPopup != null && statementPopup.isShowing()) {
            // If the popup is open, back closes it and the activity stays.
            statementPopup.onClose();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onExceptionAllViewClick() {
        super.onExceptionAllViewClick();
        // Tapping the error view retries with a full refresh from page 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (presenter!=null){
            // The null check covers a refresh that arrives before initView has created the
            // presenter.
            presenter.loadPage(true);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
