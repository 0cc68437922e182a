/*
 * Recycle bag statistic contracts: the outer interface loads statistics, and the nested one
 * fetches them with a token and message string and shows a RecycleBagStatisticResp.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.resp.RecycleBagStatisticResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 环卫袋统计View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface RecycleBagStatisticView extends LifecycleCallbacks {
    void loadStatistic();

    interface RecycleBagStatisticPresenter extends BaseView {
        void fetchStatistic(String userToken, String message);
        void showStatistic(RecycleBagStatisticResp resp);
    }
}
