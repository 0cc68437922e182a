/*
 * Request header whose constructor samples the session, device, app and location state at the
 * moment it is built. Values come from the token store, app-info utilities, Build fields, screen
 * metrics and shared preferences. Each new request envelope therefore carries its own fresh
 * snapshot, not one shared header.
 */
package com.ps.recycling2c.frameworkmodule.bean;

import android.os.Build;

import com.code.tool.utilsmodule.util.ContextUtils;
import com.code.tool.utilsmodule.util.ScreenUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.app.AppInfoUtils;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.frameworkmodule.helper.ChannelHelper;
import com.ps.recycling2c.frameworkmodule.helper.ServiceUrlConfig;
import com.ps.recycling2c.frameworkmodule.helper.TokenStore;

/**
 * 网络请求时使用的请求头的数据
 */

public class BaseReqHeadBean {

    /** 成功登录或者注册 后，返回的token，用于标识用户身份，发起请求时使用*/
    public String token;
    /** 这个应用的设备ID*/
    public String deviceId ;
    /** 当前请求的,2C端的客户的应用ID */
    public String appId;
    /** 填写当前请求的，2C端客户端的版本号*/
    public String appVersion ;
    /** 填写当前客户维护的 配置数据的版本 */
    public String configVersion ;
    /** 当前客户的操作系统的类型 */
    public String ostype ;
    /** 当前客户设置的渠道 */
    public String channel;
    /**手机模型*/
    public String phoneModel ;
    /** ** 手机分辨率*/
    public String phoneResolution ;
    /** 填写当前系统的版本  */
    public String systemVersion ;
    /**请求时间*/
    public String validateTime;
    /** 当前客户的经纬度**/
    public String xhgLat;
    /** 客户的地理编码区域 **/
    public String areaCode;
    /** 客户的名称**/
    public String clientName;

    public BaseReqHeadBean(){
        token = TokenStore.getToken();
        // When the device or app info object is null, these fields fall back to an empty string;
        // each lookup runs twice, once for the check and once for the value.
        deviceId = AppInfoUtils.getDeviceInfo() == null ? "" : AppInfoUtils.getDeviceInfo().deviceId;
        appId = AppInfoUtils.getAppInfo() == null ? "" : AppInfoUtils.getAppInfo().appId;
        appVersion = AppInfoUtils.getAppInfo() == null ? "" : AppInfoUtils.getAppInfo().versionName;
        // configVersion is filled from the cached service URL.
        configVersion = ServiceUrlConfig.getCachedUrl();
        ostype = "ANDROID";
        channel = ChannelHelper.getChannel(ContextUtils.getContext());
        phoneModel = Build.MODEL;
        // Width and height are joined by '*', e.g. 1080 and 1920 give "1080*1920".
        phoneResolution = ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight();
        systemVersion = Build.VERSION.RELEASE;
        validateTime = StringUtils.formatTime(System.currentTimeMillis());

        // Location and area code fall back to an empty string when preferences hold no value.
        xhgLat = SpUtil.getString4("PREF_LOCATION_CACHE", "");
        areaCode = SpUtil.getString4("PREF_AREA_CODE", "");
        clientName = AppInfoUtils.getClientName();
    }
}
