// Stand-in for the Baidu face SDK's FaceSDKManager (com.baidu.idl.face.platform), which no
// registry serves. There is no licence here: initialize always refuses it and the SDK stays
// uninitialised.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Log;

public class FaceSDKManager {

    private static final String TAG = "FaceSDKManager";
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /**
     * The licence check always fails.
     */
    public void initialize(Context context, String licenseId, String licenseFileName) {
        Log.w(TAG, "face SDK licence refused: " + licenseId + " / " + licenseFileName);
    }
}
