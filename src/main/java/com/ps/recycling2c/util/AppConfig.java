/*
 * Holds server-supplied app settings in a lazily created singleton and mirrors each one into
 * SpUtil storage so later sessions can read it back. applyConfig takes a SystemConfigBean and
 * copies each non-empty string into its field, persisting it under the matching key. It also
 * serializes the two nested objects to JSON, always overwrites the withdrawal numbers and the
 * delivery switch, and then hands the ad configuration to AdsStatusManager. Getters return the
 * in-memory field and fall back to SpUtil when it is empty, null or zero, caching what they read;
 * some add a literal default when both are missing.
 */
package com.ps.recycling2c.util;

import android.text.TextUtils;
import android.util.Log;

import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.TextUtil;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.R;
import com.ps.recycling2c.ads.AdsStatusManager;
import com.ps.recycling2c.bean.SystemConfigBean;
import com.ps.recycling2c.bean.resp.IntegralMallExchangeConfig;

public class AppConfig {

    /**
     * Key for the per-withdrawal limit, stored as a formatted number string rather than a double
     * and parsed back by getSingleWithdrawalLimit.
     */
    @SuppressWarnings("unused")
    public static final String SINGLE_WITHDRAWAL_KEY = "single_withdrawal";

    /**
     * Key for the withdrawal count, the only value here stored with putInt2 and read back with
     * getInt.
     */
    @SuppressWarnings("unused")
    public static final String WITHDRAWAL_LIMIT_COUNT_KEY = "withdrawal_limit_count";

    /**
     * Keys under which applyConfig persists each string setting; each getter reads back through
     * the same key, so renaming one leaves values saved under the old name unreachable.
     */
    public static final String CHANNEL_URL_KEY = "channel_url";
    public static final String MEDAL_URL_KEY = "medal_url";
    public static final String LEVEL_URL_KEY = "level_url";
    public static final String SERVICE_PHONE_KEY = "service_phone";
    public static final String MALL_URL_KEY = "mall_url";
    public static final String MY_MALL_URL_KEY = "my_mall_url";
    public static final String PRIVACY_URL_KEY = "privacy_url";

    public static final String PERSON_SLOGAN_KEY = "person_slogan";
    public static final String WITHDRAW_RULE_KEY = "withdraw_rule";
    public static final String HELP_CENTER_URL_KEY = "help_center_url";
    public static final String ABOUT_US_URL_KEY = "about_us_url";
    public static final String REGISTER_AGREEMENT_URL_KEY = "register_agreement_url";

    /**
     * Stored as a boolean; isDeliveryShowSwitch reads it back on every call.
     */
    public static final String DELIVERY_SHOW_SWITCH_KEY = "delivery_show_switch";/*上门回收开关*/

    /**
     * These two keys hold JSON of nested config objects, or an empty string when the server omits
     * them.
     */
    public static final String PROFILE_BANNER_KEY = "profile_banner";
    public static final String CONFIG_INTEGRAL_KEY = "config_integral";

    public static final String MINI_PROGRAM_KEY = "mini_program";
    public static final String DOOR_ORDER_LIST_URL_KEY = "door_order_list_url";
    public static final String SHOW_PANEL_HOME_KEY = "show_panel_home";

    //独立广告开关
    public static final String FULL_SCREEN_ADS_KEY = "SYS_CONFIG_SHOW_FULL_SCREEN_ADS";/*全屏*/
    /**
     * Ad flag keys; the per-placement flags count as enabled only when the stored text is exactly
     * "1".
     */
    public static final String HOME_MAIN_BANNER_ADS_KEY = "SYS_CONFIG_SHOW_HOME_MAIN_BANNER_ADS";/*首页横幅*/
    public static final String WITH_DRAW_ADS_KEY = "SYS_CONFIG_SHOW_WITH_DRAW_ADS";/*提现*/
    /**
     * Holds the raw ad configuration string that applyConfig passes to AdsStatusManager.
     */
    public static final String SHOW_ADS_KEY = "SYS_CONFIG_SHOW_ADS";

    /**
     * Created on the first getInstance call; peekInstance returns it without creating it, so it
     * can be null there.
     */
    private static AppConfig INSTANCE = null;
    /**
     * Fields given a starting value here are returned as-is until applyConfig replaces them,
     * because their getters consult SpUtil only when the field is empty.
     */
    private String mallUrl = UrlConstants.shopMallUrl;
    private String userPrivacyUrl = UrlConstants.privacyUrl;
    private String doorOrderUrl = UrlConstants.myOrderUrl;
    /**
     * extraUrl has no key and is not set by applyConfig, so getExtraUrl always returns this
     * starting value.
     */
    private String extraUrl = UrlConstants.phoneRecycleOrdersUrl;
    private String withdrawRule;
    private String helpCenterUrl = UrlConstants.helpCenterUrl;
    private String aboutUsUrl = UrlConstants.aboutUsUrl;
    private String registerAgreementUrl = UrlConstants.serviceContractUrl;
    private String personSlogan;
    private String servicePhone;

    private String miniProgram = "https://www.recycle-app.example/static/html";
    private String showPanelHome;
    private String channelUrl = "https://www.recycle-app.example/static-file/html/download.html";
    private String medalUrl;
    private String levelUrl;
    private String myMallUrl;

    /**上门回收开关*/
    private boolean deliveryShowSwitch;

    /**
     * Ad flags stay null until applyConfig or the first getter call; their getters test for null,
     * not empty, so an empty string read from SpUtil is cached and not read again.
     */
    private String homePageAdFlag;
    private String withDrawAdFlag;
    private String fullScreenAdFlag;
    private String advConfig;

    /**
     * Zero means not yet loaded to the getters, which then read SpUtil and substitute a default if
     * the value is still zero.
     */
    private double singleWithdrawalLimit;
    private int withdrawalLimitCount;

    private SystemConfigBean.ProfilePageBanner profileBanner;

    private IntegralMallExchangeConfig integralMallConfig;

    private AppConfig() {

    }

    /**
     * Lazily creates the single instance on the first call; later calls return the same object.
     */
    public static AppConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppConfig();
        }
        return INSTANCE;
    }

    /**
     * A null config changes nothing, and AdsStatusManager is not loaded either.
     */
    public void applyConfig(SystemConfigBean config) {
        if (config == null) {
            return;
        }

        // When the banner is absent the stored JSON is cleared to an empty string but the
        // in-memory object is kept, so getProfileBanner keeps returning the earlier banner within
        // this process.
        if(config.getProBanner() != null) {
            profileBanner = config.getProBanner();
            SpUtil.putString2(PROFILE_BANNER_KEY, GsonHelper.getInstance().toJson(profileBanner));
        }else {
            SpUtil.putString2(PROFILE_BANNER_KEY, "");
        }

        // Same pattern as the banner: a present object is stored as JSON, and an absent one clears
        // the stored copy but leaves the field as it was.
        if(config.getIntegralMallExchangeConfig() != null){
            Log.e("---",GsonHelper.getInstance().toJson(integralMallConfig));
            integralMallConfig = config.getIntegralMallExchangeConfig();
            SpUtil.putString2(CONFIG_INTEGRAL_KEY, GsonHelper.getInstance().toJson(integralMallConfig));
        }else {
            SpUtil.putString2(CONFIG_INTEGRAL_KEY, "");
        }

        // String settings from here on are overwritten only by non-empty values; an empty or
        // missing value leaves both the field and the stored copy untouched.
        if (TextUtil.isNotEmpty(config.getWithdrawRule())) {
            withdrawRule = config.getWithdrawRule();
            SpUtil.putString2(WITHDRAW_RULE_KEY, withdrawRule);
        }

        if (TextUtil.isNotEmpty(config.getHelpCenterUrl())) {
            helpCenterUrl = config.getHelpCenterUrl();
            SpUtil.putString2(HELP_CENTER_URL_KEY, helpCenterUrl);
        }

        if (TextUtil.isNotEmpty(config.getAboutUsUrl())) {
            aboutUsUrl = config.getAboutUsUrl();
            SpUtil.putString2(ABOUT_US_URL_KEY, aboutUsUrl);
        }

        if (TextUtil.isNotEmpty(config.getRegisterAgreementUrl())) {
            registerAgreementUrl = config.getRegisterAgreementUrl();
            SpUtil.putString2(REGISTER_AGREEMENT_URL_KEY, registerAgreementUrl);
        }

        if (TextUtil.isNotEmpty(config.getServicePhone())) {
            servicePhone = config.getServicePhone();
            SpUtil.putString2(SERVICE_PHONE_KEY, servicePhone);
        }

        if (TextUtil.isNotEmpty(config.getChannelUrl())) {
            channelUrl = config.getChannelUrl();
            SpUtil.putString2(CHANNEL_URL_KEY, channelUrl);
        }

        if (TextUtil.isNotEmpty(config.getMedalUrl())) {
            medalUrl = config.getMedalUrl();
            SpUtil.putString2(MEDAL_URL_KEY, medalUrl);
        }

        if (TextUtil.isNotEmpty(config.getLevelUrl())) {
            levelUrl = config.getLevelUrl();
            SpUtil.putString2(LEVEL_URL_KEY, levelUrl);
        }

        if (TextUtil.isNotEmpty(config.getMallUrl())) {
            mallUrl = config.getMallUrl();
            SpUtil.putString2(MALL_URL_KEY, mallUrl);
        }

        if (TextUtil.isNotEmpty(config.getMyMallUrl())) {
            myMallUrl = config.getMyMallUrl();
            SpUtil.putString2(MY_MALL_URL_KEY, myMallUrl);
        }

        if (TextUtil.isNotEmpty(config.getUserPrivacyUrl())) {
            userPrivacyUrl = config.getUserPrivacyUrl();
            SpUtil.putString2(PRIVACY_URL_KEY, userPrivacyUrl);
        }

        if (TextUtil.isNotEmpty(config.getDoorOrderUrl())) {
            doorOrderUrl = config.getDoorOrderUrl();
            SpUtil.putString2(DOOR_ORDER_LIST_URL_KEY, doorOrderUrl);
        }

        if (TextUtil.isNotEmpty(config.getPersonCenterSlogan())) {
            personSlogan = config.getPersonCenterSlogan();
            SpUtil.putString2(PERSON_SLOGAN_KEY, personSlogan);
        }

        if (TextUtil.isNotEmpty(config.getMiniProgram())) {
            miniProgram = config.getMiniProgram();
            SpUtil.putString2(MINI_PROGRAM_KEY, miniProgram);
        }

        if (TextUtil.isNotEmpty(config.getChannelShowPanelHome())) {
            showPanelHome = config.getChannelShowPanelHome();
            SpUtil.putString2(SHOW_PANEL_HOME_KEY, showPanelHome);
        }

//增加对广告的处理
        if (TextUtil.isNotEmpty(config.getIsShowHomePageAdFlag())) {
            homePageAdFlag = config.getIsShowHomePageAdFlag();
            SpUtil.putString2(HOME_MAIN_BANNER_ADS_KEY, homePageAdFlag);
        }
        if (TextUtil.isNotEmpty(config.getIsShowWithDrawAdFlag())) {
            withDrawAdFlag = config.getIsShowWithDrawAdFlag();
            SpUtil.putString2(WITH_DRAW_ADS_KEY, withDrawAdFlag);
        }
        if (TextUtil.isNotEmpty(config.getIsInmobiSdkFlag())) {
            fullScreenAdFlag = config.getIsInmobiSdkFlag();
            SpUtil.putString2(FULL_SCREEN_ADS_KEY, fullScreenAdFlag);
        }

        if (TextUtil.isNotEmpty(config.getAdvConfig())) {
            advConfig = config.getAdvConfig();
            SpUtil.putString2(SHOW_ADS_KEY, advConfig);
        }
        // Runs on every apply and after the block above, so it sees a fresh value when one
        // arrived; otherwise it receives the previous advConfig, which may still be null.
        AdsStatusManager.get().load(advConfig);

        // Numbers and the delivery switch are overwritten unconditionally, so a server value of 0
        // or false replaces earlier ones.
        singleWithdrawalLimit = config.getSingleWithdrawalLimit();
        // Stored as text via TextUtil.formatNumber; getSingleWithdrawalLimit parses it back.
        SpUtil.putString2(SINGLE_WITHDRAWAL_KEY, TextUtil.formatNumber(singleWithdrawalLimit));

        withdrawalLimitCount = config.getWithdrawalLimitCount();
        SpUtil.putInt2(WITHDRAWAL_LIMIT_COUNT_KEY, withdrawalLimitCount);

        deliveryShowSwitch = config.isShowSwitchDelivery();
        SpUtil.putBoolean2(DELIVERY_SHOW_SWITCH_KEY, deliveryShowSwitch);

    }

    /**
     * Tries the field, then SpUtil, then a fixed fallback literal; the SpUtil result is not cached
     * in the field.
     */
    public String getServicePhone() {
        String phone = servicePhone;
        if (TextUtil.isEmpty(servicePhone)) {
            phone = SpUtil.getString3(SERVICE_PHONE_KEY);
        }
        return TextUtil.isEmpty(phone) ? "400-000-0000" : phone;
    }

    public int getWithdrawalLimitCount() {
        // Example: the server sent 0, so the field and storage both hold 0; each call reads 0
        // again from SpUtil and returns the default 3.
        if (0 == withdrawalLimitCount) {
            withdrawalLimitCount = SpUtil.getInt(WITHDRAWAL_LIMIT_COUNT_KEY);
        }
        return withdrawalLimitCount == 0 ? 3 : withdrawalLimitCount;
    }

    public double getSingleWithdrawalLimit() {
        // A zero limit reloads the stored text and parses it; if that also yields 0, 0.01 is
        // returned but the field stays 0, so the next call parses again.
        if (0 == singleWithdrawalLimit) {
            singleWithdrawalLimit = TextUtil.parseDouble(SpUtil.getString3(SINGLE_WITHDRAWAL_KEY));
        }
        return singleWithdrawalLimit == 0 ? 0.01D : singleWithdrawalLimit;
    }

    /**
     * Reads the bundled string resource and turns an empty result into "".
     */
    public String getDefaultWithdrawRule() {
        String rule = ResourceUtils.getString2(R.string.string_withdrawal_rule);
        return TextUtil.isEmpty(rule) ? "" : rule;
    }

    /**
     * Prefers the server rule from memory or SpUtil and falls back to the bundled resource text.
     */
    public String getWithdrawRuleText() {
        String rule = getStoredWithdrawRule();
        if (TextUtil.isEmpty(rule)) {
            rule = getDefaultWithdrawRule();
        }
        return rule;
    }

    /**
     * Substitutes the service phone for each #phone# placeholder, so "call #phone#" with phone X
     * becomes "call X"; an empty resource returns "" without looking up the phone.
     */
    public String getSmsVerifyCodeRule() {
        String result = ResourceUtils.getString2(R.string.string_sms_verify_code_rule);
        if (TextUtil.isEmpty(result)) {
            return "";
        }
        return result.replace("#phone#", getServicePhone());
    }

    /**
     * Getters in this pattern read SpUtil only while the field is empty and cache the result;
     * after that, only applyConfig changes the in-memory value.
     */
    public String getChannelUrl() {
        if (TextUtils.isEmpty(channelUrl)) {
            channelUrl = SpUtil.getString3(CHANNEL_URL_KEY);
        }
        return channelUrl;
    }

    public String getMedalUrl() {
        if (TextUtils.isEmpty(medalUrl)) {
            medalUrl = SpUtil.getString3(MEDAL_URL_KEY);
        }
        return medalUrl;
    }

    public String getLevelUrl() {
        if (TextUtils.isEmpty(levelUrl)) {
            levelUrl = SpUtil.getString3(LEVEL_URL_KEY);
        }
        return levelUrl;
    }

    public String getMallUrl() {
        if (TextUtils.isEmpty(mallUrl)) {
            mallUrl = SpUtil.getString3(MALL_URL_KEY);
        }
        return mallUrl;
    }
    public String getMyMallUrl() {
        if (TextUtils.isEmpty(myMallUrl)) {
            myMallUrl = SpUtil.getString3(MY_MALL_URL_KEY);
        }
        return myMallUrl;
    }

    public String getPrivacyUrl() {
        if (TextUtils.isEmpty(userPrivacyUrl)) {
            userPrivacyUrl = SpUtil.getString3(PRIVACY_URL_KEY);
        }
        return userPrivacyUrl;
    }

    public String getPersonSlogan() {
        if (TextUtils.isEmpty(personSlogan)) {
            personSlogan = SpUtil.getString3(PERSON_SLOGAN_KEY);
        }
        return personSlogan;
    }

    public String getStoredWithdrawRule() {
        if (TextUtils.isEmpty(withdrawRule)) {
            withdrawRule = SpUtil.getString3(WITHDRAW_RULE_KEY);
        }
        return withdrawRule;
    }

    public String getHelpCenterUrl() {
        if (TextUtils.isEmpty(helpCenterUrl)) {
            helpCenterUrl = SpUtil.getString3(HELP_CENTER_URL_KEY);
        }
        return helpCenterUrl;
    }

    public String getAboutUsUrl() {
        if (TextUtils.isEmpty(aboutUsUrl)) {
            aboutUsUrl = SpUtil.getString3(ABOUT_US_URL_KEY);
        }
        return aboutUsUrl;
    }

    public String getRegisterAgreementUrl() {
        if (TextUtils.isEmpty(registerAgreementUrl)) {
            registerAgreementUrl = SpUtil.getString3(REGISTER_AGREEMENT_URL_KEY);
        }
        return registerAgreementUrl;
    }

    public String getMiniProgram() {
        if (TextUtils.isEmpty(miniProgram)) {
            miniProgram = SpUtil.getString3(MINI_PROGRAM_KEY);
        }
        return miniProgram;
    }

    public String getDoorOrderUrl() {
        if (TextUtils.isEmpty(doorOrderUrl)) {
            doorOrderUrl = SpUtil.getString3(DOOR_ORDER_LIST_URL_KEY);
        }
        return doorOrderUrl;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public String getShowPanelHome() {
        if (TextUtils.isEmpty(showPanelHome)) {
            showPanelHome = SpUtil.getString3(SHOW_PANEL_HOME_KEY);
        }
        return showPanelHome;
    }

    /**
     * Unlike the other getters, this reads SpUtil on every call and overwrites the field, so the
     * result always matches the last persisted switch.
     */
    public boolean isDeliveryShowSwitch() {
        deliveryShowSwitch = SpUtil.getBoolean(DELIVERY_SHOW_SWITCH_KEY);
        return deliveryShowSwitch;
    }

    /**
     * Parses the JSON that applyConfig stored; while no banner is cached, the parse runs again on
     * each call until it produces an object.
     */
    public SystemConfigBean.ProfilePageBanner getProfileBanner() {
        if(null == profileBanner){
            String config = SpUtil.getString3(PROFILE_BANNER_KEY);
            profileBanner = GsonHelper.getInstance().fromJson(config, SystemConfigBean.ProfilePageBanner.class);
        }
        return profileBanner;
    }

    /**
     * Same lazy JSON reload as getProfileBanner, applied to the integral mall config.
     */
    public IntegralMallExchangeConfig getIntegralMallConfig() {
        if(null == integralMallConfig){
            String config = SpUtil.getString3(CONFIG_INTEGRAL_KEY);
            integralMallConfig = GsonHelper.getInstance().fromJson(config, IntegralMallExchangeConfig.class);
        }
        return integralMallConfig;
    }

    private String getHomeMainBannerAdsFlag() {
        if(null == homePageAdFlag) {
            homePageAdFlag = SpUtil.getString3(HOME_MAIN_BANNER_ADS_KEY);
        }
        return homePageAdFlag;
    }

    public boolean isHomeMainBannerAdsEnabled() {
        // Enabled only when the flag text is exactly "1"; any other value, empty or null, counts
        // as off.
        return TextUtil.isNotEmpty(getHomeMainBannerAdsFlag()) && (getHomeMainBannerAdsFlag().equals("1"));
    }

    private String getWithDrawAdsFlag() {
        if(null == withDrawAdFlag) {
            withDrawAdFlag = SpUtil.getString3(WITH_DRAW_ADS_KEY);
        }
        return withDrawAdFlag;
    }

    public boolean isWithDrawAdsEnabled() {
        return TextUtil.isNotEmpty(getWithDrawAdsFlag()) && (getWithDrawAdsFlag().equals("1"));
    }

    private String getFullScreenAdsFlag() {
        if(null == fullScreenAdFlag) {
            fullScreenAdFlag = SpUtil.getString3(FULL_SCREEN_ADS_KEY);
        }
        return fullScreenAdFlag;
    }

    public boolean isFullScreenAdsEnabled() {
        return TextUtil.isNotEmpty(getFullScreenAdsFlag()) && (getFullScreenAdsFlag().equals("1"));
    }

    /**
     * Returns the raw ad config string, reloading it from SpUtil only while the field is null.
     */
    public String getAdvConfig() {
        if (null == advConfig) {
            advConfig = SpUtil.getString3(SHOW_ADS_KEY);
        }
        return advConfig;
    }

    /**
     * Returns the instance without creating one; the result is null before the first getInstance
     * call.
     */
    public static AppConfig peekInstance() {
        return INSTANCE;
    }

}
