/*
 * Builds either the register call or the login call from one object, chosen by isRegister when
 * buildObservable runs. Register sends phone, password, invite code and location, while login
 * sends only phone and password.
 */
package com.ps.recycling2c.login.request;

import com.ps.recycling2c.bean.req.LoginReqBean;
import com.ps.recycling2c.bean.resp.LoginResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

/**
 * LOGIN 请求
 */
public class LoginRequest extends BaseFTRequest<LoginApi, LoginResp> {

    private String  phone;
    private String  password;
    private boolean isRegister;
    // 注册需要LBS 信息, [city, lon, lat]
    private String city;
    private String lon;
    private String lat;
    private String inviteCode;

    /**
     * Leaves city, lon and lat null, so a register request built this way sends null location
     * fields.
     */
    public LoginRequest(boolean isRegister, String phone, String password, String inviteCode) {
        this.isRegister = isRegister;
        this.phone = phone;
        this.password = password;
        this.inviteCode = inviteCode;
    }

    /**
     * 注册使用这个方法
     */
    public LoginRequest(String phone, String password, String inviteCode ,boolean isRegister, String city, String lon, String lat) {
        this.phone      = phone;
        this.password   = password;
        this.isRegister = isRegister;
        this.city       = city;
        this.lon        = lon;
        this.lat        = lat;
        this.inviteCode = inviteCode;
    }

    @Override
    public Observable<FTBaseResp<LoginResp>> buildObservable(LoginApi loginApi) {
        // The login branch ignores inviteCode, city, lon and lat even when they are set. The
        // register branch passes all six values to LoginReqBean as stored.
        if(isRegister) {    //用户注册
            return loginApi.register(RequestBodyFactory.createRequestBody(
                    new LoginReqBean(phone,password,inviteCode,city,lon,lat)
            ));

        } else {    //用户登录
            return loginApi.login(RequestBodyFactory.createRequestBody(new LoginReqBean(phone,password))
            );
        }
    }
}
