/*
 * Home page contracts in two parts. The outer interface, extending LifecycleCallbacks, loads and
 * refreshes home, medal, level, location and banner data, answers two boolean state checks, and
 * shows messages, dialogs, details, banners and notices. The nested HomePresenter extends BaseView
 * and gathers show methods for machines, banners, notices, icons, rubbish, location, area status
 * and house QR codes. Its three canShow methods return booleans rather than showing anything. Five
 * fetch methods take token, user, source, scene and location strings.
 */
package com.ps.recycling2c.contract;

import com.code.tool.utilsmodule.widget.banner.BannerView;
import com.ps.recycling2c.bean.LevelInfo;
import com.ps.recycling2c.bean.MachineLocationBean;
import com.ps.recycling2c.bean.MedalInfo;
import com.ps.recycling2c.bean.UserProfile;
import com.ps.recycling2c.bean.resp.AdvertiseResp;
import com.ps.recycling2c.bean.resp.HomeDataResp;
import com.ps.recycling2c.bean.resp.InsteadRubbishShowResp;
import com.ps.recycling2c.bean.resp.MachineDetailResp;
import com.ps.recycling2c.bean.resp.QueryAreaIsOpenResp;
import com.ps.recycling2c.bean.resp.UserHouseQrcodeResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;
import com.ps.recycling2c.util.LocationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface HomeView extends LifecycleCallbacks {
    void loadHome();
    void refreshHome();
    void loadMedal();
    void loadLevel();
    void loadLocation();
    void loadBanner();

    void showHomeEmpty();
    /**
     * The int type travels with the LocationResult; this interface gives its values no fixed
     * meaning.
     */
    void showLocation(LocationResult locationResult, int type);

    void showLevel(LevelInfo levelInfo);
    /**
     * Boolean queries on the implementer's own state, for location being open and for the user
     * being logged in.
     */
    boolean isLocationOpen();

    boolean isLoggedIn();
    void showHomeMessage(String message);

    /**
     * Loads the home data for an area and its coordinates.
     */
    void showHomeDialog(String areaCode, String lat, String lon);

    /**
     * Detail, banner and notice each take three or four Strings, so a swapped title and jumpUrl
     * still compiles; keep the declared order.
     */
    void showHomeDetail(String imgUrl, String title, String content, String detailUrl);
    void showHomeBanner(String imageUrl, String title, String jumpUrl);

    void showHomeNotice(String noticeText, String title, String jumpUrl);

    interface HomePresenter extends BaseView {
        void showMachine(MachineLocationBean locationBean);
        void showMachineDetail(MachineDetailResp detailResp);
        void showBannerList(ArrayList<BannerView.BannerItem> dataList);
        void showNoticeList(List<HomeDataResp.NoticeInfo> noticeList);
        void showIconList(List<HomeDataResp.IconInfoDTOList> iconList, boolean isNoticeExist);
        void showInsteadRubbish(InsteadRubbishShowResp showResp);
        void showCurrentLocation(LocationResult location);
        void showAreaOpen(QueryAreaIsOpenResp areaIsOpenResp);

        /**
         * The isRefresh flag comes with each banner list, so the implementer decides how a refresh
         * differs from a first load.
         */
        void showActivityBanners(List<HomeDataResp.ActivityBanner> mActivityBanner, boolean isRefresh);

        void onHomeRefresh();
        /**
         * canShowMedal takes a separate hasMedal flag besides MedalInfo and UserProfile, while
         * canShowLevel takes only the level and profile.
         */
        boolean canShowMedal(MedalInfo medalInfo, UserProfile userProfile, boolean hasMedal);
        boolean canShowLevel(LevelInfo levelInfo, UserProfile userProfile);
        boolean canShowAdvertise(AdvertiseResp advertiseResp);

        void onLoadStarted();
        void showHomeError(String error);
        void showHouseQrcode(UserHouseQrcodeResp qrcodeResp, String houseId);
        void showBannerTabs(ArrayList<BannerView.BannerItem> dataList);
        void onHomeTip(String tip);

        void fetchHomeMessage(String userToken, String userId);

        /**
         * Takes errorCode, message and flag, all Strings, so a reordered call still compiles.
         */
        void fetchHomeData(String errorCode, String message, String flag);
        /**
         * fetchNotice takes userId before userToken, while fetchHomeMessage takes userToken first;
         * mind the order when calling either.
         */
        void fetchNotice(String userId, String userToken);
        void fetchMedal(String userToken, String sourceType);
        void fetchLocation(String scene, String location);
    }
}
