/*
 * Serializable payload for a pushed notification: area name, phone, subscribe and pay times as
 * strings, and an int for the order jump type.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;

/**
 * @desc 消息推送Bean
 */
public class NotifyBean implements Serializable {
    //当前地点
    private String areaName;
    private String phone;
    /**
     * The subscribe and pay times stay as raw strings, and no format is checked here.
     */
    private String subscribeTime;
    private String payTime;
    //订单跳转类型
    private int orderDataType;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSubscribeTime() {
        return subscribeTime;
    }

    public void setSubscribeTime(String subscribeTime) {
        this.subscribeTime = subscribeTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * Defaults to 0 when never set; this class defines no named constants for its values, so
     * callers compare raw ints.
     */
    public int getOrderDataType() {
        return orderDataType;
    }

    public void setOrderDataType(int orderDataType) {
        this.orderDataType = orderDataType;
    }
}
