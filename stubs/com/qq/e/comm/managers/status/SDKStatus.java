// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: SDK status.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    /** The stand-in reports one fixed SDK version. */
    public static int getSDKVersionCode() {
        return 130;
    }
}
