/*
 * Copies the server system configuration into a SystemConfigBean, mostly field by field.
 * StringUtils converts the single withdrawal limit to a double and the theme type to an int. Two
 * fields, the recycle icon and the integral mall exchange config, arrive as JSON text and are
 * parsed with GsonHelper into ProfilePageBanner and IntegralMallExchangeConfig objects. Each
 * parsed object is set only when parsing yields a non-null result, so the bean otherwise keeps its
 * own default.
 */
package com.ps.recycling2c.converter;

import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.bean.SystemConfigBean;
import com.ps.recycling2c.bean.resp.IntegralMallExchangeConfig;
import com.ps.recycling2c.bean.resp.SystemConfigResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;

/**
 * 系统配置转换
 */
public class SystemConfigMapper implements Converter<SystemConfigResp, SystemConfigBean> {
  @Override
  public SystemConfigBean convert(SystemConfigResp s) {
    SystemConfigBean systemConfigBean = new SystemConfigBean();
    // The bean created above is discarded when the response is null, and the caller gets null.
    if (s == null) {
      return null;
    }
    systemConfigBean.setServicePhone(s.getCustomer_service_phone());
    systemConfigBean.setSingleWithdrawalLimit(StringUtils.toDouble(s.getWithdraw_single_amount_limit()));
    systemConfigBean.setWithdrawalLimitCount(s.getWithdraw_day_time_limit());
    systemConfigBean.setChannelUrl(s.getChannel_url());
    systemConfigBean.setMedalUrl(s.getMedal_url());
    systemConfigBean.setLevelUrl(s.getLevel_url());
    systemConfigBean.setMallUrl(s.getMall_url());
    systemConfigBean.setMyMallUrl(s.getMy_mall_url());
    systemConfigBean.setUserPrivacyUrl(s.getUser_privacy_url());
    systemConfigBean.setPersonCenterSlogan(s.getPerson_center_slogan());
    systemConfigBean.setWithdrawRule(s.getWithdraw_rule());
    systemConfigBean.setHelpCenterUrl(s.getHelp_center_url());
    systemConfigBean.setAboutUsUrl(s.getAbout_us_url());
    systemConfigBean.setRegisterAgreementUrl(s.getRegistration_agreement_url());
    systemConfigBean.setShowSwitchDelivery(s.is_phone_delivery_switch_show());
    systemConfigBean.setDoorOrderUrl(s.getDoor_url());
    systemConfigBean.setChannelShowPanelHome(s.getShow_home_money());
    systemConfigBean.setThemeType(StringUtils.toInt(s.getThemeType()));
    systemConfigBean.setMiniProgram(s.getMiniProgram());

    // recycle_icon holds the profile page banner as JSON text; a null parse leaves the bean's
    // banner untouched.
    SystemConfigBean.ProfilePageBanner profilePageBanner = GsonHelper.getInstance().fromJson(s.getRecycle_icon(),
        SystemConfigBean.ProfilePageBanner.class);
    if (profilePageBanner != null) {
      systemConfigBean.setProBanner(profilePageBanner);
    }

    // The ad flags and the ad config are passed through unchanged.
    systemConfigBean.setIsInmobiSdkFlag(s.getIsInmobiSdkFlag());
    systemConfigBean.setIsShowHomePageAdFlag(s.getIsShowHomePageAdFlag());
    systemConfigBean.setIsShowWithDrawAdFlag(s.getIsShowWithDrawAdFlag());
    systemConfigBean.setAdvConfig(s.getAdvConfig());

    // The exchange config is parsed the same way and is likewise left at the bean's default when
    // the parse gives null.
    IntegralMallExchangeConfig integralMallExchangeConfig = GsonHelper.getInstance().fromJson(s.getIntegralMallExchangeConfig(),
            IntegralMallExchangeConfig.class);
    if (integralMallExchangeConfig != null) {
      systemConfigBean.setIntegralMallExchangeConfig(integralMallExchangeConfig);
    }
    return systemConfigBean;
  }
}
