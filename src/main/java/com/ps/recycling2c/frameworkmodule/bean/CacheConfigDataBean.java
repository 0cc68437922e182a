/*
 * Holds a list of ConfigBean entries as cached configuration data. The constructor and setter keep
 * the reference they are given, so a null list stays null.
 */
package com.ps.recycling2c.frameworkmodule.bean;

import com.ps.recycling2c.frameworkmodule.update.bean.ConfigBean;

import java.util.List;

/**
 * 缓存配置数据
 */

public class CacheConfigDataBean {
    private List<ConfigBean> configData;

    public CacheConfigDataBean(List<ConfigBean> configData) {
        this.configData = configData;
    }

    public List<ConfigBean> getConfigData() {
        return configData;
    }

    public void setConfigData(List<ConfigBean> configData) {
        this.configData = configData;
    }
}
