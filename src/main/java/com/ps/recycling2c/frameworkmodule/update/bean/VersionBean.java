/*
 * Version-check response: the version, download URL, description, update mode and config items.
 * There are no setters, so the fields are only filled by code that writes fields directly.
 */
package com.ps.recycling2c.frameworkmodule.update.bean;

import java.util.List;

/**
 * 版本检查接口返回的数据
 */
public class VersionBean {

    /** 版本号 */
    private String appVersion;
    /** 更新下载地址 */
    private String url;
    /** 版本描述 */
    private String content;
    /** 0 无新版本，1 强制更新，2 可选更新 */
    private int isMust;
    private List<ConfigBean> configData;

    public String getAppVersion() {
        return appVersion;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the int mode (0, 1 or 2, as documented on the field), not a boolean.
     */
    public int isMust() {
        return isMust;
    }

    public List<ConfigBean> getConfigData() {
        return configData;
    }
}
