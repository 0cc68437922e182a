/*
 * Runs a camera QR scanner screen and routes each decoded text by its content. In binding mode
 * (scan type 1) it returns the raw text to the caller. Otherwise it reads URL parameters from
 * texts that contain a fixed host string, then calls the bag-scan or kitchen-order presenter,
 * opens a payment or device-success screen, or shows a dialog. A connectivity receiver registered
 * in onCreate and unregistered in onDestroy switches decoding and the offline tip. resultHandled
 * lets each scan be handled once; onResume and every showDialog button press clear it, and the
 * rescan buttons rebuild the reader view through startCamera.
 */
package com.ps.recycling2c.qrc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.qrcmodule.ScreenMetrics;
import com.code.tool.qrcmodule.scanner.QRCodeReaderView;
import com.code.tool.qrcmodule.scanner.ViewfinderView;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ScreenUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.UrlUtil;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.util.preference.SharePreferenceUtil;
import com.google.zxing.ResultPoint;
import com.ps.recycling2c.NetworkChangedReceiver;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.OpenHouseResultResp;
import com.ps.recycling2c.bean.resp.RecycleBagScanResp;
import com.ps.recycling2c.contract.RecycleBagScanView;
import com.ps.recycling2c.presenter.RecycleBagScanPresenter;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.helper.PageRouter;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.home.fragment.kitchen.KitchenOrderContract;
import com.ps.recycling2c.home.fragment.kitchen.KitchenOrderPresenter;
import com.ps.recycling2c.pay.PaymentActivity;
import com.ps.recycling2c.util.PhoneCallHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 云回收扫描二维码
 */
public class QrCodeActivity extends BaseActivity implements
        QRCodeReaderView.OnQRCodeReadListener, RecycleBagScanView.RecycleBagScanPresenter
        , KitchenOrderContract.KitchenOrderView {

    /**
     * Extra key under which the scanned deviceId is handed to QrCodeScannerSuccessActivity.
     */
    public static final String QRC_RESULT = "qrc_result";

    @BindView(R.id.qrc_read_view_layout)
    FrameLayout mRootLayout;
    @BindView(R.id.view_find)
    ViewfinderView mViewFind;
    @BindView(R.id.scanner_tip_text_view)
    TextView mTipTextView;
    @BindView(R.id.tv_no_internet_tips)
    TextView mNoInternetTips;
    /**
     * Created in code rather than bound from the layout; startCamera builds and replaces it, and
     * the network callback and onDestroy reach it through this field.
     */
    private QRCodeReaderView qrCodeReaderView;
    //扫描类型
    private int scanType = 0;
    //网络监听
    private NetworkChangedReceiver networkReceiver;
    /**
     * Button-layout codes for showDialog; each code picks both the buttons shown and what each
     * button does in the shared click listener. They are plain ints compared with ==.
     */
    private static class DialogType {

        public static int CLOSE_TYPE = 0;
        public static int RESCAN_TYPE = 1;
        public static int SERVICE_TYPE = 2;
        public static int CONFIRM_TYPE = 3;

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qr_code_layout;
    }

    @Override
    protected String getTitleContent() {
        return getString(R.string.qr_code_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caller-set mode: 1 means a binding scan that hands back the raw text; any other value,
        // including the default 0, takes the URL routing path in onQRCodeRead.
        scanType = getIntent().getIntExtra("xhg_scan_type", 0);
        initViews();
        // initViews runs first, so qrCodeReaderView already exists when this receiver's callback
        // calls setQRDecodingEnabled without a null check.
        networkReceiver = new NetworkChangedReceiver(value -> updateNetworkState(value));
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * 更新界面（显示网络未连接；显示扫描框等等...）
     */
    private void updateNetworkState(int value) {
        // Only -1, 0 and 1 have an effect: -1 shows the offline tip and stops decoding, 0 and 1
        // both count as connected, and any other value leaves the screen unchanged.
        switch (value) {
            case -1://网络已断开
                //显示网络未连接
                mNoInternetTips.setVisibility(View.VISIBLE);
                //禁止扫描
                qrCodeReaderView.setQRDecodingEnabled(false);
                break;
            case 0:
            case 1://网络已连接
                //隐藏网络未连接
                mNoInternetTips.setVisibility(View.GONE);
                //打开扫描
                qrCodeReaderView.setQRDecodingEnabled(true);
                break;
            default:
                break;
        }
    }

    private void initViews() {
        // startCamera, called from here, adds the reader view to mRootLayout before the tip views
        // below are positioned.
        setImmersiveStatusBar(false, getResources().getColor(R.color.transparent), false);
        setupHideTitleBar();
        startCamera();
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mTipTextView.getLayoutParams();
        // Places the tip under a span of initMetrics*2/3 centred at mid-screen, using
        // left-to-right integer division. For example, with screen height 1920 and initMetrics
        // 1080: 1920/2 = 960, and 1080*2 = 2160, /3 = 720, /2 = 360, so the margin is 1320 plus
        // the space_10 pixel size.
        layoutParams2.topMargin = ScreenUtils.getScreenHeight() / 2
                + ScreenMetrics.initMetrics(this) * 2 / 3 / 2 + ResourceUtils.getDimensionPixelSize2(R.dimen.space_10);
        mTipTextView.setLayoutParams(layoutParams2);

        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) mNoInternetTips.getLayoutParams();
        // Same span measured upwards. With the same numbers, 960 - 720/3 = 960 - 240 = 720, which
        // puts the offline tip a third of the span above centre.
        layoutParams3.topMargin = ScreenUtils.getScreenHeight() / 2
                - ScreenMetrics.initMetrics(this) * 2 / 3 / 3;
        mNoInternetTips.setLayoutParams(layoutParams3);
    }

    /**
     * 是否处理结果
     */
    private boolean resultHandled = false;

    /**
     * 开启相机哦。
     */
    private void startCamera() {
        // The first call builds the reader view full size and centred in mRootLayout, hands its
        // camera manager to the viewfinder, and starts the camera. A later call releases the
        // current view's camera, removes the view, drops the reference and re-enters, so the
        // first branch builds a new view.
        if (qrCodeReaderView == null) {
            qrCodeReaderView = new QRCodeReaderView(this);
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            mRootLayout.addView(qrCodeReaderView, params);
            // Decoding starts enabled; updateNetworkState may turn it off later when connectivity
            // drops.
            qrCodeReaderView.setQRDecodingEnabled(true);
            qrCodeReaderView.setAutoFocusInterval(1000L);
            qrCodeReaderView.setTorchEnabled(true);
            qrCodeReaderView.setFrontCamera();
            qrCodeReaderView.setBackCamera();
            // The viewfinder draws from the reader's camera manager, so it is re-linked every time
            // a new reader view is built.
            mViewFind.setCameraManager(qrCodeReaderView.getCameraManager());
            qrCodeReaderView.setOnQRCodeReadListener(this);
            qrCodeReaderView.startCamera();
        } else {
            qrCodeReaderView.restartCamera();
            mRootLayout.removeView(qrCodeReaderView);
            qrCodeReaderView = null;
            startCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen re-arms result handling, so the next decoded text is processed
        // again.
        resultHandled = false;
    }

    @Override
    protected void onDestroy() {
        if (qrCodeReaderView != null) {
            qrCodeReaderView.stopCamera();
        }
        // Pairs with registerReceiver in onCreate. Unregistering a receiver that was never
        // registered throws, so the two calls must stay matched.
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    @Override
    public void onQRCodeRead(String text, ResultPoint[] points) {
        // The camera stops on every read, including a duplicate one, so no more frames arrive
        // until startCamera rebuilds the view.
        if (qrCodeReaderView != null) {
            qrCodeReaderView.stopCamera();
        }
        // The reader can deliver another result before the stop takes effect; this flag drops any
        // result after the first.
        if (resultHandled) {
            // already handled, don't continue
            return;
        }
        resultHandled = true;
        QrScanLauncher.vibrate2(this);
        //机器人绑定 扫码
        if (this.scanType == 1) {
            // In binding mode an empty text gets the rescan dialog. Any other text is returned
            // unparsed under xhg_scan_result with RESULT_OK, and the screen closes.
            if (StringUtils.isEmpty(text)) {
                //展示无结果
                showDialog(ResourceUtils.getString2(R.string.camera_not_recognized)
                        , ResourceUtils.getString2(R.string.string_machine_is_un_know)
                        , DialogType.RESCAN_TYPE);
            } else {
                //返回Text
                setResult(Activity.RESULT_OK, getIntent().putExtra("xhg_scan_result", text));
                finish();
            }
            // Returning here keeps binding-mode texts out of the URL routing below.
            return;
        }
        // Only texts containing the fixed host are parsed; anything else, including empty text,
        // reaches the final else and gets the rescan dialog. The xhgtype parameter picks the
        // branch: for example, xhgtype=2012&info=abc sends abc to showScanCode.
        if (!StringUtils.isEmpty(text) && text.contains("www.recycling.example")) {
            String type = UrlUtil.getParam(text, "xhgtype");
            if ("2011".equals(type) ||
                    "2012".equals(type) ||
                    "2014".equals(type) ||
                    "2013".equals(type)
            ) {
                //扫描废料袋
                String info = UrlUtil.getParam(text, "info");
                try {
                    showLoading();
                    // The presenter is created lazily on first use and reused for later scans; the
                    // activity is passed in as its view.
                    if (recycleBagPresenter == null) {
                        recycleBagPresenter = new RecycleBagScanPresenter(this);
                    }
                    // The loader is hidden here only when something in the try block throws; in
                    // that case the rescan dialog is shown instead.
                    recycleBagPresenter.showScanCode(info);
                } catch (Exception e) {
                    showDialog(ResourceUtils.getString2(R.string.camera_not_recognized)
                            , ResourceUtils.getString2(R.string.string_recycle_bag_is_un_know)
                            , DialogType.RESCAN_TYPE);
                    stopLoading();
                }
            } else if ("2050".equals(type)) {
                //扫描售卖机垃圾袋
                String info = UrlUtil.getParam(text, "info");
                try {
                    showLoading();
                    if (recycleBagPresenter == null) {
                        recycleBagPresenter = new RecycleBagScanPresenter(this);
                    }
                    // Type 2050 requests bag info rather than a scan code; showScanResult checks
                    // for that same bag type.
                    recycleBagPresenter.showBagInfo(info);
                } catch (Exception e) {
                    showDialog(ResourceUtils.getString2(R.string.camera_not_recognized)
                            , ResourceUtils.getString2(R.string.string_recycle_bag_is_un_know)
                            , DialogType.RESCAN_TYPE);
                    stopLoading();
                }
            } else if ("2040".equals(type)) {
                //扫描废料袋
                String info = UrlUtil.getParam(text, "info");
                try {
                    showLoading();
                    if (recycleBagPresenter == null) {
                        recycleBagPresenter = new RecycleBagScanPresenter(this);
                    }
                    // Type 2040 takes the same showScanCode path as types 2011 to 2014.
                    recycleBagPresenter.showScanCode(info);
                } catch (Exception e) {
                    showDialog(ResourceUtils.getString2(R.string.camera_not_recognized)
                            , ResourceUtils.getString2(R.string.string_recycle_bag_is_un_know)
                            , DialogType.RESCAN_TYPE);
                    stopLoading();
                }
            } else if ("1".equals(type)) {
                /*是厨房订单的*/
                try {
                    showLoading();
                    // The uid and info parameters go to createOrder; the result comes back through
                    // onSuccess or onOrderResult.
                    String uid = UrlUtil.getParam(text, "uid");
                    String msg = UrlUtil.getParam(text, "info");
                    if (kitchenPresenter == null) {
                        kitchenPresenter = new KitchenOrderPresenter(this);
                    }
                    kitchenPresenter.createOrder(uid, msg);
                } catch (Exception e) {
                    showDialog(ResourceUtils.getString2(R.string.camera_not_recognized)
                            , ResourceUtils.getString2(R.string.string_machine_is_un_know)
                            , DialogType.RESCAN_TYPE);
                    stopLoading();
                }
            } else if ("1".equals(UrlUtil.getParam(text, "qrType"))) {
                /*门店支付*/
                try {
                    // Reached only when xhgtype matched none of the branches above and qrType is
                    // 1; merchantId is converted to an int and passed as extra_store_id to the
                    // payment screen.
                    String merchantIdStr = UrlUtil.getParam(text, "merchantId");
                    Intent i = new Intent(this, PaymentActivity.class);
                    i.putExtra("extra_store_id", StringUtils.toInt(merchantIdStr));
                    ActivityUtils.startActivity(this, i, true);
                } catch (Exception e) {
                    showDialog(ResourceUtils.getString2(R.string.camera_not_recognized)
                            , ResourceUtils.getString2(R.string.string_machine_is_un_know)
                            , DialogType.RESCAN_TYPE);
                }

            } else {
                //是设备的
                if (text.contains("login.html")) {
                    // Qr login
                    showDialog(null, ResourceUtils.getString2(R.string.string_machine_is_unused), DialogType.CLOSE_TYPE);
                } else {
                    // A device text that is not a login page must carry a deviceId, or it falls to
                    // the dialogs further down.
                    String deviceId = UrlUtil.getParam(text, "deviceId");
                    if (!StringUtils.isEmpty(deviceId)) {
                        String modelType = UrlUtil.getParam(text, "modelType");
                        // Account user type comes from preferences and defaults to 1 when unset.
                        // It must not agree with modelType: modelType 1 with user type 1, or any
                        // other modelType with a user type other than 1, shows the service dialog
                        // and stops. For example, modelType 1 with user type 2 goes on to the
                        // success screen.
                        int uType = SharePreferenceUtil.getInt("PREF_ACCOUNT_USER_TYPE", 1);

                        if ("1".equals(modelType)) {
                            if (uType == 1) {
                                //工厂
                                showDialog(null, ResourceUtils.getString2(R.string.camera_scan_factory_type), DialogType.SERVICE_TYPE);
                                return;
                            }
                        } else {
                            if (uType != 1) {
                                //测试用户
                                showDialog(null, ResourceUtils.getString2(R.string.camera_scan_testing_user_type), DialogType.SERVICE_TYPE);
                                return;
                            }
                        }
                        // Once the type checks pass, the deviceId goes to the success screen under
                        // QRC_RESULT.
                        Intent intent = new Intent(this, QrCodeScannerSuccessActivity.class);
                        intent.putExtra(QRC_RESULT, deviceId);
                        ActivityUtils.startActivity(this, intent, true, false);
                    } else {
                        // With no deviceId, a text naming download.html gets an untitled download
                        // message, and anything else gets the unknown-machine message; both
                        // dialogs offer a rescan.
                        if (!text.contains("download.html")) {
                            showDialog(ResourceUtils.getString2(R.string.camera_not_recognized)
                                    , ResourceUtils.getString2(R.string.string_machine_is_un_know)
                                    , DialogType.RESCAN_TYPE);
                        } else {
                            showDialog(null, ResourceUtils.getString2(R.string.camera_scan_download_type)
                                    , DialogType.RESCAN_TYPE);
                        }
                    }
                }
            }
        } else {
            //展示无结果
            showDialog(ResourceUtils.getString2(R.string.camera_not_recognized)
                    , ResourceUtils.getString2(R.string.string_machine_is_un_know)
                    , DialogType.RESCAN_TYPE);
        }

    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        // Closes the scanner when the app reports it has gone to the background.
        if (message.key.equals("app_is_background")) {
            ActivityUtils.finishActivity(this);
        }
    }

    @OnClick({R.id.scanner_back_button})
    void handleOnClickBackButton() {
        ActivityUtils.finishActivity(this);
    }

    /**
     * Title and message are each added only when non-empty. With both, the dialog gets a title and
     * a message; with one, the single-part variant; with neither, only buttons.
     */
    private void showDialog(String hint, String msg, final int type) {
        SimpleMsgDialog dialog = new SimpleMsgDialog(this);
        if (!TextUtils.isEmpty(hint) && !TextUtils.isEmpty(msg)) {
            dialog.addTitle(hint);
            dialog.addMessageView(msg);
        } else if (!TextUtils.isEmpty(hint)) {
            dialog.addOnlyTitle(hint);
        } else if (!TextUtils.isEmpty(msg)) {
            dialog.addOnlyMessageView(msg);
        }
        // RESCAN_TYPE shows back-home (yes) and rescan (no); SERVICE_TYPE shows customer-service
        // and close; CONFIRM_TYPE shows yes and cancel; CLOSE_TYPE shows a single button reported
        // as NO.
        if (type == DialogType.CLOSE_TYPE) {
            dialog.addSingleNormalButton(ResourceUtils.getString2(R.string.camera_close)
                    , SimpleMsgDialog.ID_BUTTON_NO);
        } else if (type == DialogType.RESCAN_TYPE) {
            dialog.addYesAndNoButton(ResourceUtils.getString2(R.string.camera_back_home)
                    , ResourceUtils.getString2(R.string.camera_rescan));
        } else if (type == DialogType.SERVICE_TYPE) {
            dialog.addYesAndNoButton(ResourceUtils.getString2(R.string.camera_connect_customer_service)
                    , ResourceUtils.getString2(R.string.camera_close));
        } else if (type == DialogType.CONFIRM_TYPE) {
            dialog.addYesAndNoButton(ResourceUtils.getString2(R.string.yes)
                    , ResourceUtils.getString2(R.string.cancel));
        }
        // The dialog cannot be dismissed by the back key or an outside tap, so one of its buttons
        // is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Every press clears resultHandled before acting. YES calls the service phone for
        // SERVICE_TYPE, rescans for CONFIRM_TYPE and closes the screen otherwise. NO rescans for
        // RESCAN_TYPE and closes otherwise, so CLOSE_TYPE's single button closes the screen.
        dialog.setOnDialogButtonClickListener((dialog1, which, callbackData) -> {
            resultHandled = false;
            if (which == SimpleMsgDialog.ID_BUTTON_YES) {
                if (type == DialogType.SERVICE_TYPE) {
                    PhoneCallHelper.callServicePhone(QrCodeActivity.this);
                } else if (type == DialogType.CONFIRM_TYPE) {
                    startCamera();//再次开始扫描
                } else {
                    ActivityUtils.finishActivity(QrCodeActivity.this);
                }
            } else if (which == SimpleMsgDialog.ID_BUTTON_NO) {
                if (type == DialogType.RESCAN_TYPE) {
                    startCamera();//再次开始扫描
                } else {
                    ActivityUtils.finishActivity(QrCodeActivity.this);
                }
            }
            dialog1.dismiss();
            return false;
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1000 is handled. If the first result is a grant, the service phone is
        // dialled; a denial or an empty result array shows a toast and closes the screen.
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhoneCallHelper.dialServicePhone(QrCodeActivity.this);
            } else {
                // Permission Denied
                ToastUtils.show(getApplicationContext(), getString(R.string.string_permission_cancel));
                ActivityUtils.finishActivity(QrCodeActivity.this);
            }
        }
    }

    /*****************废料袋*********************/

    KitchenOrderContract kitchenPresenter;
    /**
     * Both presenters are created lazily in onQRCodeRead, the first time their branch is hit.
     */
    RecycleBagScanView recycleBagPresenter;

    @Override
    public void scanBag(String bagType, String bagCode, String bagCompay) {

    }


    @Override
    public void onSuccess() {
        // Kitchen order created: posts an event asking for the real-name fragment, then closes the
        // scanner.
        stopLoading();
        ToastUtils.show(this, "创建厨余订单成功.", 5000);
        EventMessage msg = new EventMessage("switch_fragment_real_name", PageRouter.RouteType.REAL_NAME_FRAGMENT);
        EventBus.getDefault().post(msg);
        finish();
    }

    /**
     * Any order failure, whatever its state or message, shows the generic unknown-machine rescan
     * dialog.
     */
    @Override
    public void onOrderResult(String state, String message) {
        stopLoading();
        showDialog(ResourceUtils.getString2(R.string.camera_not_recognized)
                , ResourceUtils.getString2(R.string.string_machine_is_un_know)
                , DialogType.RESCAN_TYPE);
    }

    @Override
    public void showLoading() {
        // The loader is cancelable, so the user can dismiss it while a presenter call is still
        // running.
        LoadingUtils.showCancelableLoading(this);
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    @Override
    public void showScanResult(RecycleBagScanResp resp) {
        // Bag type 2050 is handled before the flag checks. It opens the purchase page, or shows a
        // toast when there is no URL, and closes the screen in both cases. A null response skips
        // every branch and does nothing.
        if (null != resp && resp.getBagType() == Integer.parseInt("2050")) {
            if (TextUtils.isEmpty(resp.getBagUrl())) {
                ToastUtils.show(this, "暂无售卖机垃圾袋购买地址~");
            } else {
                // The suffix is appended as-is with '&'; for example, p?id=7 becomes
                // p?id=7&xhg-hide-titlebar=1.
                AgreementWebActivity.openUrl(this, resp.getBagUrl() + "&xhg-hide-titlebar=1");
            }
            finish();
        } else if (resp != null) {
            // Flag 1 with no reason opens the purchase page straight away. With a reason, it first
            // asks: yes opens the page and leaves the scanner open, cancel closes it.
            if (resp.getFlag() == 1) {
                if (StringUtils.isEmpty(resp.getReason())) {
                    AgreementWebActivity.openUrl(getContext(), resp.getBagUrl() + "&xhg-hide-titlebar=1");
                } else {
                    SimpleMsgDialog dialog = new SimpleMsgDialog(getContext());
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.addTitle(resp.getFlagDesc());
                    dialog.addMessageView(resp.getReason());
                    dialog.addYesAndNoButton(ResourceUtils.getString2(R.string.yes_buy), ResourceUtils.getString2(R.string.cancel));
                    dialog.setOnDialogButtonClickListener((dialog1, which, callbackData) -> {
                        if (which == SimpleMsgDialog.ID_BUTTON_YES) {
                            AgreementWebActivity.openUrl(getContext(), resp.getBagUrl() + "&xhg-hide-titlebar=1");
                        } else {
                            ActivityUtils.finishActivity(QrCodeActivity.this);
                        }
                        dialog1.dismiss();
                        return false;
                    });
                    dialog.show();
                }
            } else if (resp.getFlag() == 2) {
                // Flags 2 and 4 build the same info dialog, whose single button closes the
                // scanner.
                SimpleMsgDialog dialog = new SimpleMsgDialog(getContext());
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.addTitle(resp.getFlagDesc());
                dialog.addMessageView(resp.getReason());
                dialog.addSingleNormalButton(ResourceUtils.getString2(R.string.yes), SimpleMsgDialog.ID_BUTTON_YES);
                dialog.setOnDialogButtonClickListener((dialog1, which, callbackData) -> {
                    ActivityUtils.finishActivity(QrCodeActivity.this);
                    dialog1.dismiss();
                    return false;
                });
                dialog.show();
            } else if (resp.getFlag() == 3) {
                // Flag 3 reuses the shared confirm dialog: yes rebuilds the camera to rescan,
                // cancel closes the screen.
                showDialog(ResourceUtils.getString2(R.string.common_dialog_bind_faild_title), resp.getReason(), DialogType.CONFIRM_TYPE);
            } else if (resp.getFlag() == 4) {
                SimpleMsgDialog dialog = new SimpleMsgDialog(getContext());
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.addTitle(resp.getFlagDesc());
                dialog.addMessageView(resp.getReason());
                dialog.addSingleNormalButton(ResourceUtils.getString2(R.string.yes), SimpleMsgDialog.ID_BUTTON_YES);
                dialog.setOnDialogButtonClickListener((dialog1, which, callbackData) -> {
                    ActivityUtils.finishActivity(QrCodeActivity.this);
                    dialog1.dismiss();
                    return false;
                });
                dialog.show();

            }
        }
    }

    @Override
    public void openHouse(String state, String message) {
        stopLoading();
        // Uses the same confirm layout as flag 3, with the presenter's message as the body.
        showDialog(ResourceUtils.getString2(R.string.common_dialog_bind_faild_title), message, DialogType.CONFIRM_TYPE);
    }

    @Override
    public void showOpenHouse(OpenHouseResultResp resp, String orderId) {
        // Codes 0 and 1 show the server's result text and close the screen; 3 shows a success
        // toast and closes; 2 schedules a re-query; any other code does nothing.
        switch (resp.getCode()) {
            case 0:
            case 1:
                ToastUtils.show(this, resp.getResult());
                finish();
                break;
            case 2:
                // 1秒后重新查询，最多5次
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs one to five each increment the count and re-query through
                        // clearScan. A sixth code-2 reply finds the count at 5 and shows the
                        // failure toast instead.
                        if (retryCount >= 5) {
                            showScanFailed();
                            return;
                        } else {
                            retryCount++;
                        }

                        recycleBagPresenter.clearScan();
                    }
                }, 1000L);
                break;
            case 3:
                ToastUtils.show(this, "扫码成功.");
                finish();
                break;
            default:
                break;
        }
    }

    private void showScanFailed() {
        ToastUtils.show(this, "扫码失败.");
        finish();
    }

    private void doNothing() {
    }

    /**
     * Counts delayed retries across all code-2 replies for the life of this activity; nothing here
     * resets it.
     */
    private int retryCount = 0;

    @Override
    public Context getContext() {
        // Hands the activity itself to presenters and dialogs as their Context.
        return this;
    }

}
