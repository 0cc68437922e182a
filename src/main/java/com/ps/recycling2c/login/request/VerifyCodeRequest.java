/*
 * Requests an SMS code for a phone number through LoginApi.sendSms. The signed request body is
 * built once in the constructor, and the response is typed as CheckPhoneStatusResp.
 */
package com.ps.recycling2c.login.request;

import android.text.TextUtils;

import com.code.tool.utilsmodule.util.SignUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.bean.req.VerifyCodeReq;
import com.ps.recycling2c.bean.resp.CheckPhoneStatusResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

/**
 * 获取用户验证码
 *
 */
public class VerifyCodeRequest extends BaseFTRequest<LoginApi, CheckPhoneStatusResp> {

    private VerifyCodeReq verifyCodeReq;

    public VerifyCodeRequest(String phone) {
        verifyCodeReq = buildVerifyCodeReq(phone);
    }

    @Override
    public Observable<FTBaseResp<CheckPhoneStatusResp>> buildObservable(LoginApi loginApi) {
        return loginApi.sendSms(RequestBodyFactory.createRequestBody(verifyCodeReq));
    }

    private VerifyCodeReq buildVerifyCodeReq(String phoneNumber) {
        // A null or empty phone yields a VerifyCodeReq with no fields set, and no signing happens.
        if (TextUtils.isEmpty(phoneNumber)) {
            return new VerifyCodeReq();
        } else {
            VerifyCodeReq verifyCodeReq = new VerifyCodeReq();
            // Takes the characters at indexes 2, 9, 6, 1, 4 and 8, in that order, and signs them;
            // for "0123456789" that is "296148". A non-empty phone shorter than 10 characters
            // makes substring throw StringIndexOutOfBoundsException.
            String signPhoneNumber = SignUtils.sign(phoneNumber.substring(2, 3) + phoneNumber.substring(9, 10) + phoneNumber.substring(6, 7) + phoneNumber.substring(1, 2) + phoneNumber.substring(4, 5) + phoneNumber.substring(8, 9));
            // Read once at construction, so a request object executed later still carries the time
            // it was created.
            String timestamp       = StringUtils.toTimestampString(System.currentTimeMillis());
            String mac             = SignUtils.sign(phoneNumber + signPhoneNumber + timestamp + "ANDROID");
            String sign            = SignUtils.sign(phoneNumber + signPhoneNumber + timestamp + "ANDROID");
            // The request carries the phone, the signature of phone, derived signature, timestamp
            // and "ANDROID", and the timestamp itself.
            return new VerifyCodeReq(phoneNumber, sign, timestamp, "1");
        }
    }
}
