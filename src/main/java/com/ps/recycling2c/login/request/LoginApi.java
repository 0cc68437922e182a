package com.ps.recycling2c.login.request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.ps.recycling2c.bean.resp.AutoLoginResp;
import com.ps.recycling2c.bean.resp.CheckPhoneStatusResp;
import com.ps.recycling2c.bean.resp.LoginResp;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 用户登录/注册 API 服务
 *
 */
public interface LoginApi {

    /**
     * 用户登录
     */
    @POST("user/login")
    Observable<FTBaseResp<LoginResp>> login(@Body RequestBody body);

    /**
     * 注册用户
     */
    @POST("user/register")
    Observable<FTBaseResp<LoginResp>> register(@Body RequestBody body);

    /**
     * 一键登录，注册用户
     */
    @POST("user/keyLogin")
    Observable<FTBaseResp<LoginResp>> keyLogin(@Body RequestBody body);

    /**
     * 自动登录验证
     */
    @POST("user/validate_login")
    Observable<FTBaseResp<AutoLoginResp>> validateLogin(@Body RequestBody body);

    /**
     * 注销用户
     */
    @POST("user/logout")
    Observable<FTBaseResp> logout(@Body RequestBody body);

    /**
     * 获取用户手机验证码
     */
    @POST("user/sms")
    Observable<FTBaseResp<CheckPhoneStatusResp>> sendSms(@Body RequestBody body);

    /**
     * 核验手机号，是否注册
     */
    @POST("user/check_phone")
    Observable<FTBaseResp> checkPhone(@Body RequestBody body);
}
