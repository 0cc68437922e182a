/*
 * Shows an order page from the web inside a pull-to-refresh layout, with an error view when the
 * device is offline or the page fails to load. Refresh pulls, retries from the error view, login
 * and logout events and onEndLoad all lead to loadUrl. loadUrl syncs cookies, loads or reloads the
 * page and posts a 5-second timeout message. The page-finished and page-error callbacks cancel
 * that message through hideLoadingState; if neither arrives in time, the handler stops the spinner
 * instead. Pull-to-refresh is switched on only while the page is scrolled to its top.
 */
package com.ps.recycling2c.home.fragment.order;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.code.tool.networkmodule.utils.IoUtils;
import com.code.tool.utilsmodule.util.LogUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.widget.BridgeWebView;
import com.code.tool.utilsmodule.widget.ExceptionView;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.code.tool.utilsmodule.widget.webview.JsCallBean;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.base.BaseFragment;
import com.ps.recycling2c.frameworkmodule.helper.CookieHelper;
import com.ps.recycling2c.frameworkmodule.helper.PageRouter;
import com.ps.recycling2c.util.AppConfig;
import com.ps.recycling2c.util.UrlConstants;

import java.util.List;

public class OrderPhoneFragment extends BaseFragment implements View.OnLongClickListener, BridgeWebView.PageLoadListener,
        BridgeWebView.BridgeWebViewListener, ExceptionView.OnExceptionAllViewClickListener, RefreshLayout.OnRefreshListener {
    /**
     * Query parameter added to the URL only when AppConfig supplies a non-empty extra URL.
     */
    private static final String VIEW_IN_APP_PARAM = "viewIn=app";

    private RefreshLayout refreshLayout;

    private FrameLayout containerLayout;

    private ExceptionView exceptionView;

    private WebView webView;
    /**
     * Default page; initViews replaces it before the first load when an extra URL is configured.
     */
    private String url = UrlConstants.myOrderUrl;

    /**
     * What code for the refresh timeout that loadUrl posts and that hideLoadingState and
     * onDestroyView remove.
     */
    private static final int REFRESH_TIMEOUT_MSG = 1;

    private BridgeWebView bridgeWebView;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (REFRESH_TIMEOUT_MSG == msg.what) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        }
    };

    @Override
    protected void initViews(View view) {
        setTitleBarVisible(false);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
        containerLayout = (FrameLayout) view.findViewById(R.id.fl_container);
        exceptionView = (ExceptionView) view.findViewById(R.id.exception_view);
        // The web view is built in code and added to the layout's container, so the layout file
        // itself holds only the empty container.
        bridgeWebView = new BridgeWebView(getContext().getApplicationContext());
        bridgeWebView.setProgressStyle(-1);
        bridgeWebView.setOnBridgeWebLoadListener(this);
        bridgeWebView.setBridgeWebViewListener(this);
        containerLayout.addView(bridgeWebView);
        webView = bridgeWebView.getWebView();
        // Cache is off, so every load and reload fetches the order page from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //不显示长按webview的alert菜单
        webView.setOnLongClickListener(this);
        webView.setBackgroundColor(Color.TRANSPARENT);//背景色透明

        refreshLayout.setOnRefreshListener(this);
        // On touch, the refresh layout asks updateRefreshEnabled whether pull-to-refresh should be
        // active.
        refreshLayout.setOnEnableTouchListener(this::updateRefreshEnabled);

        String extraUrl = AppConfig.getInstance().getExtraUrl();
        if (!TextUtils.isEmpty(extraUrl)) {
            // The separator is chosen by UrlConstants.getQuerySeparator from the extra URL, then
            // the in-app parameter is appended to it.
            url = extraUrl + UrlConstants.getQuerySeparator(extraUrl) + VIEW_IN_APP_PARAM;
        }
        // The first load starts as soon as the views are set up.
        loadUrl();
    }


    /**
     * Pull-to-refresh is enabled only at the top of the page: scrollY 0 enables it, while scrollY
     * 120 disables it so the gesture scrolls the page. The method returns false in every case.
     */
    private boolean updateRefreshEnabled() {
        int scrollY = webView.getScrollY();
        if (scrollY > 0) {
            refreshLayout.setEnabled(false);
        } else {
            refreshLayout.setEnabled(true);
        }
        return false;
    }


    /**
     * 加载url
     */
    public void loadUrl() {
        // With no network or no web view, the spinner and the pending timeout are cleared, the
        // no-wifi error is shown, and nothing is loaded.
        if (!IoUtils.isNetworkAvailable(getActivity()) || webView == null) {
            hideLoadingState();
            showErrorStatus(getString(R.string.string_no_wifi), R.drawable.icon_no_wifi);
            return;
        }

        // Cookies for url are synced before each load or reload.
        CookieHelper.syncCookies(getActivity(), url);

        // The first call loads url. Later calls reload whatever page is current, which can differ
        // from url after the user navigates within the page.
        if (TextUtils.isEmpty(webView.getUrl())) {
            webView.loadUrl(url);
        } else {
            webView.reload();
        }
        showContentView();
        // Fallback: if neither onLoadFinished nor onLoadError arrives within 5000 ms, the handler
        // finishes the refresh. The content view stays visible.
        handler.sendEmptyMessageDelayed(REFRESH_TIMEOUT_MSG, 5000L);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_order_phone_layout;
    }

    /**
     * --------------------- refreshLayout & webView 操作-----------------------
     */
    @Override
    public void onRefresh() {
        loadUrl();
    }


    /**
     * 恢复当前view页面
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes the web view and its timers. WebView.pauseTimers in onPause applies to every
            // web view in the process, so these calls must stay paired.
            webView.onResume();
            webView.resumeTimers();
        }
    }

    /**
     * 隐藏当前view页面
     */
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseTimers();
            webView.onPause();
        }
    }

    /**
     * -----------------------生命周期操作-----------------------
     */

    private void hideLoadingState() {
        // Removing the pending timeout keeps a stale message from firing after the load has
        // already ended.
        handler.removeMessages(REFRESH_TIMEOUT_MSG);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Drops the pending timeout so it is not delivered after the view is torn down.
            handler.removeMessages(REFRESH_TIMEOUT_MSG);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }

    /**
     * --------------------- webview监听开始和结束事件-----------------------
     */

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFinished() {
        // A finished page cancels the timeout and stops the spinner.
        hideLoadingState();
    }

    @Override
    public void onLoadError() {
        hideLoadingState();
        showErrorStatus(getString(R.string.string_load_wifi_error), R.drawable.icon_load_failed);
    }

    @Override
    public void onEvent(EventMessage event) {
        // A login or logout reloads the page so it shows the new session; event.key must not be
        // null.
        if (event.key.equals("key_event_login_out_success")
                || event.key.equals("key_event_login_success")) {
            onRefresh();
        }
    }

    @Override
    public void onFileChooser(ValueCallback<Uri[]> callback) {

    }

    @Override
    public void onTitleReceived(String title) {

    }

    @Override
    public void onNativeCall(String keyString, String dataString) {
        LogUtils.printLog(keyString + ":=" + dataString);
    }

    @Override
    public void onNativeCallBatch(List<JsCallBean> list) {

    }

    @Override
    public void onUploadCallback(ValueCallback<Uri> uploadMsgs) {

    }

    @Override
    public void onNativeRequest(int requestCode, String url, String dataString) {
        // Requests from the page are ignored while LoginChecker disallows them.
        if (!LoginChecker.getInstance().isAllowed()) {
            return;
        }
        // Request code 1 is routed with the fragment's context; every other code is routed with
        // its activity.
        if (requestCode == 1) {
            PageRouter.navigate(getContext(), requestCode, url);
        } else {
            PageRouter.navigate(getActivity(), requestCode, url);
        }
    }

    @Override
    public void onUrlIntercepted(String url) {

    }

    @Override
    public void onExceptionAllViewClick() {
        onRefresh();
    }

    @Override
    public void onStartLoad() {
        // Resets the refresh layout and starts its automatic refresh animation.
        if (refreshLayout != null) {
            refreshLayout.reset();
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onEndLoad() {
        onRefresh();
    }

    @Override
    public String getTitleContent() {
        return titleContent;
    }
}
