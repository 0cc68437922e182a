/*
 * Holds app-wide configuration: service contacts, page URLs, withdrawal limits, theme and layout
 * switches, a profile banner, a points mall exchange config and several advertising flags. Every
 * field is a plain value with a getter and setter and no validation. themeType starts at 0, and
 * the other fields start at null, 0, 0.0 or false. The profile banner has two accessor pairs,
 * getProBanner/setProBanner and getmProBanner/setmProBanner, which read and write the same
 * mProBanner field.
 */
package com.ps.recycling2c.bean;

import com.ps.recycling2c.bean.resp.IntegralMallExchangeConfig;

/**
 * 系统配置bean
 *
 */

public class SystemConfigBean {
    private String servicePhone;
    /**
     * Reads 0 when unset; this class applies no limit itself and only carries the value.
     */
    private int withdrawalLimitCount;//提现次数
    private String channelUrl;
    private String medalUrl;
    private String levelUrl;
    private String mallUrl;
    private String myMallUrl;
    private String userPrivacyUrl;
    private String personCenterSlogan;
    /**
     * As a double, a stored amount is subject to binary floating-point rounding; for example, 0.1
     * is held as its nearest double.
     */
    private double singleWithdrawalLimit;//单次提现金额
    private String withdrawRule;
    private String helpCenterUrl;
    private String aboutUsUrl;
    private String registerAgreementUrl;
    /**
     * Defaults to false when the config never sets it.
     */
    private boolean showSwitchDelivery;
    //渠道首页主题，默认0
    private int themeType = 0;
    /**
     * Reached through two getter/setter pairs, and each pair sees changes made through the other
     * because both touch this one field.
     */
    private ProfilePageBanner mProBanner;
    private String miniProgram;//小程序限制

    private String doorOrderUrl;
    // 是否显示渠道
    private String channelShowPanelHome;

    /**
     * A nested config object that is null until set, so callers reaching into it must handle null.
     */
    private IntegralMallExchangeConfig integralMallExchangeConfig;
    // 是否在首页显示商业化广告
    private String isShowHomePageAdFlag;
    // 提现是否展示广告
    private String isShowWithDrawAdFlag;
    // 是否启动inmobi广告SDK
    private String isInmobiSdkFlag;

    /**
     * Kept as a single string, and this class does no parsing of it.
     */
    private String advConfig;

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public int getWithdrawalLimitCount() {
        return withdrawalLimitCount;
    }

    public void setWithdrawalLimitCount(int withdrawalLimitCount) {
        this.withdrawalLimitCount = withdrawalLimitCount;
    }

    /**
     * Returns the raw double, so any rounding for display is left to callers.
     */
    public double getSingleWithdrawalLimit() {
        return singleWithdrawalLimit;
    }

    public void setSingleWithdrawalLimit(double singleWithdrawalLimit) {
        this.singleWithdrawalLimit = singleWithdrawalLimit;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getMedalUrl() {
        return medalUrl;
    }

    public void setMedalUrl(String medalUrl) {
        this.medalUrl = medalUrl;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public void setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
    }

    public String getMyMallUrl() {
        return myMallUrl;
    }

    public void setMyMallUrl(String myMallUrl) {
        this.myMallUrl = myMallUrl;
    }

    public String getUserPrivacyUrl() {
        return userPrivacyUrl;
    }

    public void setUserPrivacyUrl(String userPrivacyUrl) {
        this.userPrivacyUrl = userPrivacyUrl;
    }

    public String getPersonCenterSlogan() {
        return personCenterSlogan;
    }

    public void setPersonCenterSlogan(String personCenterSlogan) {
        this.personCenterSlogan = personCenterSlogan;
    }


    public String getWithdrawRule() {
        return withdrawRule;
    }

    public void setWithdrawRule(String withdrawRule) {
        this.withdrawRule = withdrawRule;
    }

    public String getHelpCenterUrl() {
        return helpCenterUrl;
    }

    public void setHelpCenterUrl(String helpCenterUrl) {
        this.helpCenterUrl = helpCenterUrl;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public String getRegisterAgreementUrl() {
        return registerAgreementUrl;
    }

    public void setRegisterAgreementUrl(String registerAgreementUrl) {
        this.registerAgreementUrl = registerAgreementUrl;
    }

    public boolean isShowSwitchDelivery() {
        return showSwitchDelivery;
    }

    public void setShowSwitchDelivery(boolean showSwitchDelivery) {
        this.showSwitchDelivery = showSwitchDelivery;
    }

    /**
     * Returns 0 unless setThemeType has been called, matching the field initializer.
     */
    public int getThemeType() {
        return themeType;
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }

    /**
     * Returns the same field as getmProBanner.
     */
    public ProfilePageBanner getProBanner() {
        return mProBanner;
    }

    public void setProBanner(ProfilePageBanner proBanner) {
        mProBanner = proBanner;
    }

    public String getMiniProgram() {
        return miniProgram;
    }

    public void setMiniProgram(String miniProgram) {
        this.miniProgram = miniProgram;
    }

    public String getDoorOrderUrl() {
        return doorOrderUrl;
    }

    public void setDoorOrderUrl(String doorOrderUrl) {
        this.doorOrderUrl = doorOrderUrl;
    }

    /**
     * Returned as text; this class does not turn it into a boolean.
     */
    public String getChannelShowPanelHome() {
        return channelShowPanelHome;
    }

    public void setChannelShowPanelHome(String channelShowPanelHome) {
        this.channelShowPanelHome = channelShowPanelHome;
    }

    public IntegralMallExchangeConfig getIntegralMallExchangeConfig() {
        return integralMallExchangeConfig;
    }

    public void setIntegralMallExchangeConfig(IntegralMallExchangeConfig integralMallExchangeConfig) {
        this.integralMallExchangeConfig = integralMallExchangeConfig;
    }

    /**
     * The ad flags are kept as String, not boolean, so checks must compare text and treat null as
     * a separate case.
     */
    public String getIsShowHomePageAdFlag() {
        return isShowHomePageAdFlag;
    }

    public void setIsShowHomePageAdFlag(String isShowHomePageAdFlag) {
        this.isShowHomePageAdFlag = isShowHomePageAdFlag;
    }

    public String getIsShowWithDrawAdFlag() {
        return isShowWithDrawAdFlag;
    }

    public void setIsShowWithDrawAdFlag(String isShowWithDrawAdFlag) {
        this.isShowWithDrawAdFlag = isShowWithDrawAdFlag;
    }

    public String getIsInmobiSdkFlag() {
        return isInmobiSdkFlag;
    }

    public void setIsInmobiSdkFlag(String isInmobiSdkFlag) {
        this.isInmobiSdkFlag = isInmobiSdkFlag;
    }

    /**
     * An accessor named after the m-prefixed field; it reads the same value as getProBanner.
     */
    public ProfilePageBanner getmProBanner() {
        return mProBanner;
    }

    public void setmProBanner(ProfilePageBanner mProBanner) {
        this.mProBanner = mProBanner;
    }

    public String getAdvConfig() {
        return advConfig;
    }

    public void setAdvConfig(String advConfig) {
        this.advConfig = advConfig;
    }

    /**
     * Image and page link for the profile page banner. The accessor names differ from the field
     * names: getImageUrl/setImageUrl use icon, and getPageUrl/setPageUrl use url.
     */
    public static class ProfilePageBanner {
        private String icon;
        private String url;

        /**
         * Returns icon, so a value set through setImageUrl comes back here unchanged.
         */
        public String getImageUrl() {
            return icon;
        }

        public void setImageUrl(String imageUrl) {
            this.icon = imageUrl;
        }

        /**
         * Returns url, the link paired with the icon image.
         */
        public String getPageUrl() {
            return url;
        }

        public void setPageUrl(String pageUrl) {
            this.url = pageUrl;
        }
    }
}
