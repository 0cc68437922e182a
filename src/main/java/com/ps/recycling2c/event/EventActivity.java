/*
 * Shows a paged list of marketing events with pull-to-refresh. onCreate wires the refresh gesture
 * to loadFirstPage and the adapter's load-more to loadNextPage; both go through EventPresenter,
 * which calls back showEvents or showError. The currentPage field links the two paths: each
 * non-empty response updates it, and the next load-more reads it to ask for the following page.
 * Tapping an item either warns that the event is over or opens its web page.
 */
package com.ps.recycling2c.event;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.RMultipleItemAdapter;
import com.ps.recycling2c.angcyo.util.RUtils;
import com.ps.recycling2c.bean.EventActivityBean;
import com.ps.recycling2c.bean.resp.EventResp;
import com.ps.recycling2c.event.adapter.EventAdapter;
import com.ps.recycling2c.event.presenter.EventContract;
import com.ps.recycling2c.event.presenter.EventPresenter;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.sensors.bean.MktBrowseSensorsBean;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:活动界面
 */

public class EventActivity extends BaseActivity implements EventContract.EventView {

    /*************************Base*****************************/

    RefreshLayout refreshLayout;

    RecyclerView recyclerView;

    EventListAdapter adapter;

    EventPresenter presenter;
    /**
     * Holds the last page that came back with items, so the next load-more asks for the page after
     * it.
     */
    int currentPage = 1;

    @Override
    protected String getTitleContent() {
        return getString(R.string.string_title_event_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();

        presenter = new EventPresenter(this);

        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        adapter = new EventListAdapter();
        adapter.init();

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, recyclerView);

        adapter.setEnableLoadMore(true);
        // Marks load-more as ended until the first page arrives, so scrolling cannot ask for page
        // 2 before page 1 has loaded. showEvents reopens it when more pages exist.
        adapter.loadMoreEnd();

        // Full-screen loading indicator; showEvents and showError each end it.
        startBackgroundLoading();

        loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy2();
        }
    }

    private void loadNextPage() {
        // Page size is fixed at 20, and this asks for the page after the last one received, e.g.
        // page 3 after page 2.
        presenter.loadEvents(20, currentPage + 1);
    }

    private void loadFirstPage() {
        presenter.loadEvents(20, 1);
    }

    @Override
    public void showEvents(EventResp eventResp) {
        endBackgroundLoading();

        // Defaults to end of list. A null response or an empty list therefore stops further
        // load-more while keeping any items already shown.
        boolean isEnd = true;
        if (eventResp != null) {
            List<EventActivityBean> list = eventResp.getList();
            if (!RUtils.isEmpty(list)) {
                List<AdapterItem> items = new ArrayList<>();
                items.addAll(list);

                // A response for page 1 or lower replaces the list, as on pull-to-refresh; later
                // pages are appended.
                if (eventResp.getCurrentPage() <= 1) {
                    adapter.resetData(items);
                } else {
                    adapter.appendData(items);
                }
                currentPage = eventResp.getCurrentPage();

                // For example, page 2 of 5 leaves load-more open, while page 5 of 5 ends it.
                if (eventResp.getCurrentPage() < eventResp.getTotalPages()) {
                    isEnd = false;
                }
            }
        }

        refreshLayout.finishRefresh();

        if (isEnd) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        // Runs after the list is updated, so the empty view shows only when nothing at all has
        // loaded; its retry button is disabled.
        if (adapter.getItemCount() == 0) {
            showNoDataStatus(ResourceUtils.getString2(R.string.common_empty_view), R.drawable.icon_empty);
            getExceptionView().setRetryEnabled(false);
        } else {
            showContentView();
        }
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        endBackgroundLoading();

        refreshLayout.finishRefresh();

        // When items are already shown, only the load-more footer reports the failure and the list
        // stays; otherwise the full error screen replaces it.
        if (adapter.getItemCount() > 0) {
            adapter.loadMoreFail();
        } else {
            showLoadError(errorCode, errorMessage);
        }
    }

    private void showLoadError(String errorCode, String error) {
        // One specific error code, compared ignoring case, selects the no-wifi icon; every other
        // code uses the generic load-failed icon.
        showErrorStatus(error, "NATIVE_RESPONSE_E23000".equalsIgnoreCase(errorCode) ? R.drawable.icon_no_wifi : R.drawable.icon_load_failed);
    }

    @Override
    public void onExceptionAllViewClick() {
        super.onExceptionAllViewClick();
        // Retrying from the error screen always restarts at page 1.
        startBackgroundLoading();
        loadFirstPage();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_event_layout;
    }

    /**
     * Left empty: the presenter calls this around every request, but feedback comes from
     * startBackgroundLoading and endBackgroundLoading instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    /*************************Adapter*****************************/
    class EventListAdapter extends RMultipleItemAdapter {

        /**
         * Registers EventAdapter as the row provider and routes its clicks to onItemClicked.
         */
        @Override
        public void registerItemProviders() {
            super.registerItemProviders();
            EventAdapter itemAdapter = new EventAdapter();
            itemAdapter.setItemClickListener((bean, position) -> onItemClicked(bean, position));

            providerDelegate.registerProvider(itemAdapter);
        }

        private void onItemClicked(EventActivityBean bean, int position) {
            if (bean != null) {
                // 状态 2：活动已结束
                if (2 == bean.getStatus()) {
                    // An ended event only shows a notice dialog with a single confirm button and
                    // never opens its page.
                    SimpleMsgDialog dialog = new SimpleMsgDialog(EventActivity.this.getContext());
                    dialog.addOnlyTitle(ResourceUtils.getString2(R.string.string_event_over_tip));
                    dialog.addSingleNormalButton(ResourceUtils.getString2(R.string.yes), SimpleMsgDialog.ID_BUTTON_YES);
                    dialog.show();
                    return;
                }

                // Events without a URL do nothing on tap. The position is reported to analytics
                // 1-based, so the first row is tracked as 1.
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    AnalyticsTracker.trackMarketingClick("活动专区", position + 1, getTitleContent(), bean.getTitle());
                    AgreementWebActivity.openWithSensors(EventActivity.this, bean.getUrl(), bean.getTitle(), new MktBrowseSensorsBean("活动专区"));
                }
            }
        }
    }
}
