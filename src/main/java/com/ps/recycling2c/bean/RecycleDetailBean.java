/*
 * Holds the data for a recycling detail screen: an amount and tip as text, a banner list, bill
 * items, a contribution score, an award object and a delivery type. Each field has one plain
 * getter and setter with no checks or copies, so the lists handed in are the same objects handed
 * out. Every field except orderDeliverType starts as null.
 */
package com.ps.recycling2c.bean;

import com.code.tool.utilsmodule.widget.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收金额等详情页bean
 *
 */

public class RecycleDetailBean {
    //订单配送方式
    private int orderDeliverType = 0;
    /**
     * The amount is kept as text, so callers do any formatting or parsing.
     */
    private String moneyCount;
    private String tip;
    /**
     * Declared as ArrayList rather than List, so callers must supply that concrete type to the
     * setter.
     */
    private ArrayList<BannerView.BannerItem> bannerList;
    private List<RecycleBillItemBean> recycleItemList;
    private String contributionScore;
    private RecycleKindItemBean.OrderAwardBean orderAward;

    public String getMoneyCount() {
        return moneyCount;
    }

    public void setMoneyCount(String moneyCount) {
        this.moneyCount = moneyCount;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public ArrayList<BannerView.BannerItem> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<BannerView.BannerItem> bannerList) {
        this.bannerList = bannerList;
    }

    public List<RecycleBillItemBean> getRecycleItemList() {
        return recycleItemList;
    }

    public void setRecycleItemList(List<RecycleBillItemBean> recycleItemList) {
        this.recycleItemList = recycleItemList;
    }

    public void setContributionScore(String contributionScore) {
        this.contributionScore = contributionScore;
    }

    public String getContributionScore() {
        return contributionScore;
    }

    public RecycleKindItemBean.OrderAwardBean getOrderAward() {
        return orderAward;
    }

    public void setOrderAward(RecycleKindItemBean.OrderAwardBean orderAward) {
        this.orderAward = orderAward;
    }

    public int getOrderDeliverType() {
        return orderDeliverType;
    }

    public void setOrderDeliverType(int orderDeliverType) {
        this.orderDeliverType = orderDeliverType;
    }
}
