/*
 * Holds the web page addresses the app opens, plus a helper that picks the right separator for
 * appending a query parameter. Most addresses are built once, when the class is first loaded, by
 * joining a path to the H5 base address from ServiceUrlConfig. A few point at fixed hosts instead.
 */
package com.ps.recycling2c.util;

import com.ps.recycling2c.frameworkmodule.helper.ServiceUrlConfig;

public class UrlConstants {

    /**
     * 获取正确的查询字符串分隔符
     * 如果url已经包含查询参数(?)，返回&，否则返回?
     *
     * @param url 基础URL
     * @return 正确的查询字符串分隔符
     */
    public static String getQuerySeparator(String url) {
        // The url must not be null. Example: "index.html?from=app" gives "&", while "index.html"
        // gives "?", so a caller can append "key=value" either way.
        return url.contains("?") ? "&" : "?";
    }

    // HTML资源基础URL（动态服务地址）
    public static String staticBaseUrl = ServiceUrlConfig.getH5Url();

    /**
     * Static fields initialise in textual order, so staticBaseUrl is already set here; since each
     * field copies its value, assigning staticBaseUrl later leaves every derived address
     * unchanged.
     */
    public static String guideUrl = staticBaseUrl + "static/customer/html/guide.html";

    /**
     * Fixed host, not derived from staticBaseUrl, so it does not follow the configured service
     * address; the same holds for baseHtmlUrl, downloadUrl and gameUrl.
     */
    public static String alyStaticUrl = "http://aly.recycler.example/static201809041553.html";

    public static final String baseHtmlUrl = "https://www.recycler.example/static/html";
    public static final String downloadUrl = "https://www.recycler.example/static-file/html/download.html";

    public static String homeRecycleIndexUrl = staticBaseUrl + "static/activity/homeRecycleCKind/html/index.html";

    public static String partnerRoleUrl = staticBaseUrl + "static/customer/html/partner/role0720.html";

    // 游戏页面
    public static String gameUrl = "https://game.recycler.example/index.html?xhg-hide-titlebar=2";

    // 客户端帮助中心
    public static String helpCenterUrl = staticBaseUrl + "static/customer/html/helpcenter.html";

    public static String bookingUrl = staticBaseUrl + "static/customer/html/booking.html";

    public static String aboutUsUrl = staticBaseUrl + "static/customer/html/aboutus.html";

    public static String serviceContractUrl = staticBaseUrl + "static/customer/html/serviceContract.html";

    /**
     * Although final, these are computed at run time from staticBaseUrl, so they are not
     * compile-time constants and carry whatever base address existed when the class loaded.
     */
    public static final String privacyUrl = staticBaseUrl + "static/shopmall/#/privacy?xhg-hide-titlebar=1";

    public static final String disclaimerUrl = staticBaseUrl + "static/customer/html/homeRecycle2.0/disclaimer.html";

    public static final String recyclingIndexUrl = staticBaseUrl + "static/activity/recoveryClassification/html/recyclingIndex.html?xhg-hide-titlebar=2";

    public static final String myOrderUrl = staticBaseUrl + "static/activity/homeRecycleCKind/html/myOrder.html";

    public static final String phoneRecycleOrdersUrl = staticBaseUrl + "static/activity/homeRecycleCKind/html/phoneRecycleOrders.html";

    // 商城
    public static final String shopMallUrl = staticBaseUrl + "/static/shopmall/#/";

    public static final String myAddressListUrl = staticBaseUrl + "static/activity/myAddress/html/myAddressList.html?from=appUser";

    public static final String addressAddOrEditUrl = staticBaseUrl + "static/activity/myAddress/html/addressAddOrEdit.html?from=appAddress&xhg-need-login=1";

    // 5TSCM页面地址
    public static final String fiveTscmPageUrl = staticBaseUrl + "static/activity/5tscmPage/index.html?needLogin=true&xhg-need-login=1";

    // 手机回收页面地址
    public static final String phoneRecoveryUrl = staticBaseUrl + "static/phoneRecovery/";

    // 家电回收二级页面地址
    public static final String applianceRecyclingUrl = staticBaseUrl + "static/activity/applianceRecycling/html/index.html?needLogin=true&xhg-need-login=1";

    // 上门回收二级页面地址
    public static final String doorRecoveryUrl = staticBaseUrl + "static/activity/homeRecycleCKind/html/doorRecovery.html?needLogin=true&xhg-need-login=1";

    // 大件回收页面地址
    public static final String largePieceRecycleUrl = staticBaseUrl + "static/activity/homeRecycleLargePiece/html/largePieceRecycle.html?needLogin=true&xhg-need-login=1";

    // 上门回收各品类入口: 手机数码、家用电器、床柜桌椅(大件)用各自的页面, 旧衣物和纸/金/塑走上门回收页
    public static final String DIGITAL_URL = phoneRecoveryUrl;
    /**
     * The appliance and furniture entries reuse their page addresses unchanged, without any
     * recycleType parameter.
     */
    public static final String APPLIANCE_URL = applianceRecyclingUrl;
    public static final String FURNITURE_URL = largePieceRecycleUrl;
    /**
     * doorRecoveryUrl already carries a query string, so the type is appended with "&": the result
     * ends in "doorRecovery.html?needLogin=true&xhg-need-login=1&recycleType=clothes".
     */
    public static final String CLOTHES_URL = doorRecoveryUrl + "&recycleType=clothes";
    /**
     * Opens the same door-recovery page as the clothes entry and differs only in
     * recycleType=paper.
     */
    public static final String PAPER_URL = doorRecoveryUrl + "&recycleType=paper";

    // 签到页面地址
    public static final String signIndexUrl = staticBaseUrl + "static/activity/signDay/html/signIndex.html?xhg-need-login=1";

    // 下单协议页面地址
    public static final String userOrderAgreementUrl = staticBaseUrl + "/static/activity/orderAgreement/html/userOrderAgreement.html?orderChannel=app&orderType=1&orderData=";

    // 游戏页面
    public static final String webGameUrl = staticBaseUrl + "/static/xhg-game/index.html?xhg-hide-titlebar=2";

    // 签到页面地址
    public static final String signDayIndexUrl = staticBaseUrl + "/static/activity/signDay/html/signIndex.html?xhg-need-login=1";
}
