/*
 * Sets up the face SDK with the license ID and the license file name from Config. It then asks
 * APIService for an access token using Config's API key and secret key. init runs both steps in
 * that order with the given Application. The token listener only logs the token or the error.
 */
package com.baidu.idl.face.platform.ui;

import android.app.Application;
import android.util.Log;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.ui.service.APIService;
import com.baidu.idl.face.platform.ui.service.AccessToken;
import com.baidu.idl.face.platform.ui.service.Config;
import com.baidu.idl.face.platform.ui.service.FaceException;
import com.baidu.idl.face.platform.ui.service.OnResultListener;

public class FaceManager {

    private static final float VALUE_BRIGHTNESS = 60;
    private static final float VALUE_BLURNESS = 0.3f;
    private static final float VALUE_OCCLUSION = 0.5f;
    private static final float VALUE_NOT_FACE_THRESHOLD = 0.6f;

    private static final int VALUE_CROP_FACE_SIZE = 10;    // 人脸截取尺寸，数字越大人脸图片越大
    private static final int VALUE_MIN_FACE_SIZE = 200;
    private static final int VALUE_HEAD_PITCH = 15;
    private static final int VALUE_HEAD_ROLL = 15;
    private static final int VALUE_HEAD_YAW = 15;


    public static void init(Application application) {

        // The SDK license setup comes first, and the token request follows it.
        initLib(application);

        initAccessToken(application);
    }

    private static void initAccessToken(Application application) {
        // APIService gets the Application through init before the token request is made on that
        // same instance.
        APIService.getInstance().init(application);
        APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                Log.i("", "AccessToken->" + result.getAccessToken());
            }

            @Override
            public void onError(FaceException error) {
                // An error is only logged and printed, so nothing is retried here.
                Log.e("xx", "AccessTokenError:" + error);
                error.printStackTrace();
            }
        }, Config.apiKey, Config.secretKey);
    }

    private static void initLib(Application application) {
        // 应用上下文
        // 申请License取得的APPID
        // assets目录下License文件名
        FaceSDKManager.getInstance().initialize(application, Config.licenseID, Config.licenseFileName);
    }

}
