/*
 * Carries the user header data for the statistics screen: avatar URL, nickname and totals, all
 * kept as display-ready strings, plus a flag and a QR address for the love certificate. It is
 * adapter item type 1. It is also Serializable, so the whole header can be put into a Bundle or
 * Intent in one piece.
 */
package com.ps.recycling2c.account.statistics.bean;

import com.ps.recycling2c.angcyo.base.AdapterItem;

import java.io.Serializable;

/**
 * 用户头像相关信息bean
 *
 */
public class UserStatisticsBean implements AdapterItem, Serializable {

    private String headImageUrl;
    private String nickName;
    /**
     * Counts and amounts from here on are Strings, so any number formatting or parsing happens
     * outside this bean. A field that is never set stays null.
     */
    private String regDays;
    private String recycleNum;
    private String amount;
    private String carbon;
    private String welfareNum;
    private String welfareValue;
    /**
     * 是否显示爱心图标
     */
    private int showLoveCertificate;
    /**
     * 二维码地址
     */
    private String qrLoveCertificate;

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRegDays() {
        return regDays;
    }

    public void setRegDays(String regDays) {
        this.regDays = regDays;
    }

    public String getRecycleNum() {
        return recycleNum;
    }

    public void setRecycleNum(String recycleNum) {
        this.recycleNum = recycleNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCarbon() {
        return carbon;
    }

    public void setCarbon(String carbon) {
        this.carbon = carbon;
    }

    public String getWelfareNum() {
        return welfareNum;
    }

    public void setWelfareNum(String welfareNum) {
        this.welfareNum = welfareNum;
    }

    public String getWelfareValue() {
        return welfareValue;
    }

    public void setWelfareValue(String welfareValue) {
        this.welfareValue = welfareValue;
    }

    public int getShowLoveCertificate() {
        return showLoveCertificate;
    }

    public void setShowLoveCertificate(int showLoveCertificate) {
        this.showLoveCertificate = showLoveCertificate;
    }

    public String getQrLoveCertificate() {
        return qrLoveCertificate;
    }

    public void setQrLoveCertificate(String qrLoveCertificate) {
        this.qrLoveCertificate = qrLoveCertificate;
    }

    @Override
    public int getItemDataType() {
        // Type 1 marks the header row. Types 2 and 3 are used by the statistics group and the
        // record list.
        return 1;
    }
}
