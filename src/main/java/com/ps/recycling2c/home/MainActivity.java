/*
 * Runs the app's main screen: changes in the bottom tab group call switchFragment, which creates
 * one fragment per tab on first use and shows or hides them in a single container, while the mall
 * tab opens a web page instead. Launch intents, later intents and an event-bus message are mapped
 * by handleIntent onto a tab, and for the order tab onto a pending sub-tab index that
 * switchFragment applies once. On creation the screen also shows a full-screen ad and asks for
 * location, phone-state and storage permissions. Medal and level popups open HomePopActivity over
 * a blurred snapshot of this screen, and onResume hides that snapshot again.
 */
package com.ps.recycling2c.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.LogUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.util.permission.PermissionCallback;
import com.code.tool.utilsmodule.util.permission.PermissionUtils2;
import com.ps.recycling2c.R;
import com.ps.recycling2c.ads.BaseAdsCallBack;
import com.ps.recycling2c.ads.helper.FullScreenAdsAdapter;
import com.ps.recycling2c.angcyo.util.RUtils;
import com.ps.recycling2c.bean.LevelInfo;
import com.ps.recycling2c.bean.MedalInfo;
import com.ps.recycling2c.bean.UserProfile;
import com.ps.recycling2c.bean.resp.AdvertiseResp;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseHomeFragment;
import com.ps.recycling2c.frameworkmodule.helper.AppInitializer;
import com.ps.recycling2c.frameworkmodule.helper.PageRouter;
import com.ps.recycling2c.frameworkmodule.helper.ServiceUrlConfig;
import com.ps.recycling2c.frameworkmodule.update.UpdateHelper;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.home.fragment.DiscoverFragment2;
import com.ps.recycling2c.home.fragment.HomeFragment;
import com.ps.recycling2c.home.fragment.OrderFragment;
import com.ps.recycling2c.home.fragment.ProfileFragment;
import com.ps.recycling2c.home.fragment.ResultCallback;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.qrc.QrCodeActivity;
import com.ps.recycling2c.splash.SplashActivity;
import com.ps.recycling2c.util.AppConfig;
import com.ps.recycling2c.util.BlurUtil;
import com.ps.recycling2c.util.HostConfigDialogUtil;
import com.ps.recycling2c.util.PermissionDialogUtil;
import com.ps.recycling2c.util.ShareUtils;
import com.ps.recycling2c.widget.radiobtn.TabRadioButton;
import com.ps.recycling2c.widget.radiobtn.TabRadioGroup;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@skin.support.annotation.Skinable
public class MainActivity extends BaseActivity implements PermissionCallback {
    @BindView(R.id.rg_main_bottom)
    TabRadioGroup rgMainBottom;
    @BindView(R.id.ads_full_screen)
    RelativeLayout mAdsLay;
    /**
     * Each fragment is created the first time its tab is chosen and then reused for the life of
     * the activity.
     */
    private BaseHomeFragment homeFragment, discoverFragment, orderFragment, extraFragment, profileFragment;
    /**
     * The fragment currently shown; switchFragment reads it as the previous fragment so it can
     * hide it.
     */
    private BaseHomeFragment currentFragment;
    private FullScreenAdsAdapter adsAdapter;
    /**
     * -1 means no pending order sub-tab; handleIntent sets 0 to 3, and switchFragment applies the
     * value and resets it when the order tab is shown.
     */
    private int pendingOrderPage = -1;
    private Handler handler = new Handler();
    /**
     * Starts true; requestRequiredPermissions can set it to false, after which requests go to the
     * app settings page instead of the system prompt, and nothing in this class sets it back.
     */
    private boolean permissionRequestEnabled = true;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main_layout;
    }

    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString2(R.string.app_name);
    }

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.home_blur_mask)
    View homeBlurMask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarVisible(false);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), false);
        // A static flag, so the update check runs once per process, not each time this activity is
        // created.
        if (!UpdateHelper.apkReady) {
            UpdateHelper.checkUpdate(this);
            UpdateHelper.apkReady = true;
        }
        // When the activity is recreated from saved state, the fragments the manager restored are
        // removed and the app is sent to SplashActivity.
        if (savedInstanceState != null) {
            clearFragments();
            ActivityUtils.startActivity(MainActivity.this, SplashActivity.class, true);
        }
        // Selecting a new tab switches fragments; tapping the tab that is already selected asks
        // the current fragment to refresh instead.
        rgMainBottom.setOnCheckedChangeListener(new TabRadioGroup.OnGroupCheckedChangeListener() {
            @Override
            public void onCheckedChanged(TabRadioGroup radioGroup, int checkedId) {
                switchFragment(checkedId);
            }

            @Override
            public void onReselected(TabRadioGroup radioGroup, int checkedId) {
                if (currentFragment != null) {
                    currentFragment.onRefresh2();
                }
            }
        });
        // Home is shown first, so currentFragment is set before handleIntent may move to another
        // tab.
        switchFragment(R.id.rb_main_page);
        handleIntent(getIntent());
        showFullScreenAds();
        checkPermissions();

    }


    private void checkPermissions() {
        // Only fine location and external storage are checked here, but if either is missing the
        // full set of four permissions is requested.
        int coarseLocPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int wrsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (coarseLocPermission != PackageManager.PERMISSION_GRANTED || wrsPermission != PackageManager.PERMISSION_GRANTED) {
            requestRequiredPermissions(true);
        }
    }


    private void requestRequiredPermissions(boolean firstRequest) {
        // checkPermissions passes true, so the prompt is always shown there; on a later call on
        // Marshmallow or newer, a missing rationale for READ_PHONE_STATE turns the prompt off for
        // good.
        if (!firstRequest && PermissionUtils2.isMarshmallowOrLater() && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            permissionRequestEnabled = false;
        }
        if (permissionRequestEnabled) {
            // Request code 8 is used both for this prompt and for the settings-page fallback.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
        } else {
            PermissionUtils2.openAppSettings(this, 8);
        }
    }

    @Override
    @Subscribe
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        // The event data is cast to int, so it must be an Integer; only the real-name type is
        // acted on.
        if (message.key.equals("switch_fragment_real_name")) {
            int type = (int) message.data;
            if (type == PageRouter.RouteType.REAL_NAME_FRAGMENT) {
                // The extra is written into the activity's own intent, so handleIntent routes to
                // the order tab with sub-tab 2, and the extra stays on that intent afterwards.
                Intent intentTmp = getIntent();
                intentTmp.putExtra("main_page_type", type);
                handleIntent(intentTmp);
                EventPoster.post("KEY_EVENT_KITCHEN_WASTE_ORDER");
            }

        }
    }

    private void showFullScreenAds() {
        adsAdapter = new FullScreenAdsAdapter(this);
        // A failure hides the ad container; the load-succeeded and load-failed callbacks do
        // nothing.
        adsAdapter.setCallBack(new BaseAdsCallBack() {
            @Override
            public void onFailure(Exception e, int code) {
                mAdsLay.setVisibility(View.GONE);
            }

            @Override
            public <T> void onAdLoadSucceeded(T o, int code) {

            }

            @Override
            public <T> void onAdLoadFailed(T o, int code) {

            }
        });
        adsAdapter.showAds(mAdsLay);
    }

    private void clearFragments() {
        // All fragments are removed in one transaction, and each one's onDestroy is called
        // directly.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            ft.remove(fragment);
            fragment.onDestroy();
        }
        // An empty transaction is not committed; state loss is allowed because this runs while the
        // activity is being recreated.
        if (!RUtils.isListEmpty(fragments)) {
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the blurred mask that showMedal or showLevel made visible before opening
        // HomePopActivity.
        if (homeBlurMask != null)
            homeBlurMask.setVisibility(View.GONE);
    }

    /**
     * Created on first use by any of the three methods below, then dismissed and released in
     * onDestroy.
     */
    private LocationPermissionHelper locationHelper;

    public void showLocationPermissionDialog() {
        if (locationHelper == null) {
            locationHelper = new LocationPermissionHelper(this);
        }
        // If location is already granted, any permission dialog still open is dismissed instead of
        // showing a new one.
        if (!locationHelper.hasLocationPermission()) {
            locationHelper.showPermissionDialog();
        } else {
            locationHelper.dismissDialog();
        }
    }

    /**
     * 显示获取用户地址权限的弹窗
     */
    public void showPermissionDialog(ResultCallback callback, String type) {
        if (locationHelper == null) {
            locationHelper = new LocationPermissionHelper(this);
        }
        if (!locationHelper.hasLocationPermission()) {
            locationHelper.showPermissionDialog(callback, type);
        } else {
            locationHelper.dismissDialog();
        }
    }

    public LocationPermissionHelper getLocationHelper() {
        if (locationHelper == null) {
            locationHelper = new LocationPermissionHelper(this);
        }
        return locationHelper;
    }

    private SimpleMsgDialog permissionDialog;

    @Override
    public void onPermissionPass() {
        refreshLocation();
    }

    @Override
    public void onPermissionDeny(List<String> permissions, List<String> permanentDeniedPermissions) {
        // Shows one toast for each permission denied for good; location is then refreshed anyway,
        // since fine location may still be granted.
        if (permanentDeniedPermissions != null && permanentDeniedPermissions.size() > 0) {
            for (String permanentDeniedPermission : permanentDeniedPermissions) {
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permanentDeniedPermission)) {
                    ToastUtils.show(this, "您的定位权限拒绝了");
                } else if (Manifest.permission.READ_PHONE_STATE.equals(permanentDeniedPermission)) {
                    ToastUtils.show(this, "您的存储权限拒绝了");
                }
                Log.e("----", "--onPermissionDeny----" + permanentDeniedPermission);
            }
        }
        refreshLocation();
    }

    private void refreshLocation() {
        // The refresh_location event is posted only when fine location is granted, whichever
        // callback led here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            EventPoster.post("refresh_location");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Android delivers empty arrays when a request is cancelled, so those results are ignored.
        if (permissions == null || permissions.length <= 0 || grantResults == null || grantResults.length <= 0) {
            return;
        }
        // Only request code 7 is handled, and only its first result: a denial with no rationale
        // opens the settings page, and any other denial dismisses the permission dialog.
        if (requestCode == 7) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PermissionUtils2.openAppSettings(this, 7);
                } else {
                    if (permissionDialog != null) {
                        permissionDialog.dismiss();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity here; AppInitializer.initApp
        // handles it instead.
        AppInitializer.initApp(this);
    }

    private void switchFragment(int key) {
        // The mall tab opens a web page and leaves currentFragment unchanged, so the fragment that
        // was shown before stays visible.
        if (key == R.id.rb_mall_page) {
            Log.d("cxm", ServiceUrlConfig.getH5Url() + "mall4h5/#/?ostype=ANDROID");
            AgreementWebActivity.openPageWithPhone(this, "商城首页", ServiceUrlConfig.getH5Url() + "mall4h5/#/?ostype=ANDROID", AppConfig.getInstance().getServicePhone());
        } else {
            // Remembers the outgoing fragment so the same transaction can hide it.
            BaseHomeFragment fragment = currentFragment;
            switch (key) {
                case R.id.rb_main_page:
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                    }
                    currentFragment = homeFragment;
                    break;
                case R.id.rb_discover_page:
                    if (discoverFragment == null) {
                        discoverFragment = new DiscoverFragment2();
                    }
                    currentFragment = discoverFragment;
                    AnalyticsTracker.trackTypedClick("公益首页", "", "");
                    break;
                case R.id.rb_order_page:
                    if (orderFragment == null) {
                        orderFragment = new OrderFragment();
                    }
                    currentFragment = orderFragment;
                    // The pending sub-tab is applied only when the order tab is shown, then
                    // cleared so a later manual tap does not select it again.
                    if (pendingOrderPage > -1) {
                        LogUtils.debug("orderPageIndex=[" + pendingOrderPage + "]");
                        ((OrderFragment) orderFragment).selectTab(pendingOrderPage);
                        pendingOrderPage = -1;//处理完毕后，pendingOrderPage置为-1
                    }
                    AnalyticsTracker.trackTypedClick("订单首页", "", "");
                    break;
                case R.id.rb_profile_page:
                    if (profileFragment == null) {
                        profileFragment = new ProfileFragment();
                    }
                    currentFragment = profileFragment;
                    AnalyticsTracker.trackTypedClick("我的首页", "", "");
                    break;
            }

            if (currentFragment != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // The tag is the fragment's simple class name. On the first visit to the order tab
                // no fragment tagged OrderFragment exists and the fragment is not added, so it is
                // added; on later visits it is only shown.
                Fragment fragmentTmp = getSupportFragmentManager().findFragmentByTag(currentFragment.getClass().getSimpleName());
                if (fragment != null) {
                    fragmentTransaction.hide(fragment);
                }
                if (fragmentTmp == null && !currentFragment.isAdded()) {
                    fragmentTransaction.add(R.id.fl_container, currentFragment, currentFragment.getClass().getSimpleName()).commitAllowingStateLoss();
                } else {
                    fragmentTransaction.show(currentFragment).commitAllowingStateLoss();
                }
            }
        }
    }

    void openQrScanner() {
        // Four gates run in order: the login checker, an active session (otherwise the phone check
        // starts), camera availability (otherwise a dialog is shown) and finally the scanner
        // screen.
        if (!LoginChecker.getInstance().check()) {
            return;
        }

        if (!UserSession.getInstance().isLoggedIn()) {
            UserSession.startCheckPhone(this, true, true);
            return;
        }

        if (!PermissionUtils2.isCameraAvailable()) {
            PermissionDialogUtil.showCameraPermissionDialog(this);
            return;
        }

        ActivityUtils.startActivity(this, QrCodeActivity.class, false);
    }

    boolean showHostConfigDialog() {
        if (!"release".equalsIgnoreCase("release")) {
            HostConfigDialogUtil.showConfigDialog(this, null);
            return true;
        }
        return false;
    }

    public void hideBlurMask() {
        homeBlurMask.setAnimation(null);
        homeBlurMask.setVisibility(View.GONE);
    }


    /**
     * Takes a snapshot of the root view and blurs it as the mask background, then opens
     * HomePopActivity with no transition and fades the mask in over 500 ms. It returns false when
     * the activity is finishing or no snapshot could be made.
     */
    public boolean showMedal(MedalInfo medal, UserProfile userProfile, boolean multipleUnlocked) {
        if (!isFinishing()) {
            Bitmap bitmap = ShareUtils.getDrawingCacheBitmap(getRootView());
            if (bitmap == null) {
                return false;
            }
            Drawable d = BlurUtil.blur(bitmap, this);
            homeBlurMask.setBackgroundDrawable(d);

            Intent intent = new Intent(this, HomePopActivity.class);
            intent.putExtra("medalInfo", medal);
            intent.putExtra("user", userProfile);
            // Passes the multipleUnlocked flag to HomePopActivity under the multiMedal extra.
            intent.putExtra("multiMedal", multipleUnlocked);
            ActivityUtils.startActivity(this, intent, false);
            overridePendingTransition(0, 0);
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(500);
            homeBlurMask.setAnimation(animation);
            homeBlurMask.setVisibility(View.VISIBLE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same blur-and-open sequence as showMedal, but passes level info instead of a medal.
     */
    public boolean showLevel(LevelInfo levelInfo, UserProfile userProfile) {
        if (!isFinishing()) {
            Bitmap bitmap = ShareUtils.getDrawingCacheBitmap(getRootView());
            if (bitmap == null) {
                return false;
            }
            Drawable d = BlurUtil.blur(bitmap, this);
            homeBlurMask.setBackgroundDrawable(d);

            Intent intent = new Intent(this, HomePopActivity.class);
            intent.putExtra("levelInfo", levelInfo);
            intent.putExtra("user", userProfile);
            ActivityUtils.startActivity(this, intent, false);
            overridePendingTransition(0, 0);
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(500);
            homeBlurMask.setAnimation(animation);
            homeBlurMask.setVisibility(View.VISIBLE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens HomeAdvertisementActivity with the ad under the ad_info extra and no transition, and
     * returns false in every case.
     */
    public boolean showAdvertisement(AdvertiseResp resp) {
        Intent intent = new Intent(this, HomeAdvertisementActivity.class);
        intent.putExtra("ad_info", resp);
        ActivityUtils.startActivity(this, intent, false);
        overridePendingTransition(0, 0);
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Maps main_page_type to a tab: 2 is home, 14 discover, 10, 22, 25 and 26 the order tab
        // with sub-tabs 0 to 3, 15 the mall web page and 4 profile. The sub-tab index is set
        // before select() so the tab switch that follows can read it.
        if (intent != null) {
            try {
                int pageType = intent.getIntExtra("main_page_type", -1);
                if (pageType == PageRouter.RouteType.MAIN_PAGE_2) {
                    TabRadioButton rbMainPage = rgMainBottom.findViewById(R.id.rb_main_page);
                    rbMainPage.select();
                } else if (pageType == PageRouter.RouteType.MAIN_PAGE_14) {
                    TabRadioButton rbMenuShop = rgMainBottom.findViewById(R.id.rb_discover_page);
                    rbMenuShop.select();
                } else if (pageType == PageRouter.RouteType.MAIN_PAGE_10) {
                    pendingOrderPage = 0;
                    TabRadioButton rbMenuOrder = rgMainBottom.findViewById(R.id.rb_order_page);
                    rbMenuOrder.select();
                } else if (pageType == PageRouter.RouteType.MAIN_PAGE_22) {
                    pendingOrderPage = 1;
                    TabRadioButton rbMenuProfile = rgMainBottom.findViewById(R.id.rb_order_page);
                    rbMenuProfile.select();
                } else if (pageType == PageRouter.RouteType.REAL_NAME_FRAGMENT || pageType == 25) {
                    pendingOrderPage = 2;
                    TabRadioButton rbMenuProfile = rgMainBottom.findViewById(R.id.rb_order_page);
                    rbMenuProfile.select();
                } else if (pageType == PageRouter.RouteType.MAIN_PAGE_26 || pageType == 26) {
                    pendingOrderPage = 3;
                    TabRadioButton rbMenuProfile = rgMainBottom.findViewById(R.id.rb_order_page);
                    rbMenuProfile.select();
                } else if (pageType == PageRouter.RouteType.MAIN_PAGE_15) {//跳到商城-H5
                    Log.d("cxm", ServiceUrlConfig.getH5Url() + "mall4h5/#/?ostype=ANDROID");
                    AgreementWebActivity.openPageWithPhone(this, "商城", ServiceUrlConfig.getH5Url() + "mall4h5/#/?ostype=ANDROID", AppConfig.getInstance().getServicePhone());
                } else if (pageType == PageRouter.RouteType.MAIN_PAGE_4) {
                    TabRadioButton rbMenuProfile = rgMainBottom.findViewById(R.id.rb_profile_page);
                    rbMenuProfile.select();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The ad adapter and the location dialog are released before the base class is torn down.
        if (adsAdapter != null) {
            adsAdapter.onDestroy();
            adsAdapter = null;
        }
        if (locationHelper != null) {
            locationHelper.dismissDialog();
            locationHelper = null;
        }
        super.onDestroy();

    }
}
