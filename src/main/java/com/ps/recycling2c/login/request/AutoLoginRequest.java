/*
 * Posts an empty body to LoginApi.validateLogin and types the response as AutoLoginResp; it holds
 * no state, so every instance sends the same request.
 */
package com.ps.recycling2c.login.request;

import com.ps.recycling2c.bean.resp.AutoLoginResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

/**
 * 每次用户打开APP 自动登录
 */

public class AutoLoginRequest extends BaseFTRequest<LoginApi, AutoLoginResp> {

    @Override
    public Observable<FTBaseResp<AutoLoginResp>> buildObservable(LoginApi loginApi) {
        return loginApi.validateLogin(RequestBodyFactory.createEmptyBody());
    }
}
