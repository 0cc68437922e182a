/*
 * Contract between the auto-login screen and its presenter: the presenter starts and stops auto
 * login and follows the screen's lifecycle. The view gets the result, errors and loading updates.
 */
package com.ps.recycling2c.login.contract;

import com.ps.recycling2c.bean.resp.AutoLoginResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;

/**
 * 自动登录View和Presenter接口定义
 */
public interface AutoLoginPresenter {

    void startAutoLogin();

    void stopAutoLogin();

    void onStart();

    void onPause();

    void onStop();

    void onDestroy();

    interface AutoLoginView extends BaseView {

        void showAutoLoginResult(AutoLoginResp result);

        /**
         * Note the order: error code first, then error text.
         */
        void showLoginError(String errorCode, String errorInfo);

        void hideLoading();

        void showLogoutError();
    }
}
