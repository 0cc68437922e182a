/* Plain stand-in for JVerification one-key login (a sign-in service not served by any registry): one-key login is not available here. */
package cn.jiguang.verifysdk.api;

/**
 * Stored only; no code here reads these settings back.
 */
public class LoginSettings {
    private boolean autoFinish;
    private int timeout;
    private AuthPageEventListener authPageEventListener;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        this.authPageEventListener = listener;
    }
}
