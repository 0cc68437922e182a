/*
 * Copies the fields of a new BaseReqHeadBean, plus the client name and theme type, into the
 * WebView CookieManager for the host of a URL, and can also remove every cookie. Below Android 21
 * the code goes through CookieSyncManager, which is created before CookieManager is used and
 * synced afterwards; newer versions use CookieManager directly. The class also holds preference
 * keys and a helper that strips empty query parameters from a URL.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.code.tool.utilsmodule.util.app.AppInfoUtils;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.frameworkmodule.bean.BaseReqHeadBean;

/**
 * <p>类说明:
 * <ol>
 * 将请求头参数同步到WebView的Cookie中，以及清除Cookie
 * </ol>
 */

public class CookieHelper {

    /**
     * 位置信息缓存key
     */
    public static final String LOCATION_CACHE_PREF_KEY = "PREF_LOCATION_CACHE";
    /**
     * 当前的地区code
     */
    public static final String AREA_CODE_PREF_KEY = "PREF_AREA_CODE";

    /**
     * 主题类型key
     */
    public static final String THEME_TYPE_PREF_KEY = "PREF_THEME_TYPE";

    /**
     * In-memory theme type, used only as the default when THEME_TYPE_PREF_KEY has no stored value;
     * syncCookies overwrites it with the stored value.
     */
    private static int themeType = 0;


    public static void syncCookies(Context context, String url) {
        //设置存在domain中
        String domain = "/";
        if (url.length() > 9) {
            int index = url.indexOf("/", 9);
            if (index > 9) {
                domain = url.substring(0, url.indexOf("/", 9));
            }
        }

        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);//客户端开启cookie
        // Session cookies are dropped before writing, so values from an earlier sync do not
        // remain.
        cookieManager.removeSessionCookie();//首先删除已经存在的

        BaseReqHeadBean reqHeadBean = new BaseReqHeadBean();

        //获取接口参数作为cookie
        String token = reqHeadBean.token;
        // token is always written, as an empty value when missing. The header fields that follow
        // are written only when non-empty, so an absent field leaves no cookie.
        cookieManager.setCookie(domain, "token=" + (TextUtils.isEmpty(token) ? "" : token));
        String appVersion = reqHeadBean.appVersion;
        if (!TextUtils.isEmpty(appVersion)) {
            cookieManager.setCookie(domain, "appVersion=" + appVersion);
        }

        String configVersion = reqHeadBean.configVersion;
        if (!TextUtils.isEmpty(configVersion)) {
            cookieManager.setCookie(domain, "configVersion=" + configVersion);
        }

        String ostype = reqHeadBean.ostype;
        if (!TextUtils.isEmpty(ostype)) {
            cookieManager.setCookie(domain, "ostype=" + ostype);
        }

        String channel = reqHeadBean.channel;
        if (!TextUtils.isEmpty(channel)) {
            cookieManager.setCookie(domain, "channel=" + channel);
        }

        String phoneModel = reqHeadBean.phoneModel;
        if (!TextUtils.isEmpty(phoneModel)) {
            cookieManager.setCookie(domain, "phoneModel=" + phoneModel);
        }

        String phoneResolution = reqHeadBean.phoneResolution;
        if (!TextUtils.isEmpty(phoneResolution)) {
            cookieManager.setCookie(domain, "phoneResolution=" + phoneResolution);
        }

        String deviceId = reqHeadBean.deviceId;
        if (!TextUtils.isEmpty(deviceId)) {
            cookieManager.setCookie(domain, "deviceId=" + deviceId);
        }

        String systemVersion = reqHeadBean.systemVersion;
        if (!TextUtils.isEmpty(systemVersion)) {
            cookieManager.setCookie(domain, "systemVersion=" + systemVersion);
        }


        String xhgLat = reqHeadBean.xhgLat;
        if (!TextUtils.isEmpty(xhgLat)) {
            cookieManager.setCookie(domain, "xhgLat=" + xhgLat);
        }

        String areaCode = reqHeadBean.areaCode;
        if (!TextUtils.isEmpty(areaCode)) {
            cookieManager.setCookie(domain, "areaCode=" + areaCode);
        }

        // clientName and themeType are written unconditionally.
        String clientName = AppInfoUtils.getClientName();
        cookieManager.setCookie(domain, "clientName=" + clientName);
        // The stored preference wins over the value from setThemeType. For example, after
        // setThemeType(2) with 1 stored, the cookie is themeType=1.
        themeType = SpUtil.getInt(THEME_TYPE_PREF_KEY, themeType);
        cookieManager.setCookie(domain, "themeType=" + themeType);
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();//4.4或以下同步
        }

    }

    /**
     * 清除cookie信息
     *
     * @param context 上下文
     */
    public static void clearCookies(Context context) {
        // Below version 21, all cookies and session cookies are removed through the legacy API and
        // then synced. Newer versions remove them with no callback and flush to storage.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
            CookieSyncManager.getInstance().startSync();
        } else {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }
    }

    /**
     * Affects the cookie only when THEME_TYPE_PREF_KEY holds no value, because syncCookies reads
     * the preference first.
     */
    public static void setThemeType(int themeType) {
        CookieHelper.themeType = themeType;
    }

    /**
     * Removes a parameter only when its value is empty and another parameter follows it. With key
     * k, a?k=&b=1 becomes a?b=1 and a?x=1&k=&b=2 becomes a?x=1&b=2, while k=5 or a trailing k= is
     * left alone. The & form is checked only when the ? form is absent, every occurrence of the
     * matched form is replaced, and an empty or null url is returned unchanged.
     */
    public static String removeQueryParam(String url, String key) {
        if (!TextUtils.isEmpty(url)) {
            String escapedKey = key;

            if (url.contains("?" + escapedKey + "=&")) {
                url = url.replace("?" + escapedKey + "=&", "?");
            } else if (url.contains("&" + escapedKey + "=&")) {
                url = url.replace("&" + escapedKey + "=&", "&");
            }
        }
        return url;
    }

}
