/*
 * Adapts a SessionPresenter to simple listeners for automatic login. The constructor creates the
 * presenter with this object as its view, start and stop delegate to it, and the presenter reports
 * back through the view methods below. A result becomes a stored UserBean and is reported to the
 * result listener as true. An error reports false and logs out with cookies cleared. Both
 * listeners are optional. release dismisses the loading dialog and destroys the presenter.
 */
package com.ps.recycling2c.login.manager;

import android.content.Context;

import com.code.tool.utilsmodule.util.LoadingUtils;
import com.ps.recycling2c.bean.UserBean;
import com.ps.recycling2c.bean.resp.AutoLoginResp;
import com.ps.recycling2c.login.contract.AutoLoginPresenter;
import com.ps.recycling2c.login.presenter.SessionPresenter;

/**
 * 自动登录管理器
 */
public class AutoLoginManager implements AutoLoginPresenter.AutoLoginView {

    public static final String VALUE_ZERO = "0";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";

    private Context context;
    private AutoLoginPresenter presenter;
    private LoginResultListener resultListener;
    private LoginStateListener stateListener;

    public AutoLoginManager(Context context) {
        this.context = context;
        this.presenter = new SessionPresenter(this);
    }

    /**
     * 开始自动登录
     */
    public void startAutoLogin() {
        presenter.startAutoLogin();
    }

    /**
     * 停止自动登录
     */
    public void stopAutoLogin() {
        presenter.stopAutoLogin();
    }

    public void setResultListener(LoginResultListener listener) {
        resultListener = listener;
    }

    public void setStateListener(LoginStateListener listener) {
        stateListener = listener;
    }

    /**
     * 释放资源
     */
    public void release() {
        // The dialog is dismissed before the null check, so it is closed even when no presenter
        // exists.
        LoadingUtils.dismissLoading();
        if (presenter == null) {
            return;
        }
        presenter.onDestroy();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showLoading() {
        LoadingUtils.showLoading(context);
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    @Override
    public void showAutoLoginResult(AutoLoginResp result) {
        // With no result listener the response is dropped entirely, and no user is saved.
        if (resultListener == null) {
            return;
        }
        UserBean userBean = new UserBean();
        userBean.setPhone(result.getPhone());
        userBean.setToken(result.getToken());
        userBean.setRealName(result.getRealName());
        userBean.setId(result.getId());
        // The user is saved before the listener hears true, so a listener that then calls
        // UserSession.isLoggedIn sees the new user, provided the token is non-empty.
        UserSession.getInstance().saveUser(userBean);
        resultListener.onResult(true);
    }

    @Override
    public void showLoginError(String errorCode, String errorInfo) {
        if (resultListener != null) {
            resultListener.onResult(false);
        }
        // This runs whether or not a listener is set, so a failed auto login still clears the
        // stored user, token and cookies.
        UserSession.getInstance().logoutAndClearCache(context);
    }

    @Override
    public void hideLoading() {
        // hideLoading and showLogoutError forward to the state listener. Both do nothing while it is
        // unset.
        if (stateListener == null) {
            return;
        }
        stateListener.onLoadStarted();
    }

    @Override
    public void showLogoutError() {
        if (stateListener == null) {
            return;
        }
        stateListener.onLoginEnd();
    }

    /**
     * 登录结果监听器
     */
    public interface LoginResultListener {

        void onResult(boolean isLogin);
    }

    public interface LoginStateListener {

        void onLoadStarted();

        void onLoginEnd();
    }
}
