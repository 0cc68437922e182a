package com.ps.recycling2c.login.request;

import a.b.o;

import com.ps.recycling2c.bean.resp.AutoLoginResp;
import com.ps.recycling2c.bean.resp.CheckPhoneStatusResp;
import com.ps.recycling2c.bean.resp.LoginResp;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;

import okhttp3.aa;

import rx.e_2;

/**
 * 用户登录/注册 API 服务
 *
 */
public interface LoginApi {

    /**
     * 用户登录
     */
    @o(a = "user/login")
    e_2<FTBaseResp<LoginResp>> login(@a.b.a_2 aa body);

    /**
     * 注册用户
     */
    @o(a = "user/register")
    e_2<FTBaseResp<LoginResp>> register(@a.b.a_2 aa body);

    /**
     * 一键登录，注册用户
     */
    @o(a = "user/keyLogin")
    e_2<FTBaseResp<LoginResp>> keyLogin(@a.b.a_2 aa body);

    /**
     * 自动登录验证
     */
    @o(a = "user/validate_login")
    e_2<FTBaseResp<AutoLoginResp>> validateLogin(@a.b.a_2 aa body);

    /**
     * 注销用户
     */
    @o(a = "user/logout")
    e_2<FTBaseResp> logout(@a.b.a_2 aa body);

    /**
     * 获取用户手机验证码
     */
    @o(a = "user/sms")
    e_2<FTBaseResp<CheckPhoneStatusResp>> sendSms(@a.b.a_2 aa body);

    /**
     * 核验手机号，是否注册
     */
    @o(a = "user/check_phone")
    e_2<FTBaseResp> checkPhone(@a.b.a_2 aa body);
}
