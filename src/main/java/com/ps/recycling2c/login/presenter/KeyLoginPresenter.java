/*
 * Sends a one-key login token, with optional location, through OneKeyLoginRequest and reports the
 * outcome to a RegisterView. register cancels any earlier request, builds a new one and executes
 * it. The callback casts the response to LoginResp and maps it to a UserBean with model.convert. A
 * non-null user goes to view.onLoginSuccess; a null user or a server error goes to
 * view.onRegisterFailed.
 */
package com.ps.recycling2c.login.presenter;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.UserBean;
import com.ps.recycling2c.bean.resp.LoginResp;
import com.ps.recycling2c.converter.LoginConverter;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.login.contract.RegisterPresenter;
import com.ps.recycling2c.login.request.OneKeyLoginRequest;
import com.ps.recycling2c.util.LocationResult;

/**
 * 一键登录，属于register
 */

public class KeyLoginPresenter extends BaseViewPresenter<RegisterPresenter.RegisterView, LoginConverter> implements RegisterPresenter {

    private OneKeyLoginRequest oneKeyLoginRequest;

    public KeyLoginPresenter(RegisterView registerView) {
        super(registerView, new LoginConverter());
    }

    @Override
    public void onDestroy() {
        if(oneKeyLoginRequest != null) {
            oneKeyLoginRequest.cancel();
        }
    }

    @Override
    public void register(String token, LocationResult locationResult) {

        // Each call builds a new request with its own token and location; a previous request
        // is cancelled first.
        if(oneKeyLoginRequest != null) {
            oneKeyLoginRequest.cancel();
            oneKeyLoginRequest = null;
        }
        // Always true at this point, because the block above has just cleared the field.
        if(oneKeyLoginRequest == null) {

            // With a location, its city, lon and lat fill the second to fourth constructor
            // parameters in that order. Without one, all three are empty strings.
            if(locationResult != null) {
                oneKeyLoginRequest = new OneKeyLoginRequest(token, locationResult.city, locationResult.lon, locationResult.lat);
            } else {
                oneKeyLoginRequest = new OneKeyLoginRequest(token,"","","");
            }
        }
        oneKeyLoginRequest.execute(new ConvertingCallback() {
            @Override
            public Object convert(Object loginResp) {
                // Casts the raw response to LoginResp and maps it with model.convert; a null
                // mapping is caught in handleResult.
                return convertLogin((LoginResp) loginResp);
            }

            @Override
            public void onConverted(Object user) {
                handleResult((UserBean) user);
            }

            public void handleResult(UserBean userBean) {
                // A conversion that yields null is reported as code "native_common_error" through
                // shouldProcess, so the view gets the same onRegisterFailed call as for a server
                // error.
                if(userBean == null) {
                    shouldProcess(ResourceUtils.getString(R.string.string_error),"native_common_error",null);
                } else {
                    view.onLoginSuccess(userBean);
                }
            }

            public UserBean convertLogin(LoginResp loginResp) {
                return model.convert(loginResp);
            }

            @Override
            public boolean shouldProcess(String errorMsg, String code, Object result) {
                view.onRegisterFailed(code,errorMsg);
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
