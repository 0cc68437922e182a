/*
 * Drives the home screen: a location fix leads to the home data request for that area and
 * coordinates, which in turn may lead to a machine detail request, and each result is pushed to
 * the view. The fields firstLocate, locating and locationResult decide whether a fix triggers a
 * full home reload or only the machine detail request. After the first location outcome, the
 * presenter fetches the splash ad once and sends one analytics location report. The remaining
 * requests (house QR code, area open check, instead-rubbish display, urgent call) are independent.
 * Two of them share view methods and are told apart by the flag constants, while levelHelper
 * handles the medal, level and newcomer popups.
 */
package com.ps.recycling2c.presenter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.ListUtils;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.api.CallOrderUrgentTask;
import com.ps.recycling2c.api.HomeDataRequest;
import com.ps.recycling2c.api.InsteadRubbishShowTask;
import com.ps.recycling2c.api.MachineDetailByAreaRequest;
import com.ps.recycling2c.api.QueryAreaIsOpenTask;
import com.ps.recycling2c.api.SplashAdTask;
import com.ps.recycling2c.api.UserHouseQrcodeTask;
import com.ps.recycling2c.bean.HomeDataBean;
import com.ps.recycling2c.bean.LevelInfo;
import com.ps.recycling2c.bean.SplashAdBean;
import com.ps.recycling2c.bean.req.HomeReq;
import com.ps.recycling2c.bean.req.NotParamReq;
import com.ps.recycling2c.bean.req.QueryAreaIsOpenReq;
import com.ps.recycling2c.bean.resp.HomeDataResp;
import com.ps.recycling2c.bean.resp.InsteadRubbishShowResp;
import com.ps.recycling2c.bean.resp.MachineDetailResp;
import com.ps.recycling2c.bean.resp.QueryAreaIsOpenResp;
import com.ps.recycling2c.bean.resp.SplashAdResp;
import com.ps.recycling2c.bean.resp.UserHouseQrcodeResp;
import com.ps.recycling2c.contract.HomeView;
import com.ps.recycling2c.contract.ShareView;
import com.ps.recycling2c.converter.HomeDataConverter;
import com.ps.recycling2c.converter.SplashAdMapper;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.home.presenter.HomePopPresenter;
import com.ps.recycling2c.util.LocationCallback;
import com.ps.recycling2c.util.LocationHelper;
import com.ps.recycling2c.util.LocationResult;

/**
 * @类描述:首页presenter
 */

public class HomePresenter extends BaseViewPresenter<HomeView.HomePresenter, HomeDataConverter> implements HomeView, LocationCallback {

    /**
     * 获取住户二维码标识
     */
    public static final String GET_HOUSE_QRCODE_FLAG = "FLAG_GET_HOUSE_QRCODE";
    /**
     * 提交紧急呼叫
     */
    public static final String SUBMIT_ORDER_URGENT_FLAG = "FLAG_SUBMIT_ORDER_URGENT";
    private HomeDataRequest homeDataTask;
    private MachineDetailByAreaRequest machineDetailTask;

    private HomePopPresenter levelHelper;
    private SplashAdTask splashAdTask;
    private HomeReq homeReq;
    private UserHouseQrcodeTask qrcodeTask;
    private QueryAreaIsOpenTask areaOpenTask;
    private InsteadRubbishShowTask insteadRubbishTask;
    private CallOrderUrgentTask submitOrderTask;

    /**
     * Stays true until the first non-null location result arrives; isLocationOpen returns it.
     */
    private boolean firstLocate = true; // 是否首次定位
    /**
     * When true at the moment a fix arrives, onLocationResult only requests the machine detail
     * instead of reloading the home data. It is cleared after every fix and every location error.
     */
    private boolean locating = false; // 是否主动定位
    /**
     * Makes sure the analytics initialize report is sent at most once per presenter.
     */
    private boolean initReported = false;
    private LocationResult locationResult;
    private LocationHelper locationHelper;

    /**
     * Set right after the first splash ad request is started and never reset, so that request is
     * made at most once per presenter.
     */
    private boolean splashAdRequested = false;

    public HomePresenter(HomeView.HomePresenter presenter) {
        super(presenter, new HomeDataConverter());
        levelHelper = new HomePopPresenter(presenter);
        locationHelper = new LocationHelper(this);
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void onDestroy2() {
        if (levelHelper != null) levelHelper.cancelRequests();
        if (machineDetailTask != null) machineDetailTask.cancel();
        if (homeDataTask != null) homeDataTask.cancel();
        if (splashAdTask != null) splashAdTask.cancel();
    }

    @Override
    public void loadHome() {
        // Setting locating first means the resulting fix only refreshes the machine detail. If the
        // fix comes back null, onLocationResult calls this method again, which starts a new
        // location attempt.
        locating = true;
        locationHelper.startLocation(view.getContext());
    }

    @Override
    public void refreshHome() {
        // Leaves locating as it is, so with locating false the resulting fix reloads the full home
        // data through showHomeDialog.
        locationHelper.startLocation(view.getContext());
    }

    @Override
    public void loadBanner() {

    }

    @Override
    public void loadMedal() {
        // With no fix yet, the request uses an empty area code and "0","0" coordinates; the
        // success handler then skips the machine detail request and calls onHomeRefresh.
        if (locationResult != null) {
            showHomeDialog(locationResult.areaCode, locationResult.lat, locationResult.lon);
        } else {
            showHomeDialog("", "0", "0");
        }
    }

    @Override
    public void showLocation(LocationResult result, int userLocation) {
        locationResult = result;
        if (userLocation == 0) {
            loadMedal();
        } else if (userLocation == 1) {
            locating = true;
        }
        onLocationResult(result);
    }

    @Override
    public void showHomeDialog(final String areaCode, final String lat, final String lon) {
        // Both homeReq and homeDataTask are replaced on every call, so onDestroy2 cancels only the
        // most recent home request.
        homeReq = new HomeReq();
        homeReq.latitude = lat;
        homeReq.longitude = lon;
        homeReq.areaCode = areaCode;
        homeDataTask = new HomeDataRequest(homeReq);
        homeDataTask.execute(new ConvertingCallback<HomeDataResp, HomeDataBean>() {
            @Override
            public void onConverted(HomeDataBean result) {
                // A null converted result is sent down the failure path with code
                // "native_common_error", so the default icons and banners are still shown.
                if (result == null) {
                    shouldProcess("", "native_common_error", null);
                    return;
                }
                view.onLoadStarted();

                view.showBannerList(result.getBannerList());

                view.showBannerTabs(result.getCenterBannerList());

                view.showMachine(result.getCurrentMachine());

                view.showHomeError(result.getUserMoney());

                view.onHomeTip(result.getUserBagCount());

                view.fetchHomeMessage(result.getUserRecycleCount(), result.getUserTotalIncome());

                // Caches the coin balance in preferences through saveCurrentCoin.
                saveCurrentCoin(result.getUserMoney());

                // An empty or null order list leaves the notice list untouched.
                if (ListUtils.isNotEmpty(result.getOrderList()))
                    view.showNoticeList(result.getOrderList());

                // The second argument is true for server data and false when the built-in defaults
                // are used in place of a null list.
                if (result.getIconInfoDTOList() != null)
                    view.showIconList(result.getIconInfoDTOList(), true);
                else
                    view.showIconList(HomeDataBean.getDefaultIconList(), false);

                if (result.getActivityBannerLists() != null)
                    view.showActivityBanners(result.getActivityBannerLists(), true);
                else
                    view.showActivityBanners(HomeDataBean.getDefaultActivityBannerList(), false);

                // Medal and level loading is handed to levelHelper only when the response flags
                // it.
                if (result.isUpgradeOrMedal()) levelHelper.loadMedalAndLevel();

                // Machine detail is requested only if a fix with a non-empty area code exists and
                // neither coordinate passed in is the string "0". For example, the "0","0" call
                // from loadMedal or onLocationError falls through to onHomeRefresh.
                if (locationResult != null &&
                        !TextUtils.isEmpty(locationResult.areaCode) &&
                        !"0".equals(lat) && !"0".equals(lon)) {
                    showHomeBanner(locationResult.areaCode, lat, lon);
                } else {
                    view.onHomeRefresh();
                }
            }

            @Override
            public HomeDataBean convert(HomeDataResp response) {
                // Conversion is delegated to model.
                return model.convert(response);

            }

            @Override
            public boolean shouldProcess(String msg, String code, Object response) {
                // On failure the defaults are shown and the error goes to fetchNotice, then the
                // same machine detail check runs. If that check fails, the code
                // "NATIVE_RESPONSE_E23000" is routed to fetchLocation instead of onHomeRefresh.
                view.showIconList(HomeDataBean.getDefaultIconList(),false);
                view.showActivityBanners(HomeDataBean.getDefaultActivityBannerList(), false);
                view.fetchNotice(code, msg);
                if (locationResult != null &&
                        !TextUtils.isEmpty(locationResult.areaCode) &&
                        !"0".equals(lat) && !"0".equals(lon)) {
                    showHomeBanner(locationResult.areaCode, lat, lon);
                } else if ("NATIVE_RESPONSE_E23000".equals(code)) {
                    view.fetchLocation(code, msg);
                } else {
                    view.onHomeRefresh();
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    /**
     * 保存金币数
     */
    private void saveCurrentCoin(String userMoney) {
        // An empty balance is not written, so the previously stored value stays in place.
        if (!TextUtils.isEmpty(userMoney))
            SpUtil.putString2("PREF_CURRENT_COIN", userMoney);
    }


    @Override
    public void showHomeBanner(String areaCode, String lat, String lon) {
        // The constructor takes longitude before latitude, the reverse of this method's parameter
        // order.
        machineDetailTask = new MachineDetailByAreaRequest(areaCode, lon, lat);
        machineDetailTask.execute(new ResponseCallback<MachineDetailResp>() {
            @Override
            public void onSuccess(MachineDetailResp response) {
                view.showMachineDetail(response);
            }

            @Override
            public boolean shouldProcess(String message, String code, Object response) {
                // Any machine detail failure is reported through fetchLocation.
                view.fetchLocation(code, message);
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    @Override
    public void loadLocation() {
        if (levelHelper != null) levelHelper.showNewerPop();
    }

    @Override
    public void loadLevel() {
        levelHelper.loadBadgeImage();
    }

    @Override
    public void showLevel(LevelInfo levelInfo) {
        if (levelHelper != null) levelHelper.setLevel(levelInfo);
    }

    @Override
    public void onLocationResult(LocationResult result) {
        // A null result restarts location through loadHome, which sets locating, so the next fix
        // only refreshes the machine detail.
        locationResult = result;
        if (locationResult == null) {
            loadHome();
            return;
        }
        // Only the first non-null fix or location error reaches analytics.
        reportLocation(locationResult.lon, locationResult.lat, locationResult.mark);

        if (firstLocate) {
            firstLocate = false;
        }
        // In the locating branch, an empty area code means no request is made for the screen.
        // Otherwise the full home data is reloaded.
        if (locating) {
            if (!TextUtils.isEmpty(result.areaCode)) {
                showHomeBanner(result.areaCode, result.lat, result.lon);
            }
        } else {
            showHomeDialog(result.areaCode, result.lat, result.lon);
        }
        // Cleared so that a later fix, for example after refreshHome, reloads the full home data.
        locating = false;

        // Only the first location outcome actually requests the splash ad, because of the guard in
        // loadSplashAd.
        loadSplashAd();

        if (view != null) view.showCurrentLocation(locationResult);
    }

    @Override
    public void onLocationError(int code, String msg) {
        // Clearing locationResult makes the following home request fall into the no-location case.
        locating = false;
        locationResult = null;

        // Sends empty coordinates to analytics, but only if nothing has been reported yet.
        reportLocation("", "", "");
        // Code 4 is reported through fetchLocation with "-1" and an empty message, and any other
        // code triggers onHomeRefresh. In both cases home data is then loaded without area or
        // coordinates.
        if (code == 4) {
            view.fetchLocation("-1", "");
        } else {
            view.onHomeRefresh();
        }
        showHomeDialog("", "0", "0");
        loadSplashAd();
    }

    @Override
    public boolean isLoggedIn() {
        // True only when ACCESS_FINE_LOCATION is granted for the view's context.
        int status = ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        return status == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isLocationOpen() {
        return firstLocate;
    }

    private void loadSplashAd() {
        // The flag is set after execute regardless of the outcome, so a failed splash ad request
        // is never retried by this presenter.
        if (splashAdRequested) return;

        splashAdTask = new SplashAdTask();
        splashAdTask.execute(new ConvertingCallback<SplashAdResp, SplashAdBean>() {
            @Override
            public void onConverted(SplashAdBean result) {
                // A null info leaves the stored ad unchanged. Empty content clears it. Otherwise
                // the info is stored as JSON and its image is preloaded.
                ShareView.ShareInfo info = result.getSplashAdInfo();
                if (info != null) {
                    if (TextUtils.isEmpty(info.content)) {
                        SpUtil.putString2("PREF_SPLASH_AD", "");
                    } else {
                        SpUtil.putString2("PREF_SPLASH_AD", GsonHelper.getInstance().toJson(info));
                        ImageLoader.getInstance().load(view.getContext(), info.content, 0, null);
                    }
                }
            }

            @Override
            public SplashAdBean convert(SplashAdResp response) {
                return new SplashAdMapper().convert(response);
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object response) {
                // Only the code "-1" clears the stored ad, and false is returned for every code.
                if ("-1".equals(code)) {
                    SpUtil.putString2("PREF_SPLASH_AD", "");
                }
                return false;
            }
        });
        splashAdRequested = true;
    }

    private void reportLocation(String lon, String lat, String mark) {
        if (!initReported) {
            initReported = true;
            AnalyticsTracker.trackAppInitialize(lon, lat, mark);
        }
    }

    /**
     * 显示二维码
     */
    @Override
    public void showHomeEmpty() {
        // Loading is shown before the request, and both callbacks stop it. GET_HOUSE_QRCODE_FLAG
        // separates this result from the urgent call, which shares showHouseQrcode and
        // fetchHomeData.
        view.showLoading();
        qrcodeTask = new UserHouseQrcodeTask(new NotParamReq());
        qrcodeTask.execute(new ResponseCallback<UserHouseQrcodeResp>() {
            @Override
            public void onSuccess(UserHouseQrcodeResp response) {
                view.stopLoading();
                view.showHouseQrcode(response, GET_HOUSE_QRCODE_FLAG);
            }

            @Override
            public boolean shouldProcess(String message, String code, Object response) {
                view.stopLoading();
                view.fetchHomeData(code, message, GET_HOUSE_QRCODE_FLAG);
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    @Override
    public void showHomeDetail(String areaCode, String areaName, String latitude, String longitude) {
        // Errors from this check and from showHomeNotice both go to fetchMedal.
        QueryAreaIsOpenReq req = new QueryAreaIsOpenReq();
        req.areaCode = areaCode;
        req.areaName = areaName;
        req.latitude = latitude;
        req.longitude = longitude;
        areaOpenTask = new QueryAreaIsOpenTask(req);
        areaOpenTask.execute(new ResponseCallback<QueryAreaIsOpenResp>() {
            @Override
            public void onSuccess(QueryAreaIsOpenResp response) {
                if (view == null) return;
                view.stopLoading();
                view.showAreaOpen(response);
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object response) {
                if (view != null) {
                    view.stopLoading();
                    view.fetchMedal(code, msg);
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    @Override
    public void showHomeNotice(String areaCode, String latitude, String longitude) {
        // Uses the same request type as the area open check but leaves areaName unset.
        QueryAreaIsOpenReq req = new QueryAreaIsOpenReq();
        req.areaCode = areaCode;
        req.latitude = latitude;
        req.longitude = longitude;
        insteadRubbishTask = new InsteadRubbishShowTask(req);
        insteadRubbishTask.execute(new ResponseCallback<InsteadRubbishShowResp>() {
            @Override
            public void onSuccess(InsteadRubbishShowResp response) {
                if (view == null) return;
                view.stopLoading();
                view.showInsteadRubbish(response);
            }

            @Override
            public boolean shouldProcess(String message, String code, Object response) {
                if (view != null) {
                    view.stopLoading();
                    view.fetchMedal(code, message);
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    /**
     * 提交紧急呼叫
     */
    @Override
    public void showHomeMessage(String orderNo) {
        submitOrderTask = new CallOrderUrgentTask(orderNo);
        submitOrderTask.execute(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (view == null) return;
                view.stopLoading();
                // Success carries no data, so null is passed along with SUBMIT_ORDER_URGENT_FLAG.
                view.showHouseQrcode(null, SUBMIT_ORDER_URGENT_FLAG);
            }

            @Override
            public boolean shouldProcess(String message, String code, Object response) {
                if (view != null) {
                    view.stopLoading();
                    view.fetchHomeData(code, message, SUBMIT_ORDER_URGENT_FLAG);
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

}
