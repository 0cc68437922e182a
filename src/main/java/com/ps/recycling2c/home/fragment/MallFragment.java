/*
 * Shows a web mall page inside a home tab, with a coin balance header above it. initViews builds
 * the bridge web view into the container, picks the configured URL and calls loadPage. loadPage
 * either loads or reloads the page, or shows the exception view when there is no network.
 * Pull-to-refresh, the retry tap and login or logout events all go back through loadPage. onShow
 * and onHide resume and pause the web view's timers, and onDestroyView destroys the web view and
 * nulls both references so later calls skip it.
 */
package com.ps.recycling2c.home.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.code.tool.networkmodule.utils.IoUtils;
import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.code.tool.utilsmodule.util.LogUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StatusBarUtil;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.code.tool.utilsmodule.widget.BridgeWebViewNew;
import com.code.tool.utilsmodule.widget.ExceptionView;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.code.tool.utilsmodule.widget.webview.JsCallBean;
import com.code.tool.utilsmodule.widget.webview.NestedScrollWebView;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.frameworkmodule.base.BaseHomeFragment;
import com.ps.recycling2c.frameworkmodule.helper.CookieHelper;
import com.ps.recycling2c.frameworkmodule.helper.PageRouter;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.util.AppConfig;
import com.ps.recycling2c.util.UrlConstants;

import java.util.List;

public class MallFragment extends BaseHomeFragment implements AppBarLayout.OnOffsetChangedListener,
    View.OnLongClickListener,
    BridgeWebViewNew.PageLoadListener,
    BridgeWebViewNew.BridgeWebViewListener,
    ExceptionView.OnExceptionAllViewClickListener,
    RefreshLayout.OnRefreshListener {

  @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayout;
  @BindView(R.id.fl_container) FrameLayout mContainer;
  @BindView(R.id.mall_root_layout) CoordinatorLayout mMallRootLayout;
  @BindView(R.id.refresh_layout) RefreshLayout mRefreshLayout;
  @BindView(R.id.exception_view) ExceptionView mException;
  @BindView(R.id.ll_coin_layout) LinearLayout mCoinLayout;
  @BindView(R.id.tv_coin_amount) TextView tvCoinAmount;

  /**
   * Default address. initViews replaces it only when AppConfig returns a non-empty mall URL.
   */
  private String mallUrl = UrlConstants.shopMallUrl;
  private BridgeWebViewNew bridgeWebView;
  private NestedScrollWebView webView;
  private boolean needsReload = false;
  /**
   * Cached once in initViews and added to the coin layout's padding on every app bar offset
   * change.
   */
  private int statusBarHeight;

  @Override protected String getTitleContent() {
    return getString(R.string.string_title_fragment_mall);
  }

  @Override protected void initViews(View rootView) {
    StatusBarUtil.fitStatusBar(getContext(), mAppBarLayout);
    statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
    // The web view is built on the hosting activity, so the page's pop-ups can show; it is
    // destroyed with the fragment's view.
    bridgeWebView = new BridgeWebViewNew(getContext());
    bridgeWebView.setBridgeWebViewListener(this);
    bridgeWebView.setOnBridgeWebLoadListener(this);
    bridgeWebView.setProgressStyle(1);
    bridgeWebView.setInterruptLink(true);
    mContainer.addView(bridgeWebView);
    webView = bridgeWebView.getWebView();
    // onLongClick always returns true, so every long press on the page is consumed and the web
    // view's own long-press handling does not run.
    webView.setOnLongClickListener(this);
    webView.setBackgroundColor(Color.TRANSPARENT);
    KeyboardUtil.applyTo(getContext(), tvCoinAmount);
    mAppBarLayout.addOnOffsetChangedListener(this);
    mRefreshLayout.setOnRefreshListener(this);
    String url = AppConfig.getInstance().getMallUrl();
    if (!TextUtils.isEmpty(url)) {
      mallUrl = url;
    }
    loadPage();
  }

  public void loadPage() {
    // webView is null after onDestroyView, so a late refresh or event does nothing but fall into
    // the exception branch.
    if (IoUtils.isNetworkAvailable(getActivity()) && webView != null) {
      // Cookies are synced before every load or reload, so the page request carries the current
      // session.
      CookieHelper.syncCookies(getActivity(), mallUrl);
      // An empty current URL means nothing has loaded yet, so mallUrl is loaded. Otherwise the
      // page the web view is on is reloaded, and that may be a page reached from inside the mall
      // rather than mallUrl itself.
      if (TextUtils.isEmpty(webView.getUrl())) {
        webView.loadUrl(mallUrl);
      } else {
        webView.reload();
      }
      // Undoes showExceptionView, which hid the refresh layout.
      mException.setVisibility(View.GONE);
      mRefreshLayout.setVisibility(View.VISIBLE);
    } else {
      showExceptionView(R.string.string_no_wifi, R.drawable.icon_no_wifi);
    }
  }

  @Override public void onRefresh() {
    loadPage();
  }

  @Override protected void onShow() {
    if (webView != null) {
      webView.resumeTimers();
    }
    refreshCoinAmount();
  }
  /**
   * When logged in, the shown amount comes from the first available source: the stored
   * PREF_CURRENT_COIN string, then the account bean's money count, then the "****" mask. When
   * logged out, the layout is hidden and the text is masked.
   */
  private void refreshCoinAmount() {
    if (UserSession.getInstance().isLoggedIn()){
      String cu=SpUtil.getString("PREF_CURRENT_COIN");
      if(!TextUtils.isEmpty(cu)){
        tvCoinAmount.setText(cu);
      }else{
        AccountBean accountBean = AccountManager.getInstance().getAccountBean();
        if (accountBean!=null) {
          tvCoinAmount.setText(accountBean.getMoneyCount());
        }else{
          tvCoinAmount.setText("****");
        }
      }
      mCoinLayout.setVisibility(View.VISIBLE);
    }else{
      mCoinLayout.setVisibility(View.GONE);
      tvCoinAmount.setText("****");
    }
  }

  @Override protected void onHide() {
    if (webView != null) {
      webView.pauseTimers();
    }
  }

  /**
   * The app bar is expanded and the list scrolled to the top first, so the refresh header is in
   * view when the automatic refresh starts.
   */
  @Override
  public void onRefresh2() {
    if (mRefreshLayout != null && mAppBarLayout != null) {
      mAppBarLayout.setExpanded(true);
      mRefreshLayout.scrollToTop();
      mRefreshLayout.autoRefresh();
    }
  }

  /**
   * The web view is removed from its parent and stopped before it is destroyed. Nulling both
   * references makes loadPage, onShow and onHide skip it afterwards. The superclass call comes
   * last.
   */
  @Override public void onDestroyView() {
    if (bridgeWebView != null) {
      mContainer.removeView(bridgeWebView);
      if (webView != null) {
        webView.stopLoading();
        webView.destroy();
      }
      bridgeWebView = null;
      webView = null;
    }
    super.onDestroyView();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Ends the pull-to-refresh animation. On failure, showExceptionView ends it instead.
   */
  @Override public void onLoadFinished() {
    if (mRefreshLayout != null) {
      mRefreshLayout.finishRefresh();
    }
  }

  @Override public void onLoadStarted() {

  }

  @Override public void onLoadError() {
    showExceptionView(R.string.string_load_wifi_error, R.drawable.icon_load_failed);
  }

  /**
   * Ends any running refresh, hides the refresh layout and shows the exception view with the given
   * string and drawable. Its click comes back to onExceptionAllViewClick.
   */
  private void showExceptionView(int msg, int res) {
    if (mRefreshLayout != null) {
      mRefreshLayout.finishRefresh();
      mRefreshLayout.setVisibility(View.GONE);
    }
    mException.setTip(ResourceUtils.getString(msg))
        .setIcon(ResourceUtils.getDrawable(res))
        .setOnExceptionAllViewClickListener(this)
        .showExceptionView();
    mException.setVisibility(View.VISIBLE);
  }

  @Override public void onFileChooser(ValueCallback<Uri[]> callback) {

  }

  @Override public void onUploadCallback(ValueCallback<Uri> callback) {

  }

  /**
   * Both login and logout reload the page, so it picks up the new cookies, and they also update
   * the coin header.
   */
  @Override public void onEvent(EventMessage eventMessage) {
    if (eventMessage.key.equals("key_event_login_out_success") || eventMessage.key.equals(
        "key_event_login_success")) {
      onRefresh();
      refreshCoinAmount();
    }
  }

  @Override public void onNativeCall(String nativeName, String data) {
    LogUtils.e("xhg_mall","nativeName[" + nativeName + "];data=[" + data + "]");
  }

  @Override public void onNativeCallBatch(List<JsCallBean> jsCallBeans) {
    LogUtils.e("xhg_mall","jsCallBeans[" + (jsCallBeans != null ? jsCallBeans.size() : 0) + "]");
  }

  /**
   * Requests from a logged-out user stop at the login check. Types 3 and 5 set needsReload before
   * PageRouter opens the target for the given type and data.
   */
  @Override public void onNativeRequest(int type, String data) {
    LogUtils.log("xhg_mall","type[" + type + "];data[" + data + "]");
    if (!LoginChecker.getInstance().check()) {
      return;
    }
    if (type == 3 || type == 5) {
      needsReload = true;
    }
    PageRouter.navigate(getActivity(), type, data);
  }

  @Override public void onTitleReceived(String title) {
    LogUtils.log("xhg_mall","title[" + title + "]");
  }

  @Override public void onUrlIntercepted(String url) {
    LogUtils.log("xhg_mall","url[" + url + "]");
  }

  @Override public boolean onLongClick(View v) {
    return true;
  }

  @Override protected int getLayoutID() {
    return R.layout.fragment_mall_layout;
  }

  /**
   * -1 means the base padding has not been read yet. It is captured on the first offset callback
   * and reused after that, so the offset-driven padding set below is never read back as the base.
   */
  private int coinLayoutBasePaddingTop = -1;

  @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    if (coinLayoutBasePaddingTop < 0) {
      coinLayoutBasePaddingTop = mCoinLayout.getPaddingTop();
    }
    // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses, so
    // the coin layout moves up half as fast as the bar. For example, with a status bar of 60, a
    // base of 20 and an offset of -80, the top padding is 60 + 20 - 40 = 40.
    mCoinLayout.setPadding(0, statusBarHeight + coinLayoutBasePaddingTop + verticalOffset / 2, 0, 0);
  }

  /**
   * Tapping the exception view retries the load through onRefresh and loadPage.
   */
  @Override public void onExceptionAllViewClick() {
    onRefresh();
  }
}
