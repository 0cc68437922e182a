/*
 * Posts a phone number to LoginApi.checkPhone, wrapped in a CheckPhoneReq that is built once in
 * the constructor. As a BaseSimpleRequest, it returns the untyped FTBaseResp with no body class.
 */
package com.ps.recycling2c.login.request;

import com.ps.recycling2c.bean.req.CheckPhoneReq;
import com.ps.recycling2c.frameworkmodule.base.BaseSimpleRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

/**
 * 查询手机号码，是否注册
 */

public class CheckPhoneRequest extends BaseSimpleRequest<LoginApi> {

    private CheckPhoneReq checkPhoneReq;

    public CheckPhoneRequest(String phone) {
        checkPhoneReq = new CheckPhoneReq(phone);
    }

    @Override
    public Observable<FTBaseResp> buildObservable(LoginApi loginApi) {
        return loginApi.checkPhone(RequestBodyFactory.createRequestBody(checkPhoneReq));
    }
}
