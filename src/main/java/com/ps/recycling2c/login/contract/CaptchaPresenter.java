/*
 * Contract for sending a verification code to a phone number. The view starts a countdown on
 * success and is given the error code and message otherwise.
 */
package com.ps.recycling2c.login.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;

/**
 * 手机号校验（发送验证码）View和Presenter接口定义
 */
public interface CaptchaPresenter {

    void sendCaptcha(String phoneNum);

    void onStart();

    void onPause();

    void onStop();

    void onDestroy();

    interface CaptchaView extends BaseView {

        /**
         * type is the page to open: login or register.
         */
        void startCountdown(int type);

        void showCaptchaResult(String errorCode, String errorMsg);
    }
}
