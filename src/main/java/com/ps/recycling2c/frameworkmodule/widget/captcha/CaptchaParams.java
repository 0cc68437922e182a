/*
 * Serializable holder for one captcha: the picture URL, the key that pairs an answer with that
 * picture, and the code the user typed. All three fields can be changed after construction.
 */
package com.ps.recycling2c.frameworkmodule.widget.captcha;

import java.io.Serializable;

/**
 * 验证码data
 */
public class CaptchaParams implements Serializable {
    private String captcha;
    private String captchaKey;
    private String captchaUrl;

    /**
     * Takes URL then key, like the three-argument form minus the code in the middle, and leaves
     * the typed code as an empty string.
     */
    public CaptchaParams(String captchaUrl, String captchaKey){
        this(captchaUrl, "", captchaKey);
    }

    public CaptchaParams(String captchaUrl, String captcha, String captchaKey){
        this.captchaUrl = captchaUrl;
        this.captcha = captcha;
        this.captchaKey = captchaKey;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getCaptchaUrl() {
        return captchaUrl;
    }

    public void setCaptchaUrl(String captchaUrl) {
        this.captchaUrl = captchaUrl;
    }

    public String getCaptchaKey() {
        return captchaKey;
    }

    public void setCaptchaKey(String captchaKey) {
        this.captchaKey = captchaKey;
    }
}
