/*
 * Runs the authentication screen's three server calls: submitting an application, submitting
 * authentication data and refreshing the authentication status. Each call shows the view's loading
 * state, builds a new task and hands the outcome back to the view. On success and on failure the
 * presenter stops loading and calls the same view method. The result goes in the first argument
 * and an ErrorBean goes in the second, and the other argument is null. The three task fields keep
 * the latest task of each kind so that onDestroy2 can cancel them.
 */
package com.ps.recycling2c.auth.presenter;

import com.ps.recycling2c.api.AuthApplyTask;
import com.ps.recycling2c.api.AuthStatusTask;
import com.ps.recycling2c.api.AuthTask;
import com.ps.recycling2c.auth.contract.AuthContract;
import com.ps.recycling2c.bean.ErrorBean;
import com.ps.recycling2c.bean.req.AuthApplyReq;
import com.ps.recycling2c.bean.req.AuthReq;
import com.ps.recycling2c.bean.resp.AuthStatusResp;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;

public class AuthPresenter extends BasePresenter<AuthContract.AuthView> implements AuthContract {
    /**
     * Each field is overwritten every time its submit or refresh method runs, so only the most
     * recent task of each kind is held here and later cancelled.
     */
    AuthTask authTask;
    AuthApplyTask applyTask;
    AuthStatusTask statusTask;

    public AuthPresenter(AuthContract.AuthView authView) {
        super(authView);
    }

    @Override
    public void submitApply(AuthApplyReq req) {
        // Loading is shown before the task starts; both callback paths below stop it, so success
        // and failure each end the loading state.
        model.showLoading();
        applyTask = new AuthApplyTask(req);
        applyTask.execute(new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                model.stopLoading();
                // The Integer result goes in the first argument and null marks that there is no
                // error.
                model.onErrorCodeLoaded(result, null);
            }

            @Override
            public boolean shouldProcess(String responseCode, String message, Object result) {
                model.stopLoading();
                model.onErrorCodeLoaded(null, new ErrorBean(responseCode, message, result));
                return false;
            }
        });
    }

    @Override
    public void submitAuth(AuthReq req) {
        model.showLoading();

        authTask = new AuthTask(req);
        authTask.execute(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                model.stopLoading();
                // The view gets the success string through the same method that receives the
                // ErrorBean on failure.
                model.onMessageLoaded(result, null);
            }

            @Override
            public boolean shouldProcess(String responseCode, String message, Object result) {
                model.stopLoading();
                model.onMessageLoaded(null, new ErrorBean(responseCode, message, result));

                return false;
            }
        });

    }

    /**
     * @description 刷新认证状态
     */
    @Override
    public void refreshStatus() {
        model.showLoading();

        statusTask = new AuthStatusTask();

        statusTask.execute(new ResponseCallback<AuthStatusResp>() {
            @Override
            public void onSuccess(AuthStatusResp result) {
                model.stopLoading();
                // The status response is passed as it arrived; this presenter does no conversion.
                model.onStatusLoaded(result, null);
            }

            @Override
            public boolean shouldProcess(String responseCode, String message, Object result) {
                model.stopLoading();
                model.onStatusLoaded(null, new ErrorBean(responseCode, message, result));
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
    public void onDestroy2() {
        // The null checks cover task kinds whose method was never called during this presenter's
        // life.
        if (authTask != null) {
            authTask.cancel();
        }
        if (applyTask != null) {
            applyTask.cancel();
        }
        if (statusTask != null) {
            statusTask.cancel();
        }
    }

    @Override
    public void onPause2() {

    }
}
