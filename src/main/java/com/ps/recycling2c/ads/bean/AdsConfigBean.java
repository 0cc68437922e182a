/*
 * Plain holder of ad configuration: one string list per advertiser key plus an ordering list. The
 * getters and setters store and return the list references as given, with no copying or checks,
 * and each field stays null until it is set.
 */
package com.ps.recycling2c.ads.bean;

import java.util.List;

public class AdsConfigBean {
    /**
     * These field names match the values in AdvertiserMapping: yimi, yimi2, inmobi, ly and st.
     */
    private List<String> yimi;//广告位id 1(首页),2(提现看广告)
    private List<String> yimi2;//广告位id 1(首页),2(提现看广告)
    private List<String> inmobi;//广告位id 1(首页),2(提现看广告)
    private List<String> ly;//广告位id 1(首页),2(提现看广告)
    private List<String> st;//广告位id 1(首页),2(提现看广告)
    private List<String> adsSeq;//广告商排序

    public List<String> getYimi() {
        return yimi;
    }

    public void setYimi(List<String> yimi) {
        this.yimi = yimi;
    }

    public List<String> getInmobi() {
        return inmobi;
    }

    public void setInmobi(List<String> inmobi) {
        this.inmobi = inmobi;
    }

    public List<String> getLy() {
        return ly;
    }

    public void setLy(List<String> ly) {
        this.ly = ly;
    }

    public List<String> getSt() {
        return st;
    }

    public void setSt(List<String> st) {
        this.st = st;
    }

    public List<String> getAdsSeq() {
        return adsSeq;
    }

    public void setAdsSeq(List<String> adsSeq) {
        this.adsSeq = adsSeq;
    }

    public List<String> getYimi2() {
        return yimi2;
    }

    public void setYimi2(List<String> yimi2) {
        this.yimi2 = yimi2;
    }
}
