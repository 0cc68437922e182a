/*
 * Connects the base scanning screen to BankCardApi. onPostCreate initializes the API with the
 * license and model copied by the base class and with a result listener. Each preview frame is
 * passed in with the preview size, the overlay's card rectangle converted to preview coordinates,
 * and the rotation. The listener turns a success into RESULT_OK extras and an error into a code
 * from ActivityUtils.convertResultCode, and every outcome finishes the activity.
 */
package com.sensetime.common.bankcard;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.sensetime.senseid.sdk.ocr.bank.BankCardApi;
import com.sensetime.senseid.sdk.ocr.bank.BankCardInfo;
import com.sensetime.senseid.sdk.ocr.bank.OnBankCardScanListener;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.util.ImageUtil;

public class BankCardActivity extends AbstractBankCardActivity {

    // TODO 填入平台申请的key
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String API_SECRET = "YOUR_API_SECRET";

    /**
     * If onSuccess receives null data, it finishes without setting a result, so the caller gets
     * the default RESULT_CANCELED.
     */
    private OnBankCardScanListener mListener = new OnBankCardScanListener() {
        @Override
        public void onSuccess(String requestId, BankCardInfo data) {
            if (data != null) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_CARD_NUMBER, data.getCardNumber());
                intent.putExtra(EXTRA_BANK_NAME, data.getBankName());
                intent.putExtra(EXTRA_BANK_ID, data.getBankId());
                intent.putExtra(EXTRA_CARD_NAME, data.getCardName());
                intent.putExtra(EXTRA_CARD_TYPE, data.getCardType());
                if (data.getResultImage() != null) {
                    // The image goes to a fixed file name in the cache directory, so each success
                    // overwrites the last one; only the path travels in the Intent, not the
                    // bitmap.
                    String resultImagePath = getCacheDir().getAbsolutePath() + "/bankcard.jpg";
                    ImageUtil.saveBitmapToFile(data.getResultImage(), resultImagePath);
                    intent.putExtra(EXTRA_CARD_RESULT_IMAGE, resultImagePath);
                }
                setResult(RESULT_OK, intent);
            }
            finish();
        }

        @Override
        public void onError(String requestId, ResultCode code) {
            setResult(ActivityUtils.convertResultCode(code));
            finish();
        }

        @Override
        public void onOnlineCheckBegin() {
            // runOnUiThread makes the loading view appear on the main thread, whichever thread
            // delivers this callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingView.setVisibility(View.VISIBLE);
                }
            });
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // onPostCreate runs after onCreate, so the license and model files are already copied when
        // init reads them.
        super.onPostCreate(savedInstanceState);

        // TODO 进行识别API初始化
        BankCardApi.init(FILES_PATH + LICENSE_FILE_NAME, // 授权文件的完整路径
                FILES_PATH + MODEL_FILE_NAME,          // 模型文件的完整路径
                API_KEY,     // 用于检验授权文件的相关信息
                API_SECRET,  // 用于检验授权文件的相关信息
                mListener);  // 监听识别结果及错误回调
    }

    /**
     * Every preview frame is sent for recognition, and the card rectangle is read from the overlay
     * again each time.
     */
    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // TODO 传入数据进行识别
        BankCardApi.inputScanImage(this,                  // context
                bytes,                // 预览帧图像数据
                mCamera.getPreviewSize(),  // 预览帧图像尺寸
                mCameraPreview.convertViewRectToCameraPreview(mOverlayView.getCardRect()), // 扫描框在预览图像中的位置
                mCamera.getRotationDegrees()); // 预览图像对于摄像头的角度
    }
}
