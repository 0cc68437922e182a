/*
 * Drives the phone-and-password screen through three independent requests, each kept in its own
 * field so onDestroy can cancel whichever is pending. onLocationResolved sends the login or
 * register call with a possibly null location and hands the converted UserBean to the view.
 * loginWithPhone requests an SMS code for the lowercased number and shows loading around the call.
 * loginWithToken fetches an invite code with InviterCodeRequest. Each callback routes server
 * errors to its own view method and returns ErrorCodes.isNoRetryCode(code).
 */
package com.ps.recycling2c.login.presenter;

import android.text.TextUtils;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.api.InviterCodeRequest;
import com.ps.recycling2c.bean.UserBean;
import com.ps.recycling2c.bean.resp.CheckPhoneStatusResp;
import com.ps.recycling2c.bean.resp.InviterCodeResp;
import com.ps.recycling2c.bean.resp.LoginResp;
import com.ps.recycling2c.converter.LoginConverter;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.login.contract.LocationLoginPresenter;
import com.ps.recycling2c.login.request.LoginRequest;
import com.ps.recycling2c.login.request.VerifyCodeRequest;
import com.ps.recycling2c.util.LocationResult;

/**
 * 登录/注册，以及获取短信验证码和邀请码
 */

public class LoginPresenter extends BaseViewPresenter<LocationLoginPresenter.LocationLoginView, LoginConverter> implements LocationLoginPresenter {

    /**
     * Each field holds only the latest request of its kind; a repeated call overwrites it without
     * cancelling the earlier one.
     */
    private LoginRequest        loginRequest;
    private VerifyCodeRequest   verifyCodeRequest;
    private InviterCodeRequest  inviterCodeRequest;

    public LoginPresenter(LocationLoginView locationLoginView) {
        super(locationLoginView, new LoginConverter());
    }

    @Override
    public void onDestroy() {
        if(loginRequest != null) {
            loginRequest.cancel();
        }
        if(verifyCodeRequest != null) {
            verifyCodeRequest.cancel();
        }
        if(inviterCodeRequest != null) {
            inviterCodeRequest.cancel();
        }
    }

    //----------------------------------------------------LOGIN_REQ----------------------------------------------------------
    @Override
    public void onLocationResolved( boolean isRegister,String phone, String pwd, String inviteCode, LocationResult locationResult){
        // With no location, the four-argument constructor leaves city, lon and lat null. It takes
        // isRegister first, while the seven-argument form takes it fourth, so the argument order
        // differs between the two calls.
        if (locationResult != null) {
            loginRequest = new LoginRequest(phone,pwd,inviteCode,isRegister, locationResult.city,  locationResult.lon, locationResult.lat);
        } else {
            loginRequest = new LoginRequest(isRegister, phone,pwd,inviteCode);
        }
        loginRequest.execute(new ConvertingCallback() {
            @Override
            public Object convert(Object loginResp) {
                return convertLogin((LoginResp) loginResp);
            }

            @Override
            public void onConverted(Object user) {
                handleResult((UserBean) user);
            }

            public void handleResult(UserBean user) {
                // A null conversion result becomes code "native_common_error" with the generic
                // error string. It goes through shouldProcess to view.showError, the same path as
                // a server failure.
                if (user == null) {
                    shouldProcess(ResourceUtils.getString(R.string.string_error),"native_common_error",null);
                } else {
                    view.onLoginSuccess(user);
                }
            }

            public UserBean convertLogin(LoginResp loginResp) {
                return model.convert(loginResp);
            }

            @Override
            public boolean shouldProcess(String errorMsg, String code, Object result) {
                view.showError(code,errorMsg);
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    //----------------------------------------------------VERIFYCODE_REQ----------------------------------------------------------
    @Override
    public void loginWithPhone(String phone) {
        // A null phone throws NullPointerException here, before any request is built; digits are
        // unchanged by lowercasing.
        phone = phone.toLowerCase();
        verifyCodeRequest = new VerifyCodeRequest(phone);
        verifyCodeRequest.execute(new ResponseCallback<CheckPhoneStatusResp>() {
            @Override
            public void onStart() {
                super.onStart();
                // showLoading here is paired with stopLoading in onEnd; onSuccess also switches
                // the view to showProgress.
                view.showLoading();
            }

            @Override
            public void onSuccess(CheckPhoneStatusResp o) {
                // stopLoading is called again from onEnd, so it runs twice on success.
                view.stopLoading();
                view.showProgress();
            }

            @Override
            public boolean shouldProcess(String errorMsg, String code, Object result) {
                // Server errors for the SMS request go to view.saveLoginInfo with the code and
                // message.
                view.saveLoginInfo(code,errorMsg);
                return ErrorCodes.isNoRetryCode(code);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                view.stopLoading();
            }
        });
    }

    @Override
    public void loginWithToken(String token) {
        inviterCodeRequest = new InviterCodeRequest(token);
        inviterCodeRequest.execute(new ResponseCallback<InviterCodeResp>() {

            @Override
            public void onSuccess(InviterCodeResp inviterCodeResp) {
                // A null response or an empty invite code reports code "-1" with an empty message
                // through view.saveLocation. A non-empty invite code is passed to
                // view.onLoginFailed.
                if (inviterCodeResp == null || TextUtils.isEmpty(inviterCodeResp.getInviteCode())) {
                    view.saveLocation("-1", "");
                } else {
                    view.onLoginFailed(inviterCodeResp.getInviteCode());
                }
            }

            @Override
            public boolean shouldProcess(String errorMsg, String code, Object result) {
                // Server errors take the same saveLocation path as an empty result, but carry the
                // server's code and message.
                view.saveLocation(code, errorMsg);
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
