/*
 * Holds the statistics list and an expanded flag as one adapter item of type 2. The flag starts
 * false in the constructor and is kept on the bean, so the expand state belongs to this item
 * rather than to any view that shows it.
 */
package com.ps.recycling2c.account.statistics.bean;

import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.bean.StatisticsBean;

import java.util.List;

/**
 * 回收统计情况 header bean
 *
 */
public class StatisticsGroupBean implements AdapterItem {

    private boolean expanded;
    private List<StatisticsBean.Statistics> statistics;

    public StatisticsGroupBean() {
        expanded = false;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<StatisticsBean.Statistics> getStatistics() {
        return statistics;
    }

    public void setStatistics(List<StatisticsBean.Statistics> statistics) {
        this.statistics = statistics;
    }

    @Override
    public int getItemDataType() {
        return 2;
    }
}
