/*
 * Groups recycling record items with per-kind statistics, agreement details and an agreement
 * amount as text. Setters store the given references directly, and lists that were never set stay
 * null, so readers must check for null before iterating.
 */
package com.ps.recycling2c.bean;

import com.ps.recycling2c.bean.resp.RecycleRecordsResp;

import java.util.List;

/**
 * 回收记录bean (包含统计，以及每个item数据)
 *
 */

public class RecycleRecordsBean {
    private List<RecycleRecordsItemBean> itemBeanList;
    /**
     * Uses the nested item type of RecycleRecordsResp as it is, which ties this bean to that
     * response class.
     */
    private List<RecycleRecordsResp.RecycleKindItemResp> agreementDetailList;
    /**
     * Kept as text, and this class does not compute it from agreementDetailList.
     */
    private String agreementAmount;
    private List<RecycleKindItemBean> statsList;
    public RecycleKindItemBean statics;

    public List<RecycleKindItemBean> getStatsList() {
        return statsList;
    }

    public void setStatsList(List<RecycleKindItemBean> statsList) {
        this.statsList = statsList;
    }

    public List<RecycleRecordsItemBean> getItemBeanList() {
        return itemBeanList;
    }

    public void setItemBeanList(List<RecycleRecordsItemBean> itemBeanList) {
        this.itemBeanList = itemBeanList;
    }

    public List<RecycleRecordsResp.RecycleKindItemResp> getAgreementDetailList() {
        return agreementDetailList;
    }

    public void setAgreementDetailList(List<RecycleRecordsResp.RecycleKindItemResp> agreementDetailList) {
        this.agreementDetailList = agreementDetailList;
    }

    public String getAgreementAmount() {
        return agreementAmount;
    }

    public void setAgreementAmount(String agreementAmount) {
        this.agreementAmount = agreementAmount;
    }
}
