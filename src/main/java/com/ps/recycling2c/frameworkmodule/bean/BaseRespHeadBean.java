/*
 * Header of a server response, with validation time, app version and config version as plain
 * strings. FTBaseResp exposes it through getResponseHead.
 */
package com.ps.recycling2c.frameworkmodule.bean;

/**
 * 接口返回的头文件数据
 */

public class BaseRespHeadBean {
    private String validateTime;
    private String appVersion;
    private String configVersion;

    public String getValidateTime() {
        return validateTime;
    }

    public void setValidateTime(String validateTime) {
        this.validateTime = validateTime;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }
}
