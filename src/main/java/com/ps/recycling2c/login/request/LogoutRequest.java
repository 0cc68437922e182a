/*
 * Posts an empty body to LoginApi.logout and returns the untyped FTBaseResp; the class holds no
 * state.
 */
package com.ps.recycling2c.login.request;

import com.ps.recycling2c.frameworkmodule.base.BaseSimpleRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

/**
 * 注销用户
 */

public class LogoutRequest extends BaseSimpleRequest<LoginApi> {

    @Override
    public Observable<FTBaseResp> buildObservable(LoginApi loginApi) {
        return loginApi.logout(RequestBodyFactory.createEmptyBody());
    }
}
