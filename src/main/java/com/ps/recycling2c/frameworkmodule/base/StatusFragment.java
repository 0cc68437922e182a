/*
 * Builds the fragment frame in onCreateView. It inflates the base layout, finds its bars and state
 * views, sets the title, inflates getLayoutID into the content area, binds ButterKnife and then
 * calls initViews. The EventBusHelper listener lives from onCreate to onDestroy, but the
 * ButterKnife binding lasts only for one view, so a fragment whose view is rebuilt rebinds each
 * time. The state methods toggle content, loading and exception visibility and call onStartLoad
 * and onEndLoad as hooks.
 */
package com.ps.recycling2c.frameworkmodule.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.StatusBarUtil;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.widget.ExceptionView;
import com.code.tool.utilsmodule.widget.TitleBar;
import com.ps.recycling2c.frameworkmodule.R;
import com.ps.recycling2c.frameworkmodule.event.EventBusHelper;
import com.ps.recycling2c.frameworkmodule.event.EventListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * What BaseFragment and BaseHomeFragment share: status bar spacer, title bar and content area,
 * with the loading, error and no-data states. Subclasses give getLayoutID and set themselves up
 * in initViews, which receives the whole root layout.
 */
abstract class StatusFragment extends Fragment
        implements ExceptionView.OnExceptionAllViewClickListener,
        ExceptionView.OnExceptionButtonClickListener, EventListener {

    /**
     * Set in onCreateView and never cleared, so it still points at the old view after
     * onDestroyView.
     */
    protected View rootLayout;
    /**
     * Empty by default, so a page that never sets a title shows a blank title bar.
     */
    protected String titleContent = "";

    /**
     * Kept apart from titleContent; nothing in this class displays it.
     */
    private CharSequence tabTitle;
    private View statusBarView;
    private TitleBar titleBar;
    private View titleShadow;
    private View dividerLine;
    private View contentView;
    private Unbinder unbinder;
    private ExceptionView exceptionView;
    private View loadingView;

    /**
     * 0 means no content layout. It is read twice in onCreateView, so it must return the same
     * value both times.
     */
    protected abstract int getLayoutID();

    protected abstract void initViews(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the view, so events keep arriving between
        // onDestroyView and the next onCreateView.
        EventBusHelper.getInstance().addListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootLayout = inflater.inflate(R.layout.base_fragment_layout, container, false);
        statusBarView = rootLayout.findViewById(R.id.base_status_bar_view);
        titleBar = (TitleBar) rootLayout.findViewById(R.id.title_bar);
        titleShadow = rootLayout.findViewById(R.id.v_base_common_shadow);
        dividerLine = rootLayout.findViewById(R.id.base_divider_line);
        FrameLayout contentLayout = (FrameLayout) rootLayout.findViewById(R.id.base_content_layout);
        exceptionView = (ExceptionView) rootLayout.findViewById(R.id.base_exception_view);
        loadingView = rootLayout.findViewById(R.id.base_loading_view);

        // A null title becomes an empty string before it reaches the title bar.
        CharSequence title = getTitleContent();
        titleBar.setTitle(title == null ? "" : title.toString());
        // The back button is always hidden here; a page that wants one must show it itself.
        titleBar.hideBackButton();
        exceptionView.setOnExceptionAllViewClickListener(this);
        exceptionView.setOnExceptionButtonClickListener(this);
        if (getLayoutID() != 0) {
            contentView = inflater.inflate(getLayoutID(), contentLayout, false);
            // Index 0 places the content beneath any views already in the content area.
            contentLayout.addView(contentView, 0);
        }
        // The pages' @BindView fields are bound here, as BaseActivity binds its pages.
        unbinder = ButterKnife.bind(this, rootLayout);
        // initViews runs after binding, so @BindView fields are already set when it starts.
        initViews(rootLayout);
        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so that a second onDestroyView does not unbind again. The next onCreateView
            // creates a fresh binding.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getInstance().removeListener(this);
        super.onDestroy();
    }

    /**
     * EventBus 消息
     */
    @Override
    public void onEvent(EventMessage message) {
    }

    protected CharSequence getTitleContent() {
        return titleContent;
    }

    /**
     * Before onCreateView only the field changes, and onCreateView later reads it through
     * getTitleContent. After that, the bar updates at once.
     */
    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
        if (titleBar != null) {
            titleBar.setTitle(titleContent);
        }
    }

    public CharSequence getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(CharSequence tabTitle) {
        this.tabTitle = tabTitle;
    }

    public ExceptionView getExceptionView() {
        return exceptionView;
    }

    /**
     * 出错或无数据时点击页面
     */
    @Override
    public void onExceptionAllViewClick() {
    }

    /**
     * 出错或无数据时点击按钮
     */
    @Override
    public void onExceptionButtonClick() {
    }

    /**
     * 页面内加载开始时回调
     */
    public void onStartLoad() {
    }

    /**
     * 页面内加载结束时回调
     */
    public void onEndLoad() {
    }

    /**
     * These views are found in onCreateView, so this and the other view setters fail if called
     * before it.
     */
    public void setTitleBarVisible(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        titleShadow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setupDividerLineVisible(boolean visible) {
        dividerLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setupStatusBarHeightView(boolean visible) {
        // drawableRes 0 keeps the spacer's current background.
        setupStatusBarHeightView(visible, 0);
    }

    /**
     * 状态栏高度的占位 view，背景为 drawableRes（0 不设背景）
     */
    public void setupStatusBarHeightView(boolean visible, int drawableRes) {
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        // The height comes from StatusBarUtil on every call, not once.
        lp.height = StatusBarUtil.getStatusBarHeight(getContext());
        statusBarView.setLayoutParams(lp);
        if (drawableRes != 0) {
            statusBarView.setBackgroundResource(drawableRes);
        }
        statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void startBackgroundLoading() {
        exceptionView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The hook fires after the views change, so an override already sees the spinner visible.
        onStartLoad();
    }

    public void endBackgroundLoading() {
        loadingView.setVisibility(View.GONE);
        // Also dismisses any float dialog shown through LoadingUtils, then fires onEndLoad.
        LoadingUtils.dismissLoading();
        onEndLoad();
    }

    public void showContentView() {
        // Hides the spinner directly instead of calling endBackgroundLoading, so onEndLoad does
        // not fire and no float dialog is dismissed.
        loadingView.setVisibility(View.GONE);
        exceptionView.setVisibility(View.GONE);
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void hideContentView() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * 出错状态：隐藏内容，显示提示和图标（0 不设图标）
     */
    public void showErrorStatus(String errMsg, int iconRes) {
        // Unlike BaseActivity, error and no-data share one path, and no flag records which one is
        // showing.
        showStatus(errMsg, iconRes);
    }

    /**
     * 无数据状态：隐藏内容，显示提示和图标（0 不设图标）
     */
    public void showNoDataStatus(String msg, int iconRes) {
        showStatus(msg, iconRes);
    }

    private void showStatus(String msg, int iconRes) {
        // Like showContentView, this skips endBackgroundLoading and onEndLoad.
        loadingView.setVisibility(View.GONE);
        hideContentView();
        // A null message shows as an empty tip, and an iconRes of 0 keeps the earlier icon.
        exceptionView.setTip(msg == null ? "" : msg);
        if (iconRes != 0) {
            exceptionView.setIconRes(iconRes);
        }
        exceptionView.setVisibility(View.VISIBLE);
    }
}
