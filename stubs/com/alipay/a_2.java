/*
 * Plain stand-in for the Alipay helper (payment and authorisation through Alipay, not served by any
 * registry), under the name its callers use: payment answers unpaid and authorisation reports that
 * it is not available here.
 */
package com.alipay;

import android.app.Activity;

public class a_2 {
    /** Alipay's result code for a payment the user did not complete. */
    public static final String CODE_NOT_PAID = "6001";
    public static final String CODE_NOT_AVAILABLE = "4000";

    private a_2() {
    }

    /** Pays an order: no payment completes here, so the failure callback answers. */
    public static void a(Activity activity, String orderInfo, b callback) {
        callback.b(CODE_NOT_PAID, "支付未完成", "");
    }

    /** Authorises an account: not available here. */
    public static void a(Activity activity, String authInfo, a_3 callback) {
        callback.a(CODE_NOT_AVAILABLE, "支付宝授权暂不可用");
    }

    /** Payment callback: a = paid, b = not paid. */
    public interface b {
        void a(String code, String msg, String finalResult);

        void b(String code, String msg, String finalResult);
    }

    /** Authorisation callback: a(userId, realName, accessToken, openId) = authorised, a(code, msg) = failed. */
    public interface a_3 {
        void a(String userId, String realName, String accessToken, String alipayOpenId);

        void a(String resultCode, String resultMsg);
    }
}
