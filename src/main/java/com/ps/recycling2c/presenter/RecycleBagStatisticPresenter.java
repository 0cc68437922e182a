/*
 * Presenter that fetches recycle-bag statistics with no arguments and shows them through the view
 * callback held as model. The loading indicator is started before the request and stopped in both
 * callbacks, and failures go to fetchStatistic.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.RecycleBagStatisticTask;
import com.ps.recycling2c.bean.resp.RecycleBagStatisticResp;
import com.ps.recycling2c.contract.RecycleBagStatisticView;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

public class RecycleBagStatisticPresenter extends BasePresenter<RecycleBagStatisticView.RecycleBagStatisticPresenter> implements
        RecycleBagStatisticView {

    private RecycleBagStatisticTask statisticTask;

    public RecycleBagStatisticPresenter(RecycleBagStatisticView.RecycleBagStatisticPresenter presenter) {
        super(presenter);
    }

    @Override
    public void onDestroy2() {
        // Returns when loadStatistic was never called; after cancelling, the field still holds the
        // cancelled task.
        if (statisticTask == null) {
            return;
        }
        statisticTask.cancel();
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
    public void loadStatistic() {
        model.showLoading();
        // Each call replaces the field, so onDestroy2 can cancel only the latest task.
        statisticTask = new RecycleBagStatisticTask();
        statisticTask.execute(new ResponseCallback<RecycleBagStatisticResp>() {
            @Override
            public void onSuccess(RecycleBagStatisticResp resp) {
                model.stopLoading();
                model.showStatistic(resp);
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object p) {
                // Loading is stopped before the error is shown, and the result reports whether
                // ErrorCodes treats the code as no-retry.
                model.stopLoading();
                model.fetchStatistic(code, msg);
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }
}
