// Stand-in for the SenseID OCR SDK's BankCardApi (com.sensetime.senseid.sdk.ocr), which no
// registry serves. There is no licence here: init always refuses the licence, so the screen shows
// the app's own licence message, and frames are never recognised.
package com.sensetime.senseid.sdk.ocr.bank;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public class BankCardApi {

    /**
     * The licence check always fails: the listener hears LICENSE_INVALID.
     */
    public static void init(String licensePath, String modelPath, String apiKey, String apiSecret,
                            OnBankCardScanListener scanListener) {
        if (scanListener != null) {
            scanListener.onError(null, ResultCode.LICENSE_INVALID);
        }
    }

    /**
     * Frames are dropped: without an accepted licence nothing is recognised.
     */
    public static void inputScanImage(Context context, byte[] image, Camera.Size imageSize, Rect scanRect,
                                      int rotation) {
    }

    public static void cancel() {
    }
}
