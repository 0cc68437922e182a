package com.ps.recycling2c.frameworkmodule.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.code.analytics.tracker.ActivityResultTracker;
import com.code.tool.networkmodule.utils.IoUtils;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.LogUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.UrlUtil;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.widget.TitleBar;
import com.pay.PayHelper;
import com.ps.recycling2c.frameworkmodule.R;
import com.ps.recycling2c.frameworkmodule.bean.ShareParam;
import com.ps.recycling2c.frameworkmodule.helper.PageRouter;
import com.ps.recycling2c.frameworkmodule.helper.TokenStore;
import com.ps.recycling2c.frameworkmodule.sensors.bean.MktBrowseSensorsBean;
import com.ps.recycling2c.frameworkmodule.widget.SharePanel;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.support.SupportChatHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AgreementWebActivity extends BaseWebActivity implements TitleBar.OnRightButtonClickListener {

    /**
     * Query key. A value of "1" loads the page through loadWebUrl instead of reloadUrl, and during
     * an outside jump it selects buildUrl's true flag.
     */
    private static final String WITHOUT_PARAMS_KEY = "withoutXhgParams";
    /**
     * Query key. A value of "1" hands the URL to an external VIEW handler and closes this activity
     * instead of loading the page here.
     */
    private static final String OUTSIDE_JUMP_KEY = "xhg_outside_jump";
    /**
     * Set when a picker button is pressed, so the dismiss that follows leaves the pending upload
     * callback alone. That same dismiss resets it.
     */
    private boolean pickerChosen = false;


    /**
     * openUrl goes into the url argument and title into the title argument of openWithParams,
     * whose own parameter order is title first, then URL.
     */
    public static void openWithSensors(Activity activity, String openUrl, String title,
                                       MktBrowseSensorsBean sensorsBean) {
        openWithParams(activity, title, openUrl, "", sensorsBean, false);
    }


    public static void openWithParams(Activity activity, String title, String url, String phone,
                                      MktBrowseSensorsBean sensorsBean, boolean isTransition) {
        // The second check catches strings such as "   ", which are not empty but hold only
        // whitespace; nothing is opened for them.
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(url.trim())) {
            return;
        }
        if (!TextUtils.isEmpty(url) && (url.startsWith("xhg://native?") || url.startsWith("XHG://native?"))) {
            PageRouter.handleUri(activity, url);
            return;
        }
        Intent intent = new Intent(activity, AgreementWebActivity.class);
        intent.putExtra("Web_Title", title);
        intent.putExtra("Web_Url", url);
        intent.putExtra("phone_number", phone);
        intent.putExtra("sensor_bean", sensorsBean);
        // isTransition is passed straight to ActivityUtils.startActivity; openPageWithFlag
        // supplies its isClose value here.
        ActivityUtils.startActivity(activity, intent, isTransition);
    }

    /**
     * Activity contexts go through openPage and its blank-URL check. Other contexts start the page
     * directly with an empty title, as a new task.
     */
    public static void openUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url) && (url.startsWith("xhg://native?") || url.startsWith("XHG://native?"))) {
            PageRouter.handleUri(context, url);
            return;
        }
        if (context instanceof Activity) {
            openPage((Activity) context, url);
            return;
        }
        Intent intent = new Intent(context, AgreementWebActivity.class);
        intent.putExtra("Web_Title", "");
        intent.putExtra("Web_Url", url);
        ActivityUtils.startNewTaskActivity(context, intent);
    }

    public static void openPage(Activity activity, String url) {
        openPageWithTitle(activity, url, "");
    }

    public static void openPageWithTitle(Activity activity, String url, String title) {
        openWithParams(activity, title, url, "", null, false);
    }

    public static void openPageWithFlag(Activity activity, String url, boolean isClose) {
        openWithParams(activity, "", url, "", null, isClose);
    }

    public static void openPageWithPhone(Activity activity, String title, String url, String phone) {
        openWithParams(activity, "", url, phone, null, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields are read before initPage because every later step parses its query flags
        // from currentUrl.
        currentUrl = getIntent().getStringExtra("Web_Url");
        if (!TextUtils.isEmpty(currentUrl)) {
            // The URL is trimmed so surrounding spaces do not reach the flag parsing and loading
            // that follow.
            currentUrl = currentUrl.trim();
        }
        phoneNumber = getIntent().getStringExtra("phone_number");
        sensorsBean = (MktBrowseSensorsBean) getIntent().getSerializableExtra("sensor_bean");
        initPage();
    }

    /**
     * Does nothing until the user is logged in and the page has sent initShareData. The panel is
     * built once and reused, but the share title is refreshed from the title bar on every tap.
     */
    @Override
    public void onRightButtonClick() {
        if (!LoginChecker.getInstance().isLoggedIn()) return;
        if (shareParam == null) return;
        shareParam.setShareTitle(getTitleBar().getTitle());
        if (sharePanel == null) {
            sharePanel = new SharePanel(this, shareParam, getTitleContent());
        }
        sharePanel.showPanel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultTracker.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 处理H5页面的调用.
     */
    @Override
    public void onNativeCall(String methodName, String param) {
        super.onNativeCall(methodName, param);
        if ("initShareData".equals(methodName)) {
            if (StringUtils.isEmpty(param)) {
                return;
            }
            // The payload may arrive URL-encoded. If decoding fails, the raw string is parsed as
            // JSON instead.
            String jsonStr = param;
            try {
                jsonStr = URLDecoder.decode(jsonStr, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            shareParam = GsonHelper.getInstance().fromJson(jsonStr, ShareParam.class);
            // The share button is hidden when there is no URL or the JSON did not parse. It is
            // shown only when isShowShareButton is true; a false value leaves the button as it
            // was.
            if (StringUtils.isEmpty(currentUrl) || shareParam == null) {
                getTitleBar().setShowRightImageButton(false);
                return;
            }
            if (!shareParam.isShowShareButton()) return;
            getTitleBar().setShowRightImageButton(true);
        } else if ("openCustomerService".equals(methodName)) {
            SupportChatHelper.startChat(AgreementWebActivity.this, "");
        }
    }

    /**
     * Returns the query value for key, or "0" when it is missing or blank, so callers can compare
     * against "1" safely; for example, "a?x=1" gives "1" for x and "0" for y.
     */
    private String getParamOrDefault(String url, String key) {
        String result = UrlUtil.getParam(url, key);
        if (StringUtils.isBlank(result)) {
            result = "0";
        }
        return result;
    }

    private void initPage() {
        // With no network, the page shows the error view with a visible title bar and loads
        // nothing. Tapping the error view later retries through onExceptionAllViewClick.
        if (!IoUtils.isNetworkAvailable(getApplicationContext())) {
            setupCommonStatusBar();
            setTitleBarVisible(true);
            showErrorStatus(ResourceUtils.getString2(R.string.string_no_wifi), R.drawable.icon_no_wifi);
            setupErrorHandler();
            return;
        }
        if (getParamOrDefault(currentUrl, OUTSIDE_JUMP_KEY).equals("1")) {
            handleOutsideJump();
        } else {
            loadContent();
        }
        // The close callback is registered on every path that keeps this activity open.
        setupErrorHandler();
    }

    private void loadContent() {
        if (getParamOrDefault(currentUrl, WITHOUT_PARAMS_KEY).equals("1")) {
            loadWithoutParams();
        } else {
            initTitle();
        }
    }

    private void handleOutsideJump() {
        // buildUrl gets its true flag only when withoutXhgParams is also "1". The result then
        // leaves this app via getUrlSeparator.
        String param = getParamOrDefault(currentUrl, WITHOUT_PARAMS_KEY);
        String url = buildUrl(currentUrl, false, 0);
        if (param.equals("1")) {
            url = buildUrl(currentUrl, true, 0);
        }
        getUrlSeparator(url);
    }

    /**
     * Values of xhg-hide-titlebar: 1 hides the title bar over the common status bar; 2 hides it
     * behind a transparent immersive status bar. Any other value, including a missing one, shows
     * the title bar with a share button wired to onRightButtonClick.
     */
    private void setupTitleBar() {
        // All '#' characters are removed before the parameter is looked up. status is a base-class
        // field, so the value stays visible to it.
        status = StringUtils.parseInt(UrlUtil.getParam(currentUrl.replace("#", ""), "xhg-hide-titlebar"));
        if (status == 1) {
            setupCommonStatusBar();
            setTitleBarVisible(false);
        } else if (status == 2) {
            setTitleBarVisible(false);
            setImmersiveStatusBar(false, getResources().getColor(R.color.transparent), false);
        } else {
            setupCommonStatusBar();
            setTitleBarVisible(true);
            getTitleBar().setRightImageButtonDrawable(R.drawable.icon_share);
            getTitleBar().setOnRightButtonClickListener(this);
        }
    }

    /**
     * This is the normal load path, and retries from the error view run it too. A login-gated page
     * with no token routes to login and finishes; otherwise the title bar is configured and
     * currentUrl is loaded through reloadUrl.
     */
    public void initTitle() {
        String needLogin = UrlUtil.getParam(currentUrl.replace("#", ""), "xhg-need-login");
        if (checkLoginRequired(needLogin)) {
            finish();
            return;
        }
        setupTitleBar();
        reloadUrl(currentUrl);
    }

    private void loadWithoutParams() {
        setupTitleBar();
        loadWebUrl(currentUrl, 0);
    }

    /**
     * Hands url to whichever app handles ACTION_VIEW, then finishes so no empty web page stays on
     * the back stack.
     */
    private void getUrlSeparator(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
        finish();
    }

    /**
     * Returns true only when the flag is "1" and no token is stored. In that case it has already
     * called PageRouter.navigate with 3 and currentUrl. An empty flag or an existing token always
     * lets loading continue.
     */
    private boolean checkLoginRequired(String needLogin) {
        if (TextUtils.isEmpty(needLogin)) return false;
        if (!TextUtils.isEmpty(TokenStore.getToken())) return false;
        if ("1".equals(needLogin)) {
            PageRouter.navigate(AgreementWebActivity.this, 3, currentUrl);
            return true;
        }
        return false;
    }

    /**
     * On close, the page is replaced by the load-failed error view and the title bar is forced
     * visible, so the user can still leave or tap to retry.
     */
    public void setupErrorHandler() {
        setCloseCallback(new CloseCallback() {
            @Override
            public void onClose() {
                setTitleBarVisible(true);
                showErrorStatus(ResourceUtils.getString2(R.string.string_load_wifi_error),
                        R.drawable.icon_load_failed);
            }
        });
    }

    /**
     * A retry goes straight to initTitle. It skips the network check and the outside-jump and
     * withoutXhgParams branches.
     */
    @Override
    public void onExceptionAllViewClick() {
        super.onExceptionAllViewClick();
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showCloseButton and pageReady belong to the base class. Each is cleared before acting,
        // so it fires once per time it is set. showCloseButton reopens currentUrl with the
        // transition flag set to true.
        if (showCloseButton) {
            showCloseButton = false;
            openPageWithFlag(AgreementWebActivity.this, currentUrl, true);
        }
        if (pageReady) {
            pageReady = false;
            // Once the page is ready, the stored token is passed to the page's transmitTokenToH5
            // function. Nothing is sent when there is no token.
            if (!TextUtils.isEmpty(TokenStore.getToken())) {
                evaluateJs("transmitTokenToH5('" + TokenStore.getToken() + "')");
            }
        }
    }


    /**
     * Offers camera or gallery for a pending file request from the page. Dismissing without a
     * choice, by back or by tapping outside, answers every pending callback with null so the
     * page's request is completed with no file.
     */
    private void showImagePickerDialog() {
        final SimpleMsgDialog dialog = new SimpleMsgDialog(AgreementWebActivity.this);
        dialog.addOnlyMessageView(getString(R.string.string_get_image_tip));
        dialog.addYesAndNoButton(getString(R.string.string_get_image_with_camera), getString(R.string.string_get_image_with_gallery));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onDialogButtonClick(SimpleMsgDialog dlg, int which, Object extra) {
                // Set before dismiss, so the dismiss listener leaves the callback for openCamera
                // or pickImage to answer.
                pickerChosen = true;
                if (which == SimpleMsgDialog.ID_BUTTON_YES) {
                    dlg.dismiss();
                    openCamera();
                } else if (which == SimpleMsgDialog.ID_BUTTON_NO) {
                    dlg.dismiss();
                    pickImage();
                }
                return false;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (pickerChosen) {
                    pickerChosen = false;
                    return;
                }
                // Both callback styles are checked because either onFileChooser or
                // onUploadCallback may have stored one.
                if (uploadCallbackArray != null) {
                    uploadCallbackArray.onReceiveValue(null);
                    uploadCallbackArray = null;
                }
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // The callback is stored before the dialog opens, so both the dismiss listener and the
        // picker result can reach it.
        uploadCallbackArray = filePathCallback;
        showImagePickerDialog();
    }

    @Override
    public void onUploadCallback(ValueCallback<Uri> filePathCallback) {
        uploadCallback = filePathCallback;
        showImagePickerDialog();
    }

    @Override
    protected void onDestroy() {
        // The share panel is released before the base teardown runs.
        if (sharePanel != null) {
            sharePanel.destroy();
            sharePanel = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNativeRequest(int action, String param, String callbackName) {
        // When logged out, every request is dropped, including those the base class would handle.
        // Actions 108 and 107 are handled here; everything else goes to the base class.
        if (!LoginChecker.getInstance().isLoggedIn()) return;
        if (action == 108) {
            startWechatPay(param);
        } else if (action == 107) {
            startAlipay(param);
        } else {
            super.onNativeRequest(action, param, callbackName);
        }
    }

    private void startAlipay(String param) {
        // Both callbacks report to the page with payWay 2. a sends "0" with the success text and b
        // sends "1" with the failure text; code, msg and finalResult are ignored.
        com.alipay.a_2.a(this, param, new com.alipay.a_2.b() {
            @Override
            public void a(String code, String msg, String finalResult) {
                invokePayCallback(2, "0", ResourceUtils.getString2(R.string.pay_success));
            }

            @Override
            public void b(String code, String msg, String finalResult) {
                invokePayCallback(2, "1", ResourceUtils.getString2(R.string.pay_failure));
            }
        });
    }

    /**
     * The outcome reaches the page only through onEventMainThread, which reports it with payWay 1.
     */
    private void startWechatPay(String param) {
        PayHelper.pay(this, param);
    }

    /**
     * Calls the page's payCallBackFun with payWay, a message of "0" for success or "1" for
     * failure, and a display tip, for example payCallBackFun('1','0', 'success text'). Skipped
     * once the activity is finishing.
     */
    private void invokePayCallback(int payWay, String message, String tip) {
        if (!isFinishing()) {
            String js = "payCallBackFun('" + payWay + "','" + message + "', '" + tip + "')";
            evaluateJs(js);
            LogUtils.log("xhg_Wxpay", "调用payCallBackFun('" + message + "','" + tip + "')");
        }
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        // For this key, message.data must be an Integer: 0 means success and any other value means
        // failure.
        if (message.key.equals("KEY_WX_PAY_RESULT")) {
            int result = (Integer) message.data;
            if (result == 0) {
                invokePayCallback(1, "0", ResourceUtils.getString2(R.string.pay_success));
            } else {
                invokePayCallback(1, "1", ResourceUtils.getString2(R.string.pay_failure));
            }
        }
    }

    /**
     * Set only by initShareData and read when the share button is tapped.
     */
    public ShareParam shareParam;
    /**
     * Filled from the phone_number extra in onCreate.
     */
    public String phoneNumber;
    private SharePanel sharePanel;
}
