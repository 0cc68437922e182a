/*
 * Shows one coupon list page, chosen by the page index in its arguments (0 not used, 1 used, 3
 * expired). onCreate builds a CouponPresenter for that index, and initViews binds the presenter's
 * adapter to the RecyclerView and starts the first loadCoupons behind a loading state. The
 * presenter answers through the CouponListView callbacks: onCouponListLoaded ends loading and the
 * pull-to-refresh, onCouponExpired shows this page's empty state, and showError and onLoadError
 * handle failures. Pull-to-refresh, a tap on the exception view and the activity's refresh all
 * reach loadCoupons through onRefresh.
 */
package com.ps.recycling2c.coupon;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.widget.ExceptionView;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.presenter.CouponPresenter;
import com.ps.recycling2c.contract.CouponListView;
import com.ps.recycling2c.event.EventActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseFragment;

public class CouponFragment extends BaseFragment implements ExceptionView.OnExceptionButtonClickListener,
        RefreshLayout.OnRefreshListener, CouponListView.CouponListPresenter {
    public static final String ARG_PAGE_INDEX = "page_index";

    private RecyclerView recyclerView;
    private TextView tipView;
    // 0 = not used, 1 = used, 3 = expired
    private int pageIndex = 0;
    private RefreshLayout refreshLayout;
    private CouponPresenter presenter;
    private boolean loaded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists only when arguments were set; CouponActivity always sets them
        // before adding the page, and initViews uses the presenter without a check.
        if (getArguments() != null) {
            pageIndex = getArguments().getInt(ARG_PAGE_INDEX);
            presenter = new CouponPresenter(this, pageIndex);
        }
    }

    @Override
    public String getTitleContent() {
        return titleContent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_coupon_page_sub;
    }

    @Override
    protected void initViews(View contentView) {
        setTitleBarVisible(false);
        rootLayout.setBackgroundColor(Color.WHITE);
        tipView = (TextView) contentView.findViewById(R.id.tv_exception_tip);
        refreshLayout = (RefreshLayout) contentView.findViewById(R.id.page_refresh_layout);
        refreshLayout.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_main);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(presenter.getCouponAdapter());
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Content stays hidden and the loading state shown until the presenter reports back
        // through one of the callbacks below.
        hideContentView();
        startBackgroundLoading();
        presenter.loadCoupons();
    }

    @Override
    public void showError(String code, String message) {
        // Only this exact code gets the no-wifi icon, and any other code gets the generic failure
        // icon. A null code throws here.
        if (code.equals("NATIVE_RESPONSE_E23000")) {
            showErrorStatus(message, R.drawable.icon_no_wifi);
        } else {
            showErrorStatus(message, R.drawable.icon_load_failed);
        }
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.loadCoupons();
        }
    }

    @Override
    public void onExceptionAllViewClick() {
        onRefresh();
    }


    @Override
    public void onLoadError() {
        // Shows the content with both the exception view and the tip hidden, leaving whatever the
        // list already holds.
        showContentView();
        getExceptionView().setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
    }

    @Override
    public void onCouponExpired() {
        endBackgroundLoading();
        // Called when the page has no coupons to show. The not-used page gets an exception view
        // whose action button is wired to onExceptionButtonClick. The used and expired pages
        // instead show the list area with a text tip and pull-to-refresh turned off, so a swipe
        // cannot start a reload there.
        if (pageIndex == 0) {
            getExceptionView().setTip(ResourceUtils.getString2(R.string.string_no_coupon))
                    .setIcon(ResourceUtils.getDrawable(R.drawable.icon_no_coupon))
                    .setActionButtonHighlight(ResourceUtils.getString2(R.string.string_coupon_cat_other_activity))
                    .setOnExceptionButtonClickListener(this)
                    .showExceptionView();
            tipView.setVisibility(View.GONE);
        } else {
            showContentView();
            getExceptionView().setVisibility(View.GONE);
            refreshLayout.setEnabled(false);
            tipView.setVisibility(View.VISIBLE);
            if (pageIndex == 1) {
                tipView.setText(ResourceUtils.getString2(R.string.string_coupon_no_used_record));
            } else if (pageIndex == 3) {
                tipView.setText(ResourceUtils.getString2(R.string.string_coupon_no_expired_record));
            }
        }
    }

    @Override
    public void onCouponListLoaded() {
        endBackgroundLoading();
        refreshLayout.finishRefresh();
    }

    @Nullable
    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public void onExceptionButtonClick() {
        // Does nothing for a logged-out user; otherwise it opens EventActivity and has the
        // presenter show empty coupons.
        if (!LoginChecker.getInstance().isLoggedIn()) {
            return;
        }
        ActivityUtils.startActivity(getActivity(), EventActivity.class, false);
        if (presenter != null) {
            presenter.showEmptyCoupons();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onEvent(EventMessage msg) {
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears the fragment down.
        if (presenter != null) {
            presenter.onDestroy2();
        }
        super.onDestroy();
    }
}
