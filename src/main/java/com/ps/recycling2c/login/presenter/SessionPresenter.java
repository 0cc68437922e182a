/*
 * Validates the login when the app starts and logs the user out on request, passing each outcome
 * to the AutoLoginView held in model. startAutoLogin posts the validate-login call and hands a
 * non-null AutoLoginResp to showAutoLoginResult. stopAutoLogin posts the logout call with loading
 * shown while it runs. onDestroy cancels both requests if they exist.
 */
package com.ps.recycling2c.login.presenter;

import com.ps.recycling2c.bean.resp.AutoLoginResp;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.login.contract.AutoLoginPresenter;
import com.ps.recycling2c.login.request.AutoLoginRequest;
import com.ps.recycling2c.login.request.LogoutRequest;

/**
 * 做APP启动的时候，调用的Login 认证
 */

public class SessionPresenter extends BasePresenter<AutoLoginPresenter.AutoLoginView> implements AutoLoginPresenter {

    private AutoLoginRequest autoLoginRequest;
    private LogoutRequest logoutRequest;

    public SessionPresenter(AutoLoginView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        if(autoLoginRequest != null) {
            autoLoginRequest.cancel();
        }
        if(logoutRequest != null) {
            logoutRequest.cancel();
        }
    }

    @Override
    public void startAutoLogin() {
        autoLoginRequest = new AutoLoginRequest();
        autoLoginRequest.execute(new ResponseCallback<AutoLoginResp>() {
            @Override
            public void onSuccess(AutoLoginResp autoLoginResp) {
                // A null body is reported as showLoginError with two empty strings, which differs
                // from a server error that carries its own code and message.
                if (autoLoginResp == null ) {
                    model.showLoginError("","");
                } else {
                    model.showAutoLoginResult(autoLoginResp);
                }
            }

            @Override
            public boolean shouldProcess(String errorMsg, String code, Object result) {
                model.showLoginError(code,errorMsg);
                // Always returns false, unlike the other presenters here, which return
                // ErrorCodes.isNoRetryCode(code).
                return false;
            }

        });
    }

    @Override
    public void stopAutoLogin() {
        // Loading is shown in onStart and stopped in onEnd, and onSuccess also hides it.
        logoutRequest = new LogoutRequest();
        logoutRequest.execute(new ResponseCallback<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                model.showLoading();
            }

            @Override
            public void onSuccess(Object o) {
                model.hideLoading();
            }

            @Override
            public boolean shouldProcess(String errorMsg, String code, Object result) {
                // Every logout failure shows one fixed error with no code or message, and the
                // method returns false.
                model.showLogoutError();
                return false;
            }

            @Override
            public void onEnd() {
                super.onEnd();
                model.stopLoading();
            }
        });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {

    }
}
