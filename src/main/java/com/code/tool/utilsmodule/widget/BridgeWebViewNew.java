package com.code.tool.utilsmodule.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.UrlUtil;
import com.code.tool.utilsmodule.widget.webview.BaseWebViewClient;
import com.code.tool.utilsmodule.widget.webview.IWebViewCallback;
import com.code.tool.utilsmodule.widget.webview.JsCallBean;
import com.code.tool.utilsmodule.widget.webview.NestedScrollWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class BridgeWebViewNew extends FrameLayout implements IWebViewCallback {

    public static final String TAG = "BridgeWebView";
    private NestedScrollWebView webView;
    /**
     * Starts at 0, STYLE_LOADING, so LoadingUtils shows progress unless setProgressStyle picks the
     * bar.
     */
    private int progressStyle;
    public static final int STYLE_LOADING = 0;
    public static final int STYLE_PROGRESS_BAR = 1;
    private ProgressBar progressBar;
    private BaseWebViewClient webViewClient;

    public NestedScrollWebView getWebView() {
        return webView;
    }

    public interface BridgeWebViewListener {

        /**
         * Receives the numeric type query parameter and the text UrlUtil.getData extracts from the
         * URL; no callback name is passed.
         */
        void onNativeRequest(int type, String callback);

        void onFileChooser(ValueCallback<Uri[]> uploadFile);

        void onTitleReceived(String title);

        void onNativeCall(String nativeName, String data);

        void onNativeCallBatch(List<JsCallBean> list);

        void onUploadCallback(ValueCallback<Uri> uploadFile);

        /**
         * Called for non-empty URLs matching neither bridge prefix, unless setInterruptLink(true)
         * was called.
         */
        void onUrlIntercepted(String url);
    }

    private BridgeWebViewListener listener;
    private PageLoadListener loadListener;
    private Context context;


    public BridgeWebViewNew(@NonNull Context context) {
        this(context, null);
    }

    public BridgeWebViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setBridgeWebViewListener(BridgeWebViewListener listener) {
        this.listener = listener;
    }

    /**
     * All constructors end here, so the web view is the first child and exists before any setter
     * runs.
     */
    public BridgeWebViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initWebView();
    }

    /**
     * Adds the bar once, on the first call with STYLE_PROGRESS_BAR; a later style change leaves it
     * attached but no longer updated.
     */
    public void setProgressStyle(int style) {
        progressStyle = style;
        addProgressBar();
    }


    public void setOnBridgeWebLoadListener(PageLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * 进度条
     */
    private ProgressBar createProgressBar() {
        /* 创建 ProgressBar */
        ProgressBar newBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        newBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize(R.dimen.space_2)));
        newBar.setIndeterminate(false);
        newBar.setMax(100);
        newBar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.down_load_progress_bar_color));
        return newBar;
    }

    private NestedScrollWebView createWebView() {
        NestedScrollWebView webView = new NestedScrollWebView(context);
        webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        WebSettings webSettings = webView.getSettings();
        // Removes JavaScript interfaces that some older system WebViews register under these
        // names.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAppCacheEnabled(true);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " xhg_app_client");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        // From API 16 file: pages may not read other files or cross-origin content; file: URLs
        // themselves still load.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // The client reports page start, finish, error and URL loads back to this view through
        // IWebViewCallback.
        webViewClient = new BaseWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 an HTTPS page loads no HTTP subresources, and text stays at 100 percent
            // below regardless of system font size.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSettings.setTextZoom(100);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (listener != null) {
                    listener.onTitleReceived(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress only updates the bar or LoadingUtils; reaching 100 does not end the
                // load here, so the progress UI stays until onPageFinished or onPageError is
                // called.
                if (progressBar != null && progressStyle == STYLE_PROGRESS_BAR) {
                    progressBar.setProgress(newProgress);
                } else if (progressStyle == STYLE_LOADING) {
                    LoadingUtils.setLoadingProgress(newProgress);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Uses the dialog in BridgeWebView, which answers the callback itself and refuses
                // location when no activity is current.
                BridgeWebView.promptLocation(origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> uploadFile,
                                             FileChooserParams fileChooserParams) {
                if (listener != null) {
                    listener.onFileChooser(uploadFile);
                }
                // Returning true claims the chooser, so uploadFile must be answered through the
                // listener.
                return true;
            }

            // Older WebView versions call these by name rather than as overrides; every overload
            // goes to onUploadCallback.
            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                if (listener != null) {
                    listener.onUploadCallback(uploadFile);
                }
            }

            public void openFileChooser(ValueCallback uploadFile, String acceptType) {
                if (listener != null) {
                    listener.onUploadCallback(uploadFile);
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                if (listener != null) {
                    listener.onUploadCallback(uploadFile);
                }
            }
        });
        return webView;
    }

    private void initWebView() {
        webView = createWebView();
        addView(webView);
    }

    public void setStartUrl(String url) {
        if (webViewClient != null) {
            webViewClient.setStartUrl(url);
        }
    }

    /**
     * When true, URLs matching no bridge prefix are dropped instead of passed to onUrlIntercepted;
     * bridge URLs are handled either way.
     */
    private boolean interruptLinks = false;

    public void setInterruptLink(boolean interruptLinks) {
        this.interruptLinks = interruptLinks;
    }

    private void addProgressBar() {
        // Guards against adding a second bar on repeated calls.
        if (progressBar != null) {
            return;
        }
        if (progressStyle != STYLE_PROGRESS_BAR) {
            return;
        }
        progressBar = createProgressBar();
        addView(progressBar);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The web view is destroyed and removed on detach and is not rebuilt on reattach, since
        // only the constructor creates it; the loading indicator is dismissed with it.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            removeView(webView);
            LoadingUtils.dismissLoading();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onShouldOverrideUrlLoading(WebView view, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("app://callNative?")) {
            String params = url.substring(url.indexOf("?") + 1); //获取参数
            JsCallBean javascriptResultBean = GsonHelper.getInstance().fromJson(params, JsCallBean.class);
            if (javascriptResultBean != null && listener != null) {
                listener.onNativeCall(javascriptResultBean.getNativeName(), javascriptResultBean.getData().toString());
                return;
            }
            // Runs when the single-object parse yields null or no listener is set; params are read
            // as a JSON array, and any parse error is printed and dropped.
            try {
                Type type = new TypeToken<List<JsCallBean>>() {
                }.getType();
                Gson gson = new Gson();
                List<JsCallBean> jsAllList = gson.fromJson(params, type);
                if (jsAllList != null && jsAllList.size() > 0) {
                    if (listener != null) {
                        listener.onNativeCallBatch(jsAllList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("xhg://native?") || url.startsWith("XHG://native?")) {
            try {
                Uri uri = Uri.parse(url);
                String type = uri.getQueryParameter("type");
                String json = UrlUtil.getData(url);
                // A missing or non-numeric type throws and is caught below, so the listener hears
                // nothing.
                int code = Integer.parseInt(type);
                listener.onNativeRequest(code, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!interruptLinks && listener != null) {
                listener.onUrlIntercepted(url);
            }
        }
    }

    /**
     * Calls the page's global _callback with json as one string literal escaped by
     * BridgeWebView.toJsString.
     */
    public void callJsCallback(String json) {
        webView.loadUrl("javascript:_callback(" + BridgeWebView.toJsString(json) + ")");
    }

    public void callJsCallbackBatch(String json) {
        webView.loadUrl("javascript:_callbackBatch(" + BridgeWebView.toJsString(json) + ")");
    }

    @Override
    public void onPageStarted() {
        if (progressBar != null && progressStyle == STYLE_PROGRESS_BAR) {
            progressBar.setVisibility(View.VISIBLE);
            // Shows 10 percent at once so the bar is visible before the first progress report.
            progressBar.setProgress(10);
        } else if (progressStyle == STYLE_LOADING) {
            LoadingUtils.showLoading(context);
        }
        if (loadListener != null) {
            loadListener.onLoadStarted();
        }
    }

    @Override
    public void onPageFinished(String url) {
        // Hides the bar or loading indicator by style, then tells loadListener; url is not read.
        if (progressBar != null && progressStyle == STYLE_PROGRESS_BAR) {
            progressBar.setVisibility(View.GONE);
        } else if (progressStyle == STYLE_LOADING) {
            LoadingUtils.dismissLoading();
        }
        if (loadListener != null) {
            loadListener.onLoadFinished();
        }
    }

    @Override
    public void onPageError() {
        // Clears progress the same way as a finished page but reports onLoadError.
        if (progressBar != null && progressStyle == STYLE_PROGRESS_BAR) {
            progressBar.setVisibility(View.GONE);
        } else if (progressStyle == STYLE_LOADING) {
            LoadingUtils.dismissLoading();
        }
        if (loadListener != null) {
            loadListener.onLoadError();
        }
    }

    public interface PageLoadListener {

        void onLoadStarted();

        void onLoadFinished();

        void onLoadError();

    }
}
