/* Plain stand-in for JVerification one-key login (a sign-in service not served by any registry): one-key login is not available here. */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
