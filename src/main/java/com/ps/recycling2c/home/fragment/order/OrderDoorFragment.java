/*
 * Shows an order page inside a BridgeWebView wrapped in a pull-to-refresh layout, and reloads it
 * on refresh, on retry and on login or logout events. loadPage is the single path for loading.
 * With a network it syncs cookies, loads or reloads the page and arms a 5-second timeout; without
 * one it shows the no-network error. onLoadFinished, onLoadError and the timeout each end the
 * refresh spinner, and stopRefreshing also cancels a pending timeout. Pull-to-refresh is enabled
 * only while the WebView is scrolled to the top, and native requests from the page are routed
 * through PageRouter for logged-in users.
 */
package com.ps.recycling2c.home.fragment.order;

import android.annotation.SuppressLint;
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

public class OrderDoorFragment extends BaseFragment implements View.OnLongClickListener,
    BridgeWebView.PageLoadListener, BridgeWebView.BridgeWebViewListener,
    ExceptionView.OnExceptionAllViewClickListener, RefreshLayout.OnRefreshListener {

  /**
   * Query parameter appended to the configured door order URL.
   */
  private static final String VIEW_IN_PARAM = "viewIn=app";

  /**
   * Default page, kept when AppConfig gives no door order URL.
   */
  private String url = UrlConstants.myOrderUrl;
  private BridgeWebView bridgeWebView;
  private WebView webView;
  private RefreshLayout refreshLayout;
  private FrameLayout container;
  private ExceptionView exceptionView2;

  private static final int MSG_REFRESH_TIMEOUT = 1;

  /**
   * Bound to the Looper of the thread that constructs the fragment. A delayed MSG_REFRESH_TIMEOUT
   * ends the spinner if no load callback has done so already.
   */
  @SuppressLint("HandlerLeak")
  private Handler timeoutHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (MSG_REFRESH_TIMEOUT == msg.what && refreshLayout != null) {
        refreshLayout.finishRefresh();
      }
    }
  };

  @Override
  protected int getLayoutID() {
    return R.layout.fragment_order_door_layout;
  }

  @Override
  public String getTitleContent() {
    return titleContent;
  }

  @Override
  protected void initViews(View view) {
    setTitleBarVisible(false);
    refreshLayout = view.findViewById(R.id.refresh_layout);
    container = view.findViewById(R.id.fl_container);
    exceptionView2 = view.findViewById(R.id.exception_view);
    // The WebView is built on the application context and added to fl_container in code, not
    // declared in the layout.
    bridgeWebView = new BridgeWebView(getContext().getApplicationContext());
    // 去掉加载的进度条
    bridgeWebView.setProgressStyle(-1);
    bridgeWebView.setOnBridgeWebLoadListener(this);
    bridgeWebView.setBridgeWebViewListener(this);
    container.addView(bridgeWebView);
    webView = bridgeWebView.getWebView();
    // 重写一些属性
    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    webView.setOnLongClickListener(this);
    // Makes the WebView background transparent.
    webView.setBackgroundColor(0);
    refreshLayout.setOnRefreshListener(this);
    // Every touch re-checks the scroll position, so pull-to-refresh follows it.
    refreshLayout.setOnEnableTouchListener(() -> updateRefreshEnabled());
    String urlWithParam = AppConfig.getInstance().getDoorOrderUrl();
    if (!TextUtils.isEmpty(urlWithParam)) {
      // A non-empty configured URL replaces the default, with the separator from getQuerySeparator
      // and viewIn=app appended; an empty one keeps myOrderUrl.
      this.url = urlWithParam + UrlConstants.getQuerySeparator(urlWithParam) + VIEW_IN_PARAM;
    }
    loadPage();
  }

  /**
   * WebView滚动到顶部启用下拉刷新，否则禁用
   */
  private boolean updateRefreshEnabled() {
    // Any scroll offset above 0 disables pull-to-refresh, so a downward swipe scrolls the page
    // instead; at offset 0 it is enabled again.
    if (webView.getScrollY() > 0) {
      refreshLayout.setEnabled(false);
    } else {
      refreshLayout.setEnabled(true);
    }
    // Always returns false to the RefreshLayout touch hook.
    return false;
  }

  @Override
  public boolean onLongClick(View v) {
    // Consumes every long press, so the WebView's own long-press handling does not run.
    return true;
  }

  /**
   * 加载页面，无网络时显示错误页
   */
  public void loadPage() {
    // Without a network, or before initViews has created the WebView, the error branch runs
    // instead.
    if (IoUtils.isNetworkAvailable(getActivity()) && webView != null) {
      CookieHelper.syncCookies(getActivity(), url);
      // The first call loads url. Later calls reload the page the WebView currently shows, which
      // can differ from url after in-page navigation.
      if (TextUtils.isEmpty(webView.getUrl())) {
        webView.loadUrl(url);
      } else {
        webView.reload();
      }
      // Switches back from any error view left by an earlier failed load.
      showContentView();
      // 设置5秒，以免没触发 onLoadFinished()
      timeoutHandler.sendEmptyMessageDelayed(MSG_REFRESH_TIMEOUT, 5000);
    } else {
      // stopRefreshing clears the spinner and any timeout still pending from an earlier load.
      stopRefreshing();
      showErrorStatus(getString(R.string.string_no_wifi), R.drawable.icon_no_wifi);
    }
  }

  @Override public void onRefresh() {
    loadPage();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (webView != null) {
      // Undoes onPause. pauseTimers and resumeTimers act on the JavaScript timers of every WebView
      // in the process, not just this one.
      webView.onResume();
      webView.resumeTimers();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (webView != null) {
      webView.pauseTimers();
      webView.onPause();
    }
  }

  @Override
  public void onFileChooser(ValueCallback<Uri[]> callback) {

  }

  @Override
  public void onUploadCallback(ValueCallback<Uri> callback) {

  }

  @Override
  public void onNativeCallBatch(List<JsCallBean> beans) {

  }

  @Override
  public void onTitleReceived(String title) {

  }

  @Override
  public void onUrlIntercepted(String url) {
  }

  private void stopRefreshing() {
    timeoutHandler.removeMessages(MSG_REFRESH_TIMEOUT);
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
    }
  }

  @Override public void onDestroyView() {
    if (timeoutHandler != null) {
      // Drops a pending timeout so that it does not fire after the view is destroyed.
      timeoutHandler.removeMessages(MSG_REFRESH_TIMEOUT);
    }
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onLoadStarted() {

  }

  @Override
  public void onLoadFinished() {
    // The page has finished loading, so the spinner stops and the pending timeout is cancelled.
    stopRefreshing();
  }

  @Override public void onLoadError() {
    stopRefreshing();
    // A load failure replaces the page with the load-failed error view.
    showErrorStatus(getString(R.string.string_load_wifi_error), R.drawable.icon_load_failed);
  }

  @Override
  public void onEvent(EventMessage message) {
    // Login and logout reload the page, which runs the cookie sync again first.
    if (message.key.equals("key_event_login_out_success")
        || message.key.equals("key_event_login_success")) {
      onRefresh();
    }
  }

  @Override
  public void onNativeCall(String method, String finishCall) {
    LogUtils.print(method + ":=" + finishCall);
  }

  @Override
  public void onNativeRequest(int type, String callback, String data) {
    // Requests from the page are ignored while no user is logged in.
    if (!LoginChecker.getInstance().isLoggedIn()) {
      return;
    }
    // Type 1 navigates with the fragment's Context; every other type navigates with its Activity.
    if (type == 1) {
      PageRouter.navigate(getContext(), type, callback);
    } else {
      PageRouter.navigate(getActivity(), type, callback);
    }
  }

  @Override
  public void onExceptionAllViewClick() {
    onRefresh();
  }

  @Override
  public void onStartLoad() {
    if (refreshLayout != null) {
      // Starts the spinner and asks the layout to refresh automatically.
      refreshLayout.startRefreshing();
      refreshLayout.autoRefresh();
    }
  }

  @Override
  public void onEndLoad() {
    // Reloads directly, without starting the spinner.
    onRefresh();
  }
}
