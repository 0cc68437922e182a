/*
 * Two interfaces with no code of their own: the outer one extends LifecycleCallbacks and adds
 * loadStatistics, and the nested one extends BaseView and takes a token and message or a
 * StatisticsHomeBean.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.account.statistics.bean.StatisticsHomeBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 账户统计View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface AccountStatisticsView extends LifecycleCallbacks {
    void loadStatistics();

    interface AccountStatisticsPresenter extends BaseView {
        void fetchStatistics(String userToken, String message);
        void showStatistics(StatisticsHomeBean statisticsBean);
    }
}
