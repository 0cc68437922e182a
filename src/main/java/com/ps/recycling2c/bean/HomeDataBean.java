/*
 * Gathers what the home screen shows: top and middle banner lists, the user's bag, money, recycle
 * and income totals, the current machine, a notice and order entries, service icons, activity
 * banners, the upgrade-or-medal flag, and the rubbish-code replacement. Instances are filled
 * through setters. The static methods build fallback lists of icons and activity banners from app
 * resources and UrlConstants, and they create fresh objects on every call.
 */
package com.ps.recycling2c.bean;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.widget.banner.BannerView;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.HomeDataResp;
import com.ps.recycling2c.util.UrlConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页所需数据
 */
public class HomeDataBean {
    //广告轮播数据
    private ArrayList<BannerView.BannerItem> bannerList = new ArrayList<BannerView.BannerItem>();
    //中部广告轮播数据
    private ArrayList<BannerView.BannerItem> centerBannerList = new ArrayList<BannerView.BannerItem>();
    //用户已领取道具袋数量
    private String userBagCount;
    //用户金币数量
    private String userMoney;
    //累计回收件数
    private String userRecycleCount;
    //累计收入
    private String userTotalIncome;
    //当前机柜位置
    private MachineLocationBean currentMachine;
    /**
     * A single notice, while orderList below reuses the same NoticeInfo type for a list of order
     * entries; both stay null until set.
     */
    private HomeDataResp.NoticeInfo noticeInfo;
    private List<HomeDataResp.NoticeInfo> orderList;
    //新增服务组件
    private List<HomeDataResp.IconInfoDTOList> iconInfoDTOList;

    //首页轮播活动区域信息
    private List<HomeDataResp.ActivityBanner> activityBanners;

    //是否显示升级提示或领取勋章小红点显示
    private boolean isUpgradeOrMedal;
    /**
     * 代替垃圾归属码
     */
    private InsteadRubbishBean rubbishServer;
    public HomeDataBean() {
        BannerView.BannerItem imageInfo = new BannerView.BannerItem();
        imageInfo.imageUrl = "http://";
        bannerList.add(imageInfo);
    }

    public ArrayList<BannerView.BannerItem> getBannerList() {
        return bannerList;
    }

    /**
     * Stores the caller's list object itself, which drops the seeded item; passing null makes
     * getBannerList return null.
     */
    public void setBannerList(ArrayList<BannerView.BannerItem> bannerList) {
        this.bannerList = bannerList;
    }

    public ArrayList<BannerView.BannerItem> getCenterBannerList() {
        return centerBannerList;
    }

    public void setCenterBannerList(ArrayList<BannerView.BannerItem> centerBannerList) {
        this.centerBannerList = centerBannerList;
    }

    public String getUserBagCount() {
        return userBagCount;
    }

    public void setUserBagCount(String userBagCount) {
        this.userBagCount = userBagCount;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public String getUserRecycleCount() {
        return userRecycleCount;
    }

    public void setUserRecycleCount(String userRecycleCount) {
        this.userRecycleCount = userRecycleCount;
    }

    public String getUserTotalIncome() {
        return userTotalIncome;
    }

    public void setUserTotalIncome(String userTotalIncome) {
        this.userTotalIncome = userTotalIncome;
    }

    public MachineLocationBean getCurrentMachine() {
        return currentMachine;
    }

    public void setCurrentMachine(MachineLocationBean currentMachine) {
        this.currentMachine = currentMachine;
    }

    public HomeDataResp.NoticeInfo getNoticeInfo() {
        return noticeInfo;
    }

    public void setNoticeInfo(HomeDataResp.NoticeInfo noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public List<HomeDataResp.IconInfoDTOList> getIconInfoDTOList() {
        return iconInfoDTOList;
    }

    public void setIconInfoDTOList(List<HomeDataResp.IconInfoDTOList> iconInfoDTOList) {
        this.iconInfoDTOList = iconInfoDTOList;
    }


    /**
     * The accessors are named ActivityBannerLists, but they read and write the activityBanners
     * field.
     */
    public List<HomeDataResp.ActivityBanner> getActivityBannerLists() {
        return activityBanners;
    }

    public void setActivityBannerLists(List<HomeDataResp.ActivityBanner> activityBanners) {
        this.activityBanners = activityBanners;
    }

    public boolean isUpgradeOrMedal() {
        return isUpgradeOrMedal;
    }

    public void setUpgradeOrMedal(boolean upgradeOrMedal) {
        isUpgradeOrMedal = upgradeOrMedal;
    }

    public InsteadRubbishBean getRubbishServer() {
        return rubbishServer;
    }

    public void setRubbishServer(InsteadRubbishBean rubbishServer) {
        this.rubbishServer = rubbishServer;
    }

    //------------------默认数据赋值区域--------------------------------
    public static List<HomeDataResp.IconInfoDTOList> getDefaultIconList() {
        // Builds four service icons in a fixed order: scanner, user guide, recycle classification
        // and partner. Each gets a drawable, a string resource and a target URL. A new list is
        // made on every call, so a caller may edit it without affecting later calls.
        List<HomeDataResp.IconInfoDTOList> defaultList = new ArrayList<>();

        HomeDataResp.IconInfoDTOList iconInfoDTOList = new HomeDataResp.IconInfoDTOList();
        iconInfoDTOList.setIconRes(R.drawable.home_icon_scanner);
        iconInfoDTOList.setNameRes(R.string.string_home_scanner);
        // The scanner entry points to an in-app scheme link; the other three take their addresses
        // from UrlConstants.
        iconInfoDTOList.setUrl("XHG://native?type=5");
        defaultList.add(iconInfoDTOList);

        HomeDataResp.IconInfoDTOList iconInfoDTOList1 = new HomeDataResp.IconInfoDTOList();
        iconInfoDTOList1.setIconRes(R.drawable.home_icon_hszn);
        iconInfoDTOList1.setNameRes(R.string.string_home_user_guide);
        iconInfoDTOList1.setUrl(UrlConstants.alyStaticUrl);
        defaultList.add(iconInfoDTOList1);

        HomeDataResp.IconInfoDTOList iconInfoDTOList2 = new HomeDataResp.IconInfoDTOList();
        iconInfoDTOList2.setIconRes(R.drawable.icon_product_recycle);
        iconInfoDTOList2.setNameRes(R.string.string_home_recycle_classification);
        iconInfoDTOList2.setUrl(UrlConstants.recyclingIndexUrl);
        defaultList.add(iconInfoDTOList2);

        HomeDataResp.IconInfoDTOList iconInfoDTOList3 = new HomeDataResp.IconInfoDTOList();
        iconInfoDTOList3.setIconRes(R.drawable.home_icon_gyhb);
        iconInfoDTOList3.setNameRes(R.string.string_home_partner);
        iconInfoDTOList3.setUrl(UrlConstants.partnerRoleUrl);
        defaultList.add(iconInfoDTOList3);

        return defaultList;
    }

    /**
     * Builds the two fallback activity banners. The first is made here, and the second comes from
     * getSecondDefaultBannerList, so a change to that method also changes this list.
     */
    public static List<HomeDataResp.ActivityBanner> getDefaultActivityBannerList() {
        List<HomeDataResp.ActivityBanner> activityBanners = new ArrayList<>();

        HomeDataResp.ActivityBanner iconInfoDTOList = new HomeDataResp.ActivityBanner();
        // drawable resource id as string
        iconInfoDTOList.setUrl("2130838017");
        iconInfoDTOList.setForwardUrl(UrlConstants.gameUrl);
        // The title is looked up from string resources each time the method runs, not stored as a
        // resource id, so it reflects the resources available at that moment.
        iconInfoDTOList.setTitle(ResourceUtils.getString2(R.string.string_home_dog_park));
        activityBanners.add(iconInfoDTOList);

        activityBanners.add(getSecondDefaultBannerList());
        return activityBanners;
    }

    /**
     * Can also be called by itself; it returns a new banner on each call, and
     * getDefaultActivityBannerList appends that banner as its second entry.
     */
    public static HomeDataResp.ActivityBanner getSecondDefaultBannerList() {
        HomeDataResp.ActivityBanner iconInfoDTOList = new HomeDataResp.ActivityBanner();
        // drawable resource id as string
        iconInfoDTOList.setUrl("2130838018");
        iconInfoDTOList.setForwardUrl(UrlConstants.homeRecycleIndexUrl);
        iconInfoDTOList.setTitle(ResourceUtils.getString2(R.string.string_home_big_recycle));

        return iconInfoDTOList;
    }

    /**
     * @desc 额外的头部banner（测试用）
     */
    public static ArrayList<BannerView.BannerItem> getHeaderBannerExtraList() {
        // Builds two fixed banner items, each with a literal image URL, title and jump URL.
        // Nothing in this class adds them to bannerList.
        ArrayList<BannerView.BannerItem> extraList = new ArrayList<>();

        BannerView.BannerItem imageInfo = new BannerView.BannerItem();
        imageInfo.imageUrl = "http://assets.example/recycle/idcard/20190109/87B5F4385CAB31757EBFBC3F0817711C3AB350D1CA17AD8DD98032D52E74DEEC";
        imageInfo.title = "预约下单(测试专用)";
        imageInfo.jumpUrl = "https://www.web.example/static/activity/homeRecycleCKind/html/index.html";
        extraList.add(imageInfo);

        BannerView.BannerItem imageInfo2 = new BannerView.BannerItem();
        imageInfo2.imageUrl = "http://assets.example/recycle/idcard/20190227/A28D9671B0A5BF7F700AA2EACDEBFB8EC294EF4C9E1D098156B82F30319234CF";
        imageInfo2.title = "上门回收活动(测试专用)";
        imageInfo2.jumpUrl = "https://www.web.example/static/activity/homeRecycleActivity/html/index.html";
        extraList.add(imageInfo2);

        return extraList;
    }

    public List<HomeDataResp.NoticeInfo> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<HomeDataResp.NoticeInfo> orderList) {
        this.orderList = orderList;
    }
}
