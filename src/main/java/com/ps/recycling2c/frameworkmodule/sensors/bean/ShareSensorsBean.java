/*
 * Constant display labels that name the share channels in share statistics.
 */
package com.ps.recycling2c.frameworkmodule.sensors.bean;

/**
 * 分享统计的渠道名
 */
public class ShareSensorsBean {

    public static final String CHANNEL_WX = "微信好友";
    public static final String CHANNEL_WX_CIRCLE = "微信朋友圈";
    public static final String CHANNEL_WB = "微博";
}
