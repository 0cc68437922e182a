package com.ps.recycling2c.frameworkmodule.update.bean;

/**
 * 版本检查返回的一项配置数据；客户端只整体缓存，不读取其字段
 */
public class ConfigBean {
}
