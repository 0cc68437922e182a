/*
 * Wraps the list of recycling records as one adapter item. getItemDataType returns 3, which sets
 * it apart from the user header (1) and the statistics group (2) in the same package.
 */
package com.ps.recycling2c.account.statistics.bean;

import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.bean.StatisticsBean;

import java.util.List;

/**
 * 回收记录 header bean
 *
 */
public class RecyclingRecordListBean implements AdapterItem {

    private List<StatisticsBean.RecyclingRecord> records;

    public List<StatisticsBean.RecyclingRecord> getRecords() {
        return records;
    }

    public void setRecords(List<StatisticsBean.RecyclingRecord> records) {
        this.records = records;
    }

    @Override
    public int getItemDataType() {
        return 3;
    }

}
