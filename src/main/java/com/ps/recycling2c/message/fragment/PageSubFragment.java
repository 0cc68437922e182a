/*
 * Single message list page. It reads its type and tab bean from the arguments, builds a
 * MessageListPresenter for them, and shows the presenter's adapter in a RecyclerView inside a
 * pull-to-refresh layout. The first load and every refresh go through presenter.showEmptyMessage,
 * and the presenter reports back through onRefreshStart, onLoadMoreStart, fetchMessages and
 * onLoadError. Read-mark events can trigger showMessageLoading, or a reload of the page whose type
 * matches the event.
 */
package com.ps.recycling2c.message.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.MsgReadMarkBean;
import com.ps.recycling2c.bean.resp.MsgTabResp;
import com.ps.recycling2c.contract.MessageView;
import com.ps.recycling2c.presenter.MessageListPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseFragment;

/**
 * @desc 消息列表页面
 */

public class PageSubFragment extends BaseFragment implements RefreshLayout.OnRefreshListener,
        MessageView.MessagePresenter {
    /**
     * These are the keys MessageListActivity and PageFragment write; onCreate reads them by
     * literal.
     */
    public static final String ARG_PAGE_INDEX = "page_index";
    public static final String ARG_PAGE_SUB_TAB = "page_sub_tab";
    private MessageView presenter;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MsgTabResp.MsgTabBean tabBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The presenter exists only when arguments are supplied, and initViews calls it
            // without a check, so this fragment must always be created with arguments.
            String pageIndex = getArguments().getString("page_index");
            tabBean = (MsgTabResp.MsgTabBean) getArguments().getSerializable("page_sub_tab");
            // 初始化Presenter
            presenter = new MessageListPresenter(this, pageIndex, tabBean);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_msg_page_sub;
    }

    @Override
    public String getTitleContent() {
        return titleContent;
    }

    @Override
    protected void initViews(View view) {
        setTitleBarVisible(false);
        view.findViewById(R.id.v_base_common_shadow).setVisibility(View.GONE);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.page_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_main);
        recyclerView.setLayoutManager(layoutManager);
        // The list adapter is owned by the presenter created in onCreate.
        recyclerView.setAdapter(presenter.getMessageAdapter());// 设置适配器
        // Content stays hidden behind the loading cover until onRefreshStart calls
        // showContentView.
        hideContentView();
        startBackgroundLoading();// 直接显示加载了
        // This is the same call onRefresh makes, so the first load and pull-to-refresh share one
        // path.
        presenter.showEmptyMessage();
    }

    @Override
    public void fetchMessages(String errorCode, String message) {
        // errorCode must not be null; only the listed code picks the no-wifi icon.
        if (errorCode.equals("NATIVE_RESPONSE_E23000")){
            showErrorStatus(message, R.drawable.icon_no_wifi);
        }else{
            showErrorStatus(message, R.drawable.icon_load_failed);
        }
    }

    /**
     * Tabs are built only by the activity, so this page ignores the callback.
     */
    @Override
    public void showMsgTabs(MsgTabResp response) {

    }


    @Override
    public void onRefreshStart() {
        showContentView();
    }

    @Override
    public void onLoadMoreStart() {
        // An empty result replaces the list with the no-message status.
        showNoDataStatus(ResourceUtils.getString2(R.string.string_no_message), R.drawable.icon_empty);
    }

    @Override
    public void onLoadError() {
        // Stops both the loading cover and the pull-to-refresh spinner; refreshLayout is set in
        // initViews, so this must not run before the view exists.
        endBackgroundLoading();
        refreshLayout.stopRefresh();
    }

    @Override
    public void onEvent(EventMessage event) {
        // Payloads other than MsgReadMarkBean become null, and the check below ignores them.
        MsgReadMarkBean data = !(event.data instanceof MsgReadMarkBean) ? null : (MsgReadMarkBean) event.data;
        if (event.key.equals("key_event_message_read_mark") && presenter != null && data != null) {
            // A negative cleanType means everything was marked read, and every page that receives
            // the event calls showMessageLoading.
            if (data.getCleanType() < 0) {
                presenter.showMessageLoading();
            }
            // A positive refreshType is compared as text with this page's type: refreshType 3
            // reloads the page whose messageType is "3", and zero or a negative value never
            // reloads.
            if (data.getRefreshType() > 0 && ("" + data.getRefreshType()).equals(tabBean.getMessageType())) {
                onRefresh();// 刷新
            }
        }
    }

    @Override
    public void onRefresh() {
        // presenter is null when the fragment had no arguments, and then a refresh does nothing.
        if (presenter != null) {
            presenter.showEmptyMessage();
        }
    }

    @Override
    public void onExceptionAllViewClick() {
        // Retry from the error view reloads through onRefresh, without calling the base handler or
        // restarting the loading cover.
        onRefresh();
    }

    /**
     * Loading is shown with startBackgroundLoading instead, so these stay empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }
}
