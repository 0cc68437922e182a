/* Plain stand-in for JVerification one-key login (a sign-in service not served by any registry): one-key login is not available here. */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    /** The code the service answers with when it cannot verify; 6000 would be success. */
    public static final int CODE_NOT_AVAILABLE = 2016;

    private JVerificationInterface() {
    }

    /**
     * Always false here, unlike JVerification, which reports true once init has succeeded.
     */
    public static boolean isInitSuccess() {
        return false;
    }

    /** No carrier verification is reachable here. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, VerifyListener listener) {
        listener.onResult(CODE_NOT_AVAILABLE, "one-key login is not available", null);
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        callback.onResult(0, "no auth page is shown");
    }
}
