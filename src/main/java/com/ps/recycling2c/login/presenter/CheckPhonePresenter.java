/*
 * Asks the server, through VerifyCodeRequest on the SMS endpoint, whether a phone number already
 * has an account, and tells the view which page to count down for. sendCaptcha builds and runs the
 * request. Its callback maps status "1" to PAGE_LOGIN and "0" to PAGE_REGISTER, and sends every
 * other outcome to the view as an error. onDestroy cancels the pending request, and the other
 * lifecycle hooks do nothing.
 */
package com.ps.recycling2c.login.presenter;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.CheckPhoneStatusResp;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.login.contract.CaptchaPresenter;
import com.ps.recycling2c.login.request.VerifyCodeRequest;

/**
 * 检测手机号, 来确定是 Login, 还是 Register
 */

public class CheckPhonePresenter extends BasePresenter<CaptchaPresenter.CaptchaView> implements CaptchaPresenter {

    /**
     * Page codes passed to model.startCountdown: PAGE_LOGIN for status "1" and PAGE_REGISTER for
     * status "0".
     */
    public static final int PAGE_LOGIN = 1;
    public static final int PAGE_REGISTER = 2;
    /**
     * Holds only the latest request; a second sendCaptcha call replaces it without cancelling the
     * first, so onDestroy cancels only the newest one.
     */
    private VerifyCodeRequest checkPhoneRequest;

    public CheckPhonePresenter(CaptchaView captchaView) {
        super(captchaView);
    }

    @Override
    public void onDestroy() {
        if(checkPhoneRequest != null) {
            checkPhoneRequest.cancel();
        }
    }

    @Override
    public void sendCaptcha(String phoneNum) {
        checkPhoneRequest = new VerifyCodeRequest(phoneNum);
        checkPhoneRequest.execute(new ResponseCallback<CheckPhoneStatusResp>() {
            @Override
            public void onSuccess(CheckPhoneStatusResp checkPhoneStatusResp) {
                // A null response, an empty status and an unknown status all take the same path:
                // code "-1" with the generic error string, sent through shouldProcess to
                // model.showCaptchaResult.
                if (checkPhoneStatusResp != null && !StringUtils.isEmpty(checkPhoneStatusResp.getStatus())) {
                    if ("1".equals(checkPhoneStatusResp.getStatus())) { //登录
                        model.startCountdown(PAGE_LOGIN);
                    } else if ("0".equals(checkPhoneStatusResp.getStatus())) { //注册
                        model.startCountdown(PAGE_REGISTER);
                    } else {
                        shouldProcess(ResourceUtils.getString(R.string.string_error),"-1",null);
                    }
                } else {
                    shouldProcess(ResourceUtils.getString(R.string.string_error),"-1",null);
                }
            }

            @Override
            public boolean shouldProcess(String errorMsg, String code, Object result) {
                model.showCaptchaResult(code,errorMsg);
                return ErrorCodes.isNoRetryCode(code);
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
