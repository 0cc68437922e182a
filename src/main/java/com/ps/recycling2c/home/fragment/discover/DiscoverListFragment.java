/*
 * Shows one feed module's articles as a paged vertical list. The module comes from the
 * KEY_PAGE_INFO argument in onCreate or from setModule. initViews builds the list and requests
 * page 1 at once. OperationPresenter fetches pages of 10 and answers through showModuleFlow, which
 * replaces or appends items according to pageNo and then advances it. The adapter's load-more
 * callback asks for the next page with the same counter. A scroll listener tells an optional
 * OnScrollTopListener when the list is at its top.
 */
package com.ps.recycling2c.home.fragment.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.RMultipleItemAdapter;
import com.ps.recycling2c.bean.resp.AdvertiseOptResp;
import com.ps.recycling2c.bean.resp.QueryModuleFlowListResp;
import com.ps.recycling2c.bean.resp.QueryModuleListResp;
import com.ps.recycling2c.contract.HomeModuleView;
import com.ps.recycling2c.presenter.OperationPresenter;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseFragment;
import com.ps.recycling2c.frameworkmodule.sensors.bean.MktBrowseSensorsBean;

import java.util.ArrayList;
import java.util.List;

public class DiscoverListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, HomeModuleView.HomeModulePresenter {

    /**
     * Argument key under which a Serializable VoListBean module is passed.
     */
    public static final String KEY_PAGE_INFO = "page_info";

    private RecyclerView recyclerView;
    private DiscoverAdapter adapter;

    private OperationPresenter presenter;
    /**
     * Next page to request. Page 1 means the next response replaces the list. Only showModuleFlow
     * advances it, after a non-empty page.
     */
    private int pageNo = 1;
    private QueryModuleListResp.VoListBean module;
    private OnScrollTopListener scrollTopListener;

    @Override
    public String getTitleContent() {
        // titleContent is set only by setModule. A module passed through arguments leaves the
        // title as it was.
        return titleContent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // When arguments exist, this overwrites any module set earlier through setModule, with
            // null if the key is absent.
            module = (QueryModuleListResp.VoListBean) getArguments().getSerializable(KEY_PAGE_INFO);
        }
    }

    public void setModule(QueryModuleListResp.VoListBean module) {
        // A null module is ignored, keeping the previous module and title.
        if (module != null) {
            this.module = module;
            titleContent = module.getName();
        }
    }

    @Override
    protected void initViews(View v) {
        setTitleBarVisible(false);
        v.findViewById(R.id.v_base_common_shadow).setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = v.findViewById(R.id.rv_main);
        recyclerView.setLayoutManager(linearLayoutManager);
        // loadModule, showModuleCount and load-more need initViews to have run, because the
        // presenter is created here.
        presenter = new OperationPresenter(this);
        adapter = new DiscoverAdapter();
        adapter.initialize();
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false when nothing lies above. Since this check runs
                // on every scroll callback, the listener can fire many times while the list stays
                // at its top.
                if (!DiscoverListFragment.this.recyclerView.canScrollVertically(-1)) {
                    if (scrollTopListener != null) {
                        scrollTopListener.onScrollTop();
                    }
                }
            }
        });
        // The first page is requested as soon as the views exist. With no module, this does
        // nothing.
        loadModule();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_discover_list;
    }

    @Override
    public void onEvent(EventMessage event) {

    }

    public boolean canScrollUp() {
        if (recyclerView != null) {
            return recyclerView.canScrollVertically(-1);
        }
        // Before initViews has run, this reports that the list cannot scroll up.
        return false;
    }

    public void loadModule() {
        if (module == null) {
            return;
        }
        showModuleCount(module.getLocation());
    }

    public void showModuleCount(int location) {
        // Resetting to 1 makes the next response replace the current items instead of appending to
        // them.
        pageNo = 1;
        presenter.showModuleCount(10, pageNo, location);
    }

    @Override
    public void onLoadMoreRequested() {
        if (module == null) {
            return;
        }
        // pageNo is not changed here. It moves forward only when a non-empty page arrives in
        // showModuleFlow.
        presenter.showModuleCount(10, pageNo, module.getLocation());
    }

    @Override
    public void showAdvertise(AdvertiseOptResp resp) {

    }

    @Override
    public void showModuleList(QueryModuleListResp resp) {

    }

    @Override
    public void showModuleFlow(QueryModuleFlowListResp resp) {
        // For a null response or null list, and also for an empty list, neither loadMoreEnd nor
        // loadMoreComplete is called.
        if (resp == null || resp.getList() == null) {
            return;
        }
        // The response list is copied, so later adapter changes don't touch the response object.
        List temp = new ArrayList<>(resp.getList());
        if (!temp.isEmpty()) {
            if (pageNo == 1) {
                adapter.resetItems(temp);
            } else {
                adapter.appendItems(temp);
            }
            // Example: with totalPages 3 and pageNo 3, loadMoreEnd shows the end footer. With
            // pageNo 2, loadMoreComplete allows another load. Either way, pageNo then increases by
            // one.
            if (pageNo >= resp.getTotalPages()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            pageNo++;
        }
    }

    @Override
    public void fetchModules(String moduleUuid, String showTime) {

    }

    @Override
    public void fetchAdvertiseOpt(String moduleUuid, String showTime) {

    }

    @Override
    public void fetchModuleFlow(String moduleUuid, String showTime) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    public void setScrollTopListener(OnScrollTopListener listener) {
        scrollTopListener = listener;
    }

    public interface OnScrollTopListener {
        void onScrollTop();
    }

    /**
     * Registers the two article providers with one shared click listener that opens the tapped
     * article.
     */
    private class DiscoverAdapter extends RMultipleItemAdapter {

        public DiscoverAdapter() {
            // The custom footer is set in the constructor, before the adapter is attached.
            setLoadMoreView(new DiscoverLoadMoreView());
        }

        @Override
        public void registerItemTypes() {
            // Keeps whatever the base class registers, then adds the top-image and right-image
            // providers.
            super.registerItemTypes();
            TopImageItemProvider topImageItem = new TopImageItemProvider();
            RightImageItemProvider rightImageItem = new RightImageItemProvider();

            DiscoverItemProvider.OnItemClickListener listener = DiscoverAdapter.this::openArticle;
            topImageItem.setItemClickListener(listener);
            rightImageItem.setItemClickListener(listener);

            providerDelegate.registerProvider(topImageItem);
            providerDelegate.registerProvider(rightImageItem);
        }

        private void openArticle(QueryModuleFlowListResp.ListBean bean) {
            // Articles with an empty URL ignore taps, and no click is tracked for them.
            if (!TextUtils.isEmpty(bean.getUrl())) {
                // The click is tracked before the page opens, with the same label that is passed
                // to MktBrowseSensorsBean.
                AnalyticsTracker.trackMarketingClick("\u4fe1\u606f\u6d41", 1, bean.getTitle(), bean.getRemark());
                AgreementWebActivity.openWithSensors(getActivity(), bean.getUrl(), bean.getTitle()
                        , new MktBrowseSensorsBean("\u4fe1\u606f\u6d41"));
            }
        }
    }

    /**
     * Load-more footer that maps the library's loading, failed and ended states to views inside
     * brvah_quick_view_load_more.
     */
    public static class DiscoverLoadMoreView extends LoadMoreView {

        @Override
        public int getLayoutId() {
            return R.layout.brvah_quick_view_load_more;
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
