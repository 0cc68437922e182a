/*
 * Shows a refreshable list of service records whose adapter and loading belong to a
 * RubbishServicePresenter built in onCreate. The activity passes itself to that presenter as its
 * view callback and starts loadServices. Results come back through loadServiceList,
 * onServiceEmpty, onServiceError or fetchServices, which switch the screen between the list, an
 * empty state and an error state. Pull-to-refresh and a tap anywhere on the exception view both
 * call loadServices again.
 */
package com.ps.recycling2c.throwrubbish.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.widget.ExceptionView;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.contract.PayServiceView;
import com.ps.recycling2c.presenter.RubbishServicePresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;

/**
 * 支付服务
 */

public class PayServiceListActivity extends BaseActivity implements ExceptionView.OnExceptionButtonClickListener,
    RefreshLayout.OnRefreshListener,
    PayServiceView.PayServicePresenter{
    @BindView(R.id.rv_main)
    RecyclerView mRecycler;
    @BindView(R.id.page_refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_exception_tip)
    TextView mExceptionTip;
    /**
     * Built in onCreate from this activity; it supplies the list adapter and does the loading.
     */
    private PayServiceView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        hideTitleShadow();
        setupDividerLineVisible(false);
        presenter = new RubbishServicePresenter(this);
        mRootLayout.setBackgroundColor(Color.WHITE);
        //refresh
        mRefreshLayout.setOnRefreshListener(this);
        //recycler
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(mLayoutManager);
        // The presenter owns the adapter; this activity never touches the list items itself.
        mRecycler.setAdapter(presenter.getServiceAdapter());
        ((DefaultItemAnimator) mRecycler.getItemAnimator())
            .setSupportsChangeAnimations(false);
        // Content stays hidden behind the background loader until loadServiceList shows it.
        hideContentView();
        startBackgroundLoading();
        presenter.loadServices();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_rubbish_pay_service;
    }

    @Override
    protected String getTitleContent() {
        return "开通记录";
    }

    @Override
    public void onExceptionButtonClick() {
        // nothing
    }

    @Override
    public void fetchServices(String code, String msg) {
        // code must be non-null because equals is called on it. Only this one code gets the
        // no-wifi icon. Every other code, including unknown ones, gets the load-failed icon, and
        // both show the given message.
        if (code.equals("NATIVE_RESPONSE_E23000")) {
            showErrorStatus(msg, R.drawable.icon_no_wifi);
        } else {
            showErrorStatus(msg, R.drawable.icon_load_failed);
        }
    }

    @Override
    public void loadServiceList() {
        // Success path: shows the list and hides both the exception view and the separate tip
        // text, which an earlier empty or error state may have left visible.
        showContentView();
        getExceptionView().setVisibility(View.GONE);
        mExceptionTip.setVisibility(View.GONE);
    }

    @Override
    public void showNoDataStatus(String msg, int resId) {
        String msg2 = "您暂时还没有开通记录哦~";
        // Shows a fixed tip with the empty icon. Its action button leaves this screen via
        // onBackPressed and does not reload.
        getExceptionView()
                .setTip(msg2)
                .setIcon(ResourceUtils.getDrawable(R.drawable.icon_empty))
                .setActionButtonNormal("开通会员")
                .setOnExceptionButtonClickListener(new ExceptionView.OnExceptionButtonClickListener() {
                    @Override
                    public void onExceptionButtonClick() {
                        onBackPressed();
                    }
                })
                .showExceptionView();
    }

    @Override
    public void onServiceEmpty() {
        // Ends the background loader first, then draws the empty state.
        endBackgroundLoading();
        String msg = "您暂时还没有开通记录哦~";
        showNoDataStatus(msg, R.drawable.icon_empty);
    }

    @Override
    public void onServiceError() {
        // Stops both spinners, the initial background loader and any pull-to-refresh in progress,
        // so neither keeps running after a failed load.
        endBackgroundLoading();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.loadServices();
        }
    }

    @Override
    public void showLoading() {
        // nothing
    }

    @Override
    public void stopLoading() {
        // nothing
    }

    @Override
    public void onExceptionAllViewClick() {
        // A tap anywhere on the exception view reloads, the same as pull-to-refresh.
        onRefresh();
    }

    @Nullable
    @Override
    public Context getContext() {
        return this;
    }
}
