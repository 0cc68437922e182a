// Stand-in for the Baidu Mobads SDK (com.baidu.mobads / com.baidu.mobad.feeds), which no registry serves: the SDK's app id setting.
package com.baidu.mobads;

import android.content.Context;

public class AdView {
    static String appSid;

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }
}
