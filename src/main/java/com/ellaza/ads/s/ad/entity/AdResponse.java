/*
 * Carries one ad request's loader, the server response data, a result count and a policy, and
 * derives reporting labels from them. The constructor is private, so instances come only from
 * newInstance, which create and createWithData both reach. Response data starts as the NO_RESPONSE
 * sentinel, and getResponseSource compares against that exact object. setPolicy turns null into
 * AdPolicy2.DEFAULT, and getSdkPolicy falls back to SdkPolicy.EMPTY whenever the stored policy is
 * not an SdkPolicy.
 */
package com.ellaza.ads.s.ad.entity;

import com.ellaza.ads.base.helper.AdRequestCallback;
import com.ellaza.ads.base.helper.JsonAppenderBase;
import com.ellaza.ads.client.ADLoader;
import com.ellaza.ads.view.policy.AdPolicy2;
import com.ellaza.ads.view.policy.PolicyConfig;
import com.ellaza.ads.view.policy.SdkPolicy;

public final class AdResponse extends JsonAppenderBase {
    private ADLoader clientRequest; // client to server request param bean
    /**
     * getResponseSource compares by reference, so this default must stay the shared sentinel
     * object for the unknow label to appear.
     */
    private ResponseData responseData = ResponseData.NO_RESPONSE; // server to client response param bean
    private int resCount = 0;

    private AdPolicy2 policy = AdPolicy2.DEFAULT;

    public static AdResponse create(ADLoader loader) {
        return createWithData(loader, ResponseData.NO_RESPONSE);
    }

    public static AdResponse createWithData(ADLoader loader, ResponseData data) {
        AdRequestCallback callback = AdRequestCallback.DEFAULT;
        AdResponse rd = newInstance(loader, data);
        return rd;
    }

    public static AdResponse newInstance(ADLoader loader, ResponseData data) {
        AdResponse res = new AdResponse();
        res.clientRequest = loader;
        res.responseData = data;
        return res;
    }

    private AdResponse() {
        AdRequestCallback callback = AdRequestCallback.DEFAULT;
    }

    public final ADLoader getClientRequest() {
        return clientRequest;
    }

    // make sure not change the data's value
    public final ResponseData getResponseData() {
        return responseData;
    }

    /**
     * Calls clear on whatever list ResponseData returns and skips null response data.
     */
    public final void clearSdkConfigs() {
        if (responseData != null) {
            responseData.getSdkConfigList().clear();
        }
    }

    public final void setPolicy(AdPolicy2 adPolicy) {
        policy = adPolicy == null ? AdPolicy2.DEFAULT : adPolicy;
    }

    public final SdkPolicy getSdkPolicy() {
        // instanceof is false for null too, so a null policy or any policy that is not an
        // SdkPolicy yields SdkPolicy.EMPTY.
        boolean vaild = policy != null && policy instanceof SdkPolicy;
        return vaild ? (SdkPolicy) policy : SdkPolicy.EMPTY;
    }

    public final AdPolicy2 getPolicy() {
        return policy;
    }

    /**
     * Goes through getSdkPolicy, so a policy that is not an SdkPolicy gives the config of
     * SdkPolicy.EMPTY.
     */
    public final PolicyConfig getPolicyConfig() {
        return getSdkPolicy().getPolicyConfig();
    }

    public final void setClientRequest(ADLoader adLoader) {
        clientRequest = adLoader;
    }

    public final String getResponseSource() {
        // A separate ResponseData that happens to be empty fails this reference check and is
        // labelled sdk or api by isSdkSource.
        if (ResponseData.NO_RESPONSE == responseData) {
            return "unknow";
        } else if (responseData.isSdkSource()) {
            return "sdk";
        } else {
            return "api";
        }
    }

    public final int getResCount() {
        return resCount;
    }

    /**
     * Returns this so the call can be chained directly after create.
     */
    public final AdResponse setResCount(int resCount) {
        this.resCount = resCount;
        return this;
    }

    @Override
    public final boolean release() {
        // Lets the base class release its state, then returns false whatever that call reported.
        super.release();
        return false;
    }

    @Override
    public final String toString() {
        return "AdResponse{" +
                "clientRequest=" + clientRequest +
                ", responseData=" + responseData +
                '}';
    }
}
