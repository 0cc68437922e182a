/*
 * Code/value pair for a config request; the one-argument constructor leaves code null.
 */
package com.ps.recycling2c.frameworkmodule.bean;

/**
 * 请求配置参数的实体
 */

public class ConfigParam {

    public ConfigParam(String value, String code) {
        this.code = code;
        this.value = value;
    }

    public ConfigParam(String value) {
        this.value = value;
    }

    public String code;
    public String value;
}
