/*
 * Contract for one-tap login or registration with a token and a location result. The view receives
 * the user or the error code and text.
 */
package com.ps.recycling2c.login.contract;

import com.ps.recycling2c.bean.UserBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.util.LocationResult;

/**
 * 一键登录（注册）View和Presenter接口定义
 */
public interface RegisterPresenter {

    void register(String token, LocationResult locationResult);

    void onStart();

    void onPause();

    void onStop();

    void onDestroy();

    interface RegisterView extends BaseView {

        void onLoginSuccess(UserBean user);

        void onRegisterFailed(String errorCode, String errorInfo);
    }
}
