/*
 * Sends an SMS code request. It picks one of four RecycleApi endpoints by verifyType and builds a
 * VerifyCodeReq holding only the fields that endpoint takes.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.VerifyCodeReq;
import com.ps.recycling2c.frameworkmodule.base.BaseSimpleRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class VerifyCodeRequest extends BaseSimpleRequest<RecycleApi> {
    /**
     * buildObservable compares verifyType with these constants. TYPE_RESET_PASSWORD has no branch
     * of its own and falls through to the final else.
     */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_RESET_PASSWORD = 2;
    public static final int TYPE_BIND_PHONE = 3;
    public static final int TYPE_CHANGE_PHONE = 4;
    private int sceneType;
    private String phone;
    private int verifyType;
    private String code;


    /**
     * Delegates with code null, and the next constructor then sets sceneType to 0.
     */
    public VerifyCodeRequest(int verifyType, String phone) {
        this(verifyType, phone, null);
    }

    public VerifyCodeRequest(int verifyType, String phone, String code) {
        this(verifyType, 0, phone, code);
    }

    public VerifyCodeRequest(int verifyType, int sceneType, String phone, String code) {
        this.sceneType = sceneType;
        this.phone = phone;
        this.verifyType = verifyType;
        this.code = code;
    }

    @Override
    public Observable<FTBaseResp> buildObservable(RecycleApi service) {
        // For example, new VerifyCodeRequest(2, phone) gives sceneType 0 and reaches
        // sendWithdrawSms with VerifyCodeReq(0, phone). Any value not listed here does the same.
        if (verifyType == TYPE_REGISTER) {
            // The register branch sends a no-argument VerifyCodeReq, so the stored phone and code
            // are not sent here.
            return service.sendBindCardSms(RequestBodyFactory.createRequestBody(new VerifyCodeReq()));
        } else if (verifyType == TYPE_BIND_PHONE) {
            return service.sendPhoneOrderSms(RequestBodyFactory.createRequestBody(new VerifyCodeReq(phone)));
        } else if (verifyType == TYPE_CHANGE_PHONE) {
            return service.sendStoreOrderSms(RequestBodyFactory.createRequestBody(new VerifyCodeReq(phone,code)));
        } else {
            return service.sendWithdrawSms(RequestBodyFactory.createRequestBody(new VerifyCodeReq(sceneType,phone)));
        }
    }
}
