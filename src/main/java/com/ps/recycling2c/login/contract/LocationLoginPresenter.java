/*
 * Contract for logging in with a code or a token, and for registering once a location is known.
 * The view gets the user on success, and error codes and texts through several callbacks.
 */
package com.ps.recycling2c.login.contract;

import com.ps.recycling2c.bean.UserBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.util.LocationResult;

/**
 * 验证码登录View和Presenter接口定义
 */
public interface LocationLoginPresenter {

    /**
     * Carries the register flag, phone, password, invite code and location result together, so the
     * presenter can continue once a location is resolved.
     */
    void onLocationResolved(boolean isRegister, String phone, String pwd, String inviteCode,
                            LocationResult locationResult);

    void loginWithPhone(String phone);

    void loginWithToken(String token);

    void onStart();

    void onPause();

    void onStop();

    void onDestroy();

    interface LocationLoginView extends BaseView {

        void onLoginSuccess(UserBean user);

        void showError(String errorCode, String error);

        void saveLoginInfo(String errorCode, String error);

        /**
         * Receives the token that failed rather than an error code.
         */
        void onLoginFailed(String token);

        void showProgress();

        void saveLocation(String errorCode, String error);
    }
}
