/*
 * Serializable holder for update details (version, download address, description, forced flag), so
 * it can be put into an Intent or Bundle as one extra.
 */
package com.ps.recycling2c.frameworkmodule.update.bean;

import java.io.Serializable;

public class VersionParams implements Serializable {

    /**
     * Update-type codes: 0 none, 1 forced, 2 optional; this class itself never compares against
     * them.
     */
    public static final int UPDATE_TYPE_NONE = 0;
    public static final int UPDATE_TYPE_FORCE_UPDATE = 1;
    public static final int UPDATE_TYPE_UPDATE = 2;

    /**
     * 版本号
     */
    private String appVersion;

    /**
     * 更新下载地址
     */
    private String url;

    /**
     * 版本描述
     */
    private String content;

    /**
     * 是否强制更新
     */
    private int isMust;

    public String getAppVersion() {
        return appVersion;
    }

    public String getContent() {
        return content;
    }

    public int getIsMust() {
        return isMust;
    }

    public String getUrl() {
        return url;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsMust(int isMust) {
        this.isMust = isMust;
    }
}
