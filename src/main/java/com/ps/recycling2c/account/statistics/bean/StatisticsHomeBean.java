/*
 * Groups the three parts of the statistics screen: the user header, the statistics group and the
 * record list, which report data types 1, 2 and 3. This class does not implement AdapterItem
 * itself, so it is a container that the parts are read from, not a row of its own.
 */
package com.ps.recycling2c.account.statistics.bean;

/**
 * 数据中心bean
 *
 */
public class StatisticsHomeBean {

    private UserStatisticsBean userStatistics;
    private StatisticsGroupBean statisticsGroup;
    private RecyclingRecordListBean recordList;


    public UserStatisticsBean getUserStatistics() {
        return userStatistics;
    }

    public void setUserStatistics(UserStatisticsBean userStatistics) {
        this.userStatistics = userStatistics;
    }

    public StatisticsGroupBean getStatisticsGroup() {
        return statisticsGroup;
    }

    public void setStatisticsGroup(StatisticsGroupBean statisticsGroup) {
        this.statisticsGroup = statisticsGroup;
    }

    public RecyclingRecordListBean getRecordList() {
        return recordList;
    }

    public void setRecordList(RecyclingRecordListBean recordList) {
        this.recordList = recordList;
    }

}
