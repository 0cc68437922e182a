/*
 * Verification code contracts: the outer interface shows countdown text, and the nested one sends
 * a code to a phone or verifies a phone with a response string.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 验证码View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface VerifyCodeView extends LifecycleCallbacks {
    void showCountdown(String countText);

    interface VerifyCodePresenter extends BaseView {
        void sendCode(String phone);
        void verifyCode(String phone, String response);
    }
}
