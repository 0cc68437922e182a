/*
 * Stores a one-key token plus three further strings and posts them to LoginApi.keyLogin as a
 * OneKeyLoginReqBean, with the response typed as LoginResp.
 */
package com.ps.recycling2c.login.request;

import com.ps.recycling2c.bean.req.OneKeyLoginReqBean;
import com.ps.recycling2c.bean.resp.LoginResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

/**
 * 一键登录，LOGIN_REQ 请求
 *
 */
public class OneKeyLoginRequest extends BaseFTRequest<LoginApi, LoginResp> {
    private String token;
    private String phone;
    private String city;
    private String lon;

    /**
     * Values are stored and forwarded strictly by position (token, phone, city, lon), so the bean
     * receives whatever the caller put in each slot.
     */
    public OneKeyLoginRequest(String token, String phone, String city, String lon) {
        this.token = token;
        this.phone = phone;
        this.city = city;
        this.lon = lon;
    }

    @Override
    public Observable<FTBaseResp<LoginResp>> buildObservable(LoginApi loginApi) {
        return loginApi.keyLogin(RequestBodyFactory.createRequestBody(new OneKeyLoginReqBean(token, phone, city, lon)));
    }
}
