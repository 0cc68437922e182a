/*
 * Describes one recycling record entry: address, time, per-kind items, mistake and repay entries,
 * a total amount, an award, agreement data, a delivery type and an expand flag. Callers can build
 * it with the no-argument constructor and setters. They can also use the four-argument
 * constructor, which fills address, recycleTime, kindItemBeanList and allMoneyCount and leaves
 * every other field at its default (null, false or 0). Lists are stored and returned by reference,
 * without copies.
 */
package com.ps.recycling2c.bean;

import com.ps.recycling2c.bean.resp.RecycleRecordsResp;

import java.util.List;

/**
 * 回收记录item数据
 *
 */

public class RecycleRecordsItemBean {
    private String address;
    private String recycleTime;
    private List<RecycleKindItemBean> kindItemBeanList;
    private List<RecycleKindItemBean.MistakeBean> kindMistakeList;
    private List<RecycleKindItemBean.RepayBean> kindRepayList;
    /**
     * The total is stored as text and is not recomputed from kindItemBeanList, so the two can
     * disagree if only one of them is updated.
     */
    private String allMoneyCount;
    private RecycleKindItemBean.OrderAwardBean orderAwardBean;
    private String agreementAmount;
    private List<RecycleRecordsResp.RecycleKindItemResp> agreementDetailList;

    /**
     * Starts false and changes only through setExpand, so every newly built item reports false
     * from isExpand until it is set.
     */
    private boolean isExpand;
    //订单配送方式
    private int orderDeliverType = 0;

    public RecycleRecordsItemBean() {
    }

    /**
     * Leaves kindMistakeList, kindRepayList, orderAwardBean and both agreement fields null and
     * orderDeliverType at 0, so callers that need them must call the setters afterwards.
     */
    public RecycleRecordsItemBean(String address, String recycleTime, List<RecycleKindItemBean> kindItemBeanList,
                                  String allMoneyCount) {
        this.address = address;
        this.recycleTime = recycleTime;
        this.kindItemBeanList = kindItemBeanList;
        this.allMoneyCount = allMoneyCount;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * The parameter is named expand and the field is isExpand, so the assignment needs no this
     * qualifier.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRecycleTime() {
        return recycleTime;
    }

    public void setRecycleTime(String recycleTime) {
        this.recycleTime = recycleTime;
    }

    public List<RecycleKindItemBean> getKindItemBeanList() {
        return kindItemBeanList;
    }

    public void setKindItemBeanList(List<RecycleKindItemBean> kindItemBeanList) {
        this.kindItemBeanList = kindItemBeanList;
    }

    public List<RecycleKindItemBean.MistakeBean> getKindMistakeList() {
        return kindMistakeList;
    }

    public void setKindMistakeList(List<RecycleKindItemBean.MistakeBean> kindMistakeList) {
        this.kindMistakeList = kindMistakeList;
    }

    public List<RecycleKindItemBean.RepayBean> getKindRepayList() {
        return kindRepayList;
    }

    public void setKindRepayList(List<RecycleKindItemBean.RepayBean> kindRepayList) {
        this.kindRepayList = kindRepayList;
    }

    public String getAllMoneyCount() {
        return allMoneyCount;
    }

    public void setAllMoneyCount(String allMoneyCount) {
        this.allMoneyCount = allMoneyCount;
    }

    public RecycleKindItemBean.OrderAwardBean getOrderAwardBean() {
        return orderAwardBean;
    }

    public void setOrderAwardBean(RecycleKindItemBean.OrderAwardBean orderAwardBean) {
        this.orderAwardBean = orderAwardBean;
    }

    public String getAgreementAmount() {
        return agreementAmount;
    }

    public void setAgreementAmount(String agreementAmount) {
        this.agreementAmount = agreementAmount;
    }

    public List<RecycleRecordsResp.RecycleKindItemResp> getAgreementDetailList() {
        return agreementDetailList;
    }

    public void setAgreementDetailList(List<RecycleRecordsResp.RecycleKindItemResp> agreementDetailList) {
        this.agreementDetailList = agreementDetailList;
    }

    public int getOrderDeliverType() {
        return orderDeliverType;
    }

    public void setOrderDeliverType(int orderDeliverType) {
        this.orderDeliverType = orderDeliverType;
    }
}
