/*
 * Reshapes one StatisticsBean into the statistics home screen model: a user summary, a statistics
 * group and a recycling record list, each placed on a new StatisticsHomeBean. The input must be
 * non-null, because every step reads from it without a check.
 */
package com.ps.recycling2c.converter;

import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.account.statistics.bean.RecyclingRecordListBean;
import com.ps.recycling2c.account.statistics.bean.StatisticsGroupBean;
import com.ps.recycling2c.account.statistics.bean.StatisticsHomeBean;
import com.ps.recycling2c.account.statistics.bean.UserStatisticsBean;
import com.ps.recycling2c.bean.StatisticsBean;
import com.ps.recycling2c.frameworkmodule.base.Converter;

/**
 * 用户统计信息实体转换
 */
public class UserStatisticsMapper
    implements Converter<StatisticsBean, StatisticsHomeBean> {
  @Override
  public StatisticsHomeBean convert(StatisticsBean s) {
    StatisticsHomeBean homeBean = new StatisticsHomeBean();

    // userStatistics
    UserStatisticsBean userStatisticsBean = new UserStatisticsBean();
    userStatisticsBean.setHeadImageUrl(s.getHeadImageUrl());
    userStatisticsBean.setNickName(s.getNickName());
    userStatisticsBean.setRegDays(s.getRegDuration());
    userStatisticsBean.setAmount(s.getAmount());
    userStatisticsBean.setRecycleNum(s.getRecycleNum());
    userStatisticsBean.setCarbon(s.getCarbon());
    // An empty welfare count shows as "0"; the welfare value is turned into text with
    // String.valueOf.
    userStatisticsBean.setWelfareNum(StringUtils.isEmpty(s.getWelfareNum()) ? "0" : s.getWelfareNum());
    userStatisticsBean.setWelfareValue(String.valueOf(s.getWelfareValue()));
    userStatisticsBean.setShowLoveCertificate(s.getShowLoveCertificate());
    userStatisticsBean.setQrLoveCertificate(s.getQrLoveCertificate());
    homeBean.setUserStatistics(userStatisticsBean);

    // statisticsGroup
    StatisticsGroupBean statisticsGroup = new StatisticsGroupBean();
    // A non-empty statistics list is shown expanded; otherwise the group falls back to the
    // achievement list, collapsed, and that list may itself be null or empty.
    if (s.getStatisticsList() != null && s.getStatisticsList().size() > 0) {
      statisticsGroup.setExpanded(true);
      statisticsGroup.setStatistics(s.getStatisticsList());
    } else {
      statisticsGroup.setExpanded(false);
      statisticsGroup.setStatistics(s.getXhgAchievementList());
    }
    homeBean.setStatisticsGroup(statisticsGroup);

    // RecyclingRecords
    RecyclingRecordListBean recordsBean = new RecyclingRecordListBean();
    // The record list is passed through as is, null included.
    recordsBean.setRecords(s.getRecycleDataList());
    homeBean.setRecordList(recordsBean);
    return homeBean;
  }
}
