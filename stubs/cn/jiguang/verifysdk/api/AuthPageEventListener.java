/* Plain stand-in for JVerification one-key login (a sign-in service not served by any registry): one-key login is not available here. */
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
