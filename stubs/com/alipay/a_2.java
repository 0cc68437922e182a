// Stand-in for the maker's Alipay helper (obfuscated com.alipay.a_2; the Alipay SDK is not served).
// Payment is not available here, so every payment answers unpaid through the failure callback.
package com.alipay;

import android.app.Activity;

public class a_2 {

    /**
     * Pay callback: a = paid, b = not paid (code, message, raw result).
     */
    public interface b {
        void a(String code, String msg, String finalResult);

        void b(String code, String msg, String finalResult);
    }

    public static void a(Activity activity, String orderInfo, b callback) {
        callback.b("6001", "unpaid", "");
    }
}
