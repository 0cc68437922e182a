/*
 * Loads account statistics and shows them through the view held in model. loadStatistics runs a
 * StatisticsTask whose ConvertingCallback first maps the StatisticsBean response to a
 * StatisticsHomeBean, then passes that to showStatistics. Errors go to fetchStatistics with code
 * and message. onDestroy2 cancels the last task started.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.account.statistics.bean.StatisticsHomeBean;
import com.ps.recycling2c.api.StatisticsTask;
import com.ps.recycling2c.bean.StatisticsBean;
import com.ps.recycling2c.contract.AccountStatisticsView;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.converter.UserStatisticsMapper;

/**
 * Presenter for account statistics.
 */
public class StatisticsPresenter extends BasePresenter<AccountStatisticsView.AccountStatisticsPresenter>
        implements AccountStatisticsView {
    private StatisticsTask task;

    public StatisticsPresenter(final AccountStatisticsView.AccountStatisticsPresenter view) {
        super(view);
    }

    @Override
    public void loadStatistics() {
        task = new StatisticsTask();
        task.execute(new ConvertingCallback<StatisticsBean, StatisticsHomeBean>() {
            @Override
            public StatisticsHomeBean convert(final StatisticsBean resp) {
                // A new UserStatisticsMapper is created for each response, and its result is what
                // onConverted receives.
                return new UserStatisticsMapper().convert(resp);
            }

            @Override
            public void onConverted(final StatisticsHomeBean bean) {
                model.showStatistics(bean);
            }

            @Override
            public boolean shouldProcess(final String error, final String code, final Object obj) {
                model.fetchStatistics(code, error);
                // false is handed back to the callback for every error code.
                return false;
            }
        });
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void onDestroy2() {
        if (task != null) {
            task.cancel();
        }
    }
}
