/*
 * Pairs a captcha image address with the key that identifies that captcha, both set and read as
 * received.
 */
package com.ps.recycling2c.bean.resp;

public class VerifyCodeResp {

    /**
     * 验证码图片的url
     */
    private String captchaUrl;

    /**
     * 验证码标识
     */
    private String rcaptchaKey;

    /**
     * The accessor capitalises the R, but parsing matches the field name rcaptchaKey.
     */
    public String getRCaptchaKey() {
        return rcaptchaKey;
    }

    public void setRCaptchaKey(String rcaptchaKey) {
        this.rcaptchaKey = rcaptchaKey;
    }

    public void setCaptchaUrl(String captchaUrl) {
        this.captchaUrl = captchaUrl;
    }

    public String getCaptchaUrl() {
        return captchaUrl;
    }
}
