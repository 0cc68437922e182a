/*
 * Carries app-wide configuration from the server: page addresses, a customer service phone,
 * feature and ad flags, a theme, and withdrawal rules and limits. Most fields are strings kept as
 * received, flags included, so callers compare text rather than booleans. Field names copy the
 * server's snake_case and camelCase keys; with a default Gson instance, such as the one
 * GsonConverterFactory builds, the field name is the JSON key, so renaming a field quietly stops
 * it being filled.
 */
package com.ps.recycling2c.bean.resp;

public class SystemConfigResp {
    /**
     * The address fields are stored unchecked, and an absent key leaves them null.
     */
    private String about_us_url;
    private String advConfig;

    private String channel_url;
    /**
     * The phone is text, so its formatting, leading zeros and any plus sign are kept.
     */
    private String customer_service_phone;

    /**
     * door_order_url has only a getter, getDoor_url, so within this class only reflective parsing
     * sets it.
     */
    private String door_order_url;

    private String help_center_url;
    /**
     * integralMallExchangeConfig and advConfig are single strings; any structure inside them is
     * left for callers to parse.
     */
    private String integralMallExchangeConfig;
    /**
     * isInmobiSdkFlag and the two isShow flags are strings despite their names, so any test of
     * them has to compare the exact text the server sends.
     */
    private String isInmobiSdkFlag;
    private String isShowHomePageAdFlag;

    private String isShowWithDrawAdFlag;
    private String level_url;

    private String medal_url;
    private String mall_url;
    /**
     * It is read and written through getMiniProgram and setMiniProgram, but the field spelling,
     * not the accessor names, decides which key fills it.
     */
    private String minprogram;
    private String my_mall_url;

    private String person_center_slogan;
    private String recycle_icon;
    private String registration_agreement_url;
    /**首页显示金额**/
    private String show_home_money;
    private String themeType;

    private String user_privacy_url;

    private String withdraw_rule;

    /**
     * The per-day withdrawal count limit is an int and reads 0 when absent, while the
     * single-amount limit beside it stays text for the caller to parse.
     */
    private int withdraw_day_time_limit;
    private String withdraw_single_amount_limit;
    /**
     * A primitive boolean, so an absent key reads as false.
     */
    private boolean is_phone_delivery_switch_show;

    public String getIntegralMallExchangeConfig() {
        return integralMallExchangeConfig;
    }

    public void setIntegralMallExchangeConfig(String integralMallExchangeConfig) {
        this.integralMallExchangeConfig = integralMallExchangeConfig;
    }

    public String getCustomer_service_phone() {
        return customer_service_phone;
    }

    public void setCustomer_service_phone(String customer_service_phone) {
        this.customer_service_phone = customer_service_phone;
    }

    public String getWithdraw_single_amount_limit() {
        return withdraw_single_amount_limit;
    }

    public void setWithdraw_single_amount_limit(String withdraw_single_amount_limit) {
        this.withdraw_single_amount_limit = withdraw_single_amount_limit;
    }

    public int getWithdraw_day_time_limit() {
        return withdraw_day_time_limit;
    }

    public void setWithdraw_day_time_limit(int withdraw_day_time_limit) {
        this.withdraw_day_time_limit = withdraw_day_time_limit;
    }

    public String getChannel_url() {
        return channel_url;
    }

    public void setChannel_url(String channel_url) {
        this.channel_url = channel_url;
    }

    public String getMedal_url() {
        return medal_url;
    }

    public void setMedal_url(String medal_url) {
        this.medal_url = medal_url;
    }

    public String getLevel_url() {
        return level_url;
    }

    public void setLevel_url(String level_url) {
        this.level_url = level_url;
    }

    public String getMall_url() {
        return mall_url;
    }

    public void setMall_url(String mall_url) {
        this.mall_url = mall_url;
    }

    public String getMy_mall_url() {
        return my_mall_url;
    }

    public void setMy_mall_url(String my_mall_url) {
        this.my_mall_url = my_mall_url;
    }

    public String getUser_privacy_url() {
        return user_privacy_url;
    }

    public void setUser_privacy_url(String user_privacy_url) {
        this.user_privacy_url = user_privacy_url;
    }

    public String getPerson_center_slogan() {
        return person_center_slogan;
    }

    public void setPerson_center_slogan(String person_center_slogan) {
        this.person_center_slogan = person_center_slogan;
    }

    public String getWithdraw_rule() {
        return withdraw_rule;
    }

    public void setWithdraw_rule(String withdraw_rule) {
        this.withdraw_rule = withdraw_rule;
    }

    public String getHelp_center_url() {
        return help_center_url;
    }

    public void setHelp_center_url(String help_center_url) {
        this.help_center_url = help_center_url;
    }

    public String getAbout_us_url() {
        return about_us_url;
    }

    public void setAbout_us_url(String about_us_url) {
        this.about_us_url = about_us_url;
    }

    public String getRegistration_agreement_url() {
        return registration_agreement_url;
    }

    public void setRegistration_agreement_url(String registration_agreement_url) {
        this.registration_agreement_url = registration_agreement_url;
    }

    public boolean is_phone_delivery_switch_show() {
        return is_phone_delivery_switch_show;
    }

    public void setIs_phone_delivery_switch_show(boolean is_phone_delivery_switch_show) {
        this.is_phone_delivery_switch_show = is_phone_delivery_switch_show;
    }

    public String getThemeType() {
        return themeType;
    }

    public void setThemeType(String themeType) {
        this.themeType = themeType;
    }

    public String getRecycle_icon() {
        return recycle_icon;
    }

    public void setRecycle_icon(String recycle_icon) {
        this.recycle_icon = recycle_icon;
    }

    public String getMiniProgram() {
        return minprogram;
    }

    public void setMiniProgram(String minprogram) {
        this.minprogram = minprogram;
    }

    public String getDoor_url() {
        return door_order_url;
    }

    /**
     * Like door_order_url, show_home_money has no setter here and is filled only by parsing.
     */
    public String getShow_home_money() {
        return show_home_money;
    }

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

	public String getAdvConfig() {
		return advConfig;
	}

	public void setAdvConfig(String advConfig) {
		this.advConfig = advConfig;
	}
}
