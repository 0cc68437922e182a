/*
 * Sends a LogoutTask and calls model.confirmExit once it succeeds. Each failure schedules loadExit
 * again through AsyncExecutor, so the request repeats until it succeeds or the presenter is
 * destroyed. The requesting flag keeps one request in flight, and onDestroy2 cancels the task and
 * removes the pending retry.
 */
package com.ps.recycling2c.presenter;

import com.code.tool.utilsmodule.util.AsyncExecutor;
import com.ps.recycling2c.api.LogoutTask;
import com.ps.recycling2c.contract.ExitView;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;

public class PollPresenter extends BasePresenter<ExitView.ExitPresenter> implements ExitView {

    public PollPresenter(ExitView.ExitPresenter model) {
        super(model);
    }


    private LogoutTask request;

    /**
     * Cleared in both callbacks before anything else, so the retry's own loadExit call is not
     * dropped by the guard.
     */
    private boolean requesting = false;

    @Override
    public void onDestroy2() {


        if (request == null) {
            return;
        }
        request.cancel();

        AsyncExecutor.removeCallbacks(retryTask);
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
    public void loadExit() {


        if (requesting) {
            return;
        }

        requesting = true;
        request = new LogoutTask();

        request.execute(new ResponseCallback<Object>() {
            @Override
            public boolean shouldProcess(String errorMsg, String errorCode, Object object) {

                requesting = false;
                scheduleRetry();
                return false;
            }

            @Override
            public void onSuccess(Object baseRequestResp) {
                requesting = false;
                model.confirmExit();
            }
        });
    }

    private Runnable retryTask;

    // repeats the request 5 seconds after a failure
    private void scheduleRetry() {

        // A new Runnable is stored on each failure, so onDestroy2 removes the latest pending one.
        retryTask = new Runnable() {
            @Override
            public void run() {
                loadExit();
            }
        };

        AsyncExecutor.postDelayed(2, retryTask, 5000L);
    }


}
