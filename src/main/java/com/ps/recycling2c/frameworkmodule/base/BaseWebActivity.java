/*
 * Hosts a BridgeWebView inside an activity and loads H5 pages with token, callback and ver query
 * parameters appended. It relays bridge events such as navigation requests, titles and intercepted
 * URLs into native title bar changes and page routing. A load error increments errorCount and
 * removes the web view; the next reloadUrl or loadWebUrl call then rebuilds it. Back handling
 * walks the WebView history, with special cases for the mall page and the WeChat pay page. Gallery
 * and camera results are delivered to whichever pending upload ValueCallback field is set.
 * onDestroy tears the WebView down.
 */
package com.ps.recycling2c.frameworkmodule.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.PhoneUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.file.CacheManager;
import com.code.tool.utilsmodule.util.permission.PermissionUtils2;
import com.code.tool.utilsmodule.widget.BridgeWebView;
import com.code.tool.utilsmodule.widget.TitleBar;
import com.code.tool.utilsmodule.widget.webview.JsCallBean;
import com.ps.recycling2c.frameworkmodule.R;
import com.ps.recycling2c.frameworkmodule.helper.CookieHelper;
import com.ps.recycling2c.frameworkmodule.helper.KeyboardResizer;
import com.ps.recycling2c.frameworkmodule.helper.PageRouter;
import com.ps.recycling2c.frameworkmodule.helper.ServiceUrlConfig;
import com.ps.recycling2c.frameworkmodule.helper.TokenStore;
import com.ps.recycling2c.frameworkmodule.sensors.bean.MktBrowseSensorsBean;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebActivity extends BaseActivity
        implements BridgeWebView.BridgeWebViewListener, BridgeWebView.PageLoadListener, TitleBar.OnCloseButtonClickListener {

    /**
     * Defaults to empty; initTitle replaces it with the Web_Title intent extra when one is
     * present.
     */
    protected String title = "";
    /**
     * Recreated on every initWebView call; showErrorStatus removes it from rootLayout.
     */
    private BridgeWebView bridgeWebView;
    /**
     * Inner WebView of the current bridgeWebView. All loads, history walks and lifecycle calls go
     * through it.
     */
    protected WebView webView;
    /**
     * Starts at MODE_NONE and is only exposed through getStatus.
     */
    protected int status = WebActivityConstants.MODE_NONE;
    /**
     * Container that receives each new BridgeWebView.
     */
    public FrameLayout rootLayout;


    /**
     * 头部不显示标题
     */
    protected static final String HIDE_TITLEBAR_FLAG = "xhg-hide-titlebar";
    /**
     * 需要登录才能查看的页面标记
     */
    protected static final String NEED_LOGIN_FLAG = "xhg-need-login";

    /**
     * When set, it is serialized into the JSON built in onTitleReceived.
     */
    protected MktBrowseSensorsBean sensorsBean;
    protected boolean showCloseButton = false;
    /**
     * Last non-empty jsCallback passed to onNativeRequest. buildUrl appends it as callback= on
     * non-auth loads.
     */
    protected String callbackName = "";
    /**
     * Both this field and pageReady are set only when onNativeRequest receives type 33.
     */
    protected String currentUrl;
    protected boolean pageReady;
    /**
     * Counts showErrorStatus calls since the last rebuild. Any positive value makes the next
     * reloadUrl or loadWebUrl call recreate the web view and reset the count to 0.
     */
    protected volatile int errorCount;

    /**
     * Invoked from onLoadError; when null, load errors trigger nothing here.
     */
    private CloseCallback closeCallback;

    /**
     * 上传文件的callback
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * Multi-URI counterpart of uploadCallback. When both are set, results go to this one first.
     * Each callback is nulled after one delivery, so a chooser is answered only once.
     */
    public ValueCallback<Uri[]> uploadCallbackArray;

    /**
     * These codes tell results apart in onActivityResult and onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 128;
    private static final int REQUEST_CODE_CAPTURE = 129;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 140; //相机权限

    /**
     * Set by openCamera to the cache file. It is used when the capture result carries no data URI.
     */
    private String cameraImagePath;

    @Override
    protected int getLayoutID() {
        return R.layout.base_common_web_layout;
    }

    @Override
    protected String getTitleContent() {
        return StringUtils.isEmpty(title) ? "" : title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTitle runs before super.onCreate, so title already holds the intent value when the
        // base class setup runs.
        initTitle();
        super.onCreate(savedInstanceState);
        getTitleBar().setOnCloseButtonClickListener(this);
        getTitleBar().setCloseIconView(R.drawable.icon_title_close);
        showContentView();
        initWebView();
    }

    private void initTitle() {
        // A missing or empty extra keeps the current title.
        String title_ = getIntent().getStringExtra("Web_Title");
        if (!TextUtils.isEmpty(title_)) {
            title = title_;
        }
        setTitle(title);
    }

    public void initWebView() {
        // Each call adds a fresh BridgeWebView to rootLayout. The previous one is removed only in
        // showErrorStatus, which is what makes a later rebuild necessary.
        bridgeWebView = new BridgeWebView(mContext);
        bridgeWebView.setBridgeWebViewListener(this);
        bridgeWebView.setOnBridgeWebLoadListener(this);
        bridgeWebView.setProgressStyle(0);
        rootLayout = (FrameLayout) findViewById(R.id.root_web_layout);
        rootLayout.addView(bridgeWebView);
        webView = bridgeWebView.getWebView();
        KeyboardResizer.install(this);
    }


    public int getStatus() {
        return status;
    }


    /**
     * Hands json to the bridge's JS callback; does nothing before initWebView has run.
     */
    public void notifyBridge(String json) {
        if (bridgeWebView != null) {
            bridgeWebView.callJsCallback(json);
        }
    }

    /**
     * Rebuilds after errors, then loads in mode 0, so token, callback and ver are all appended.
     */
    public void reloadUrl(String url) {
        if (errorCount > 0) {
            showContentView();
            initWebView();
            errorCount = 0;
        }
        loadUrl(url, 0);
    }

    /**
     * 加载链接
     *
     * @param url          要加载的链接
     * @param loadUrlModel 加载链接方式
     */
    protected void loadWebUrl(String url, int loadUrlModel) {
        if (errorCount > 0) {
            showContentView();
            initWebView();
            errorCount = 0;
        }

        // This check runs after any rebuild, so a freshly created webView is the one tested.
        if (webView == null || StringUtils.isEmpty(url)) {
            getExceptionView().setMessage(ResourceUtils.getString(R.string.string_web_url_is_empty)).show();
            return;
        }
        showContentView();

        if (bridgeWebView != null) {
            bridgeWebView.setStartUrl(url);
        }

        // isauth is true here, so buildUrl skips the token and callback steps and ignores
        // loadUrlModel. Cookies are not synced on this path, unlike loadUrl.
        webView.loadUrl(buildUrl(url, true, loadUrlModel));

    }

    /**
     * 拼接 token、callback 与 ver 参数
     */
    protected String buildUrl(String mUrl, boolean isauth, int loadUrlModel) {
        String url = mUrl;

        if (!isauth) {
            // Strips any existing token parameter first, so reloading an already built URL does
            // not repeat it. An empty stored token adds no token parameter at all.
            String newUrl = CookieHelper.removeQueryParam(url, "token");
            url = newUrl;
            String token = TokenStore.getToken();
            if (!TextUtils.isEmpty(token)) {
                token = getUrlSeparator(url) + "token=" + token;
                url = url + token;
            }

            if (!TextUtils.isEmpty(callbackName)) {
                String callback = getUrlSeparator(url) + "callback=" + callbackName;
                url = url + callback;
            }


            if (loadUrlModel == 1) {
                return url;
            }
        }

        if (StringUtils.isEmpty("")) {
            String newUrl = url;
            // ver is the current time in milliseconds, so each load produces a distinct URL.
            String ver = StringUtils.valueOf(Long.valueOf(System.currentTimeMillis()));
            ver = getUrlSeparator(url) + "ver=" + ver;
            newUrl = newUrl + ver;
            url = newUrl;
        }

        return url;
    }

    /**
     * 加载链接
     *
     * @param loadUrlModel 加载链接方式
     */
    public void loadUrl(String url, int loadUrlModel) {
        if (webView == null || StringUtils.isEmpty(url)) {
            getExceptionView().setMessage(ResourceUtils.getString(R.string.string_web_url_is_empty)).show();
            return;
        }
        showContentView();
        // Cookies for the raw url are synced before the load. setStartUrl also receives the URL
        // without the added parameters.
        CookieHelper.syncCookies(this, url);
        if (bridgeWebView != null) {
            bridgeWebView.setStartUrl(url);
        }

        webView.loadUrl(buildUrl(url, false, loadUrlModel));

    }


    /**
     * goBack同时loadUrl
     *
     * @param url          要加载的链接
     * @param loadUrlModel 加载链接方式
     */
    public void goBackAndLoad(String url, int loadUrlModel) {
        if (webView == null || StringUtils.isEmpty(url)) {
            getExceptionView().setMessage(ResourceUtils.getString(R.string.string_web_url_is_empty)).show();
            return;
        }
        showContentView();
        CookieHelper.syncCookies(this, url);
        if (bridgeWebView != null) {
            bridgeWebView.setStartUrl(url);
        }
        webView.goBack();
        webView.loadUrl(buildUrl(url, false, loadUrlModel));
    }

    /**
     * 执行js
     *
     * @param script javascript脚本
     */
    public void evaluateJs(String script) {
        if (webView == null) {
            return;
        }
        // On KitKat and later the script runs through evaluateJavascript. Older versions fall back
        // to loading a javascript: URL, which returns no value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("javascript:" + script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    handleResult(value);
                }

                public void handleResult(String value) {
                }
            });
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    private String getUrlSeparator(String url) {
        if (url.contains("?")) {
            return "&";
        }
        return "?";
    }


    /**
     * loading结束时, 隐藏分享图标
     */
    @Override
    public void onLoadFinished() {
        // Runs after every finished load. It depends on the page defining jQuery's $ and a
        // #shareBtn element; otherwise the script fails inside the page.
        webView.loadUrl("javascript:$('#shareBtn').hide();");
    }

    @Override
    public void onLoadError() {
        if (closeCallback != null) {
            closeCallback.onClose();
        }
    }

    /**
     * 加载失败的时候不显示BridgeWebView
     */
    @Override
    public void showErrorStatus(String errMsg, int code) {
        // The count is raised before the view is removed, so the next load knows it has to
        // rebuild.
        errorCount++;
        rootLayout.removeView(bridgeWebView);
        super.showErrorStatus(errMsg, code);
    }

    public void setCloseCallback(CloseCallback callback) {
        closeCallback = callback;
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // Hardware back and the title bar back button both go through goBack, so they behave the
        // same.
        goBack();
    }

    /**
     * 头部的返回键
     */
    @Override
    public void onBackButtonClick() {
        goBack();
    }

    /**
     * Only the current history item is examined. With no back history the activity finishes.
     */
    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            WebBackForwardList forwardList = webView.copyBackForwardList();
            WebHistoryItem currentItem = forwardList.getCurrentItem();
            int currentIndex = forwardList.getCurrentIndex();
            int size = forwardList.getSize();

            String oUrl = currentItem.getOriginalUrl();
            String url = currentItem.getUrl();
            // 商城页返回时直接关闭页面
            if (url != null && url.startsWith(ServiceUrlConfig.getH5Url() + "mall4h5/#/?")) {
                ActivityUtils.finishActivity(this);
            } else if (oUrl != null && oUrl.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                // 微信H5支付页返回时回到商城页
                String homeUrl = ServiceUrlConfig.getH5Url();
                homeUrl += "mall4h5/#/?ostype=ANDROID&token=";
                homeUrl += TokenStore.getToken();
                webView.loadUrl(homeUrl);
            } else {
                webView.goBack();
            }
        } else {
            ActivityUtils.finishActivity(this);
        }
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent, stopped, has JavaScript disabled and its
            // history cleared, and only then destroyed. super.onDestroy runs last.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WebView timer pause and resume apply to all WebViews in the process, not only this one.
        webView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onCloseButtonClick() {
        ActivityUtils.finishActivity(this);
    }

    @Override
    public void onNativeCall(String methodName, String json) {

    }

    @Override
    public void onNativeCallBatch(List<JsCallBean> list) {

    }

    @Override
    public void onNativeRequest(int type, String url, String jsCallback) {
        // Types 3 and 5 show the close button. Type 33 hides it and records the url and pageReady.
        // Any other type shows it only when a jsCallback is given.
        if (type == 3 || type == 5) {
            showCloseButton = true;
        } else if (type == 33) {
            showCloseButton = false;
            currentUrl = url;
            pageReady = true;
        } else {
            if (!TextUtils.isEmpty(jsCallback)) {
                showCloseButton = true;
            }
        }
        // Any non-empty jsCallback replaces callbackName whatever the type, then routing goes to
        // PageRouter with the unchanged type and url.
        if (!TextUtils.isEmpty(jsCallback)) {
            callbackName = jsCallback;
        }
        PageRouter.navigate(this, type, url);
    }

    @Override
    public void onTitleReceived(String title) {
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        try {
            JSONObject json;
            // sensorsBean is serialized with Gson and parsed back into a JSONObject so the $title
            // and $screen_name keys can be added. A JSONException from parsing or put is caught,
            // and the title is still applied.
            if (sensorsBean != null) {
                String jsonStr = GsonHelper.getInstance().toJson(sensorsBean);
                JSONObject jsonObject = new JSONObject(jsonStr);
                json = jsonObject;
            } else {
                json = new JSONObject();
            }
            json.put("$title", title);
            json.put("$screen_name", BaseWebActivity.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The title bar always receives the raw title, empty or not; setTitle above runs only for
        // a non-empty one.
        getTitleBar().setTitle(title);
    }

    /**
     * 显示关闭按钮, tel: 链接调起拨号
     */
    @Override
    public void onUrlIntercepted(String url) {
        // Any intercepted URL shows the close button. For tel: URLs, the text after the
        // four-character prefix is dialled, e.g. tel:123 dials 123.
        getTitleBar().setCloseButtonVisible(true);
        if (StringUtils.isNotEmpty(url) && url.startsWith("tel:")) {
            PhoneUtils.callPhone(this, url.substring(4, url.length()));
        }
    }

    @Override
    public void onUploadCallback(ValueCallback<Uri> callback) {

    }

    @Override
    public void onFileChooser(ValueCallback<Uri[]> uploadCallback) {
    }

    @Override
    public void onLoadStarted() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded first, so they are processed even when no upload is pending.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (uploadCallback == null && uploadCallbackArray == null) {
            return;
        }

        // On cancel or failure, each pending callback receives null and is cleared, which releases
        // the WebView's file chooser.
        if (resultCode != Activity.RESULT_OK) {
            if (uploadCallbackArray != null) {
                uploadCallbackArray.onReceiveValue(null);
                uploadCallbackArray = null;
            }
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
            return;
        }
        if (requestCode == REQUEST_CODE_CAPTURE) {
            // The data URI is preferred. If there is none and the captured file exists, a file URI
            // for cameraImagePath is used instead.
            Uri result = (data == null || data.getData() == null) ? null : data.getData();
            if (result == null && fileExists(cameraImagePath)) {
                result = Uri.fromFile(new File(cameraImagePath));
            }
            if (uploadCallbackArray != null) {
                uploadCallbackArray.onReceiveValue(new Uri[]{result});
                uploadCallbackArray = null;
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        } else if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            // The array callback goes through handleFileChooserResult, which also reads
            // multi-selection ClipData; the single callback gets the data URI.
            Uri result = data == null ? null : data.getData();

            if (uploadCallbackArray != null) {
                handleFileChooserResult(data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    /**
     * @param requestCode  为申请权限时传入的 requestCode
     * @param permissions  permission数组
     * @param grantResults 申请结果数组，里面都是int类型
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            // An empty results array, as when the request is interrupted, counts as a denial.
            boolean hasPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (hasPermission) {
                // Re-entering openCamera now passes its permission check and launches the capture.
                openCamera();
            } else {
                if (uploadCallbackArray != null) {
                    uploadCallbackArray.onReceiveValue(null);
                    uploadCallbackArray = null;
                }
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                }
                ToastUtils.show(this, getString(R.string.permission_camera));
            }
        }
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    public void openCamera() {
        // Without permission, it only requests it and returns; onRequestPermissionsResult calls
        // back in when the permission is granted.
        boolean hasPermission = PermissionUtils2.hasCameraPermission();
        if (!hasPermission) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CODE_CAMERA_PERMISSION);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Capture starts only when external storage is mounted; otherwise the method returns
            // without launching anything.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The file name is fixed, so each capture overwrites the previous upload.jpg.
                File file = new File(CacheManager.getInstance().getCacheDir(), "upload.jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                cameraImagePath = file.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(this, "com.ps.recycling2c.fileprovider", file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    Uri uri = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
                startActivityForResult(intent, REQUEST_CODE_CAPTURE);
            }
        }
    }

    /**
     * A null path makes the File constructor throw, which is caught and reported as false, e.g.
     * when openCamera has not yet set cameraImagePath.
     */
    public static boolean fileExists(String path) {
        try {
            if (!new File(path).exists()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(Intent data) {
        // Null data delivers a null array. ClipData yields one URI per selected item, but a
        // non-null data string then replaces them with its single URI. uploadCallbackArray must be
        // non-null on entry and is always cleared afterwards.
        Uri[] results = null;
        if (data != null) {
            final String dataString = data.getDataString();
            final ClipData clipData = data.getClipData();

            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    results[i] = clipData.getItemAt(i).getUri();
                }
            }
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        uploadCallbackArray.onReceiveValue(results);
        uploadCallbackArray = null;
    }

    protected static class WebActivityConstants {
        public static final int MODE_NONE = 0;
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;
    }

    /**
     * Called from onLoadError when one has been registered through setCloseCallback.
     */
    public interface CloseCallback {
        void onClose();
    }
}
