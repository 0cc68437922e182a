/*
 * Holds one ad slot's settings: its slot number, an open flag and the advertisers in the order
 * they should be tried. The accessors pass values straight through, and advertisers stays null
 * until set.
 */
package com.ps.recycling2c.ads.bean;

import java.util.List;

public class AdsenseBean {
    private String adsenseNo;//广告位id 1(首页),2(提现看广告)
    private boolean isOpen;//是否打开
    private List<AdvertiserBean> advertisers;// 赞助商列表（按优先级排序）

    public String getAdsenseNo() {
        return adsenseNo;
    }

    public void setAdsenseNo(String adsenseNo) {
        this.adsenseNo = adsenseNo;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public List<AdvertiserBean> getAdvertisers() {
        return advertisers;
    }

    public void setAdvertisers(List<AdvertiserBean> advertisers) {
        this.advertisers = advertisers;
    }
}
