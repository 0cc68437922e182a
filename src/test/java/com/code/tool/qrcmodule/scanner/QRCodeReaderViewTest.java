/*
 * Feeds a hand-built NV21 frame to QRCodeReaderView and checks that the listener receives the
 * encoded text, then that nothing is reported once decoding is switched off. The camera is
 * registered in ShadowCamera as a back camera mounted at 90 degrees. The view's surface callback
 * and startCamera are driven by hand. The code is drawn rotated so that it sits in the centre once
 * the frame is turned upright.
 */
package com.code.tool.qrcmodule.scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QRCodeReaderViewTest {

    @Test
    public void previewFrameWithCodeInFrameIsReported() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // The 90-degree mounting makes the frame landscape while the picture to decode is upright,
        // which the pixel mapping below follows.
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QRCodeReaderView view = new QRCodeReaderView(activity);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        String[] read = new String[1];
        view.setOnQRCodeReadListener((text, points) -> read[0] = text);
        view.setBackCamera();
        view.surfaceCreated(view.getHolder());
        view.startCamera();

        // A landscape NV21 frame whose picture, turned upright, has the code in the middle.
        Point size = view.getCameraManager().getCameraResolution();
        int w = size.x;
        int h = size.y;
        // Only the luminance plane (the first w*h bytes) is drawn into; filling everything with
        // 0xff gives a white background.
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, (byte) 0xff);
        int side = Math.min(w, h) * 2 / 5;
        String text = "https://www.recycling.example/d?deviceId=A1024";
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // Example: a 640x480 resolution gives side 192 and an upright picture 480 wide and 640
        // tall, so left is 144 and top is 224. Upright pixel (144, 224) then lands at landscape
        // index 224 + 335*640 = 214624.
        int left = (h - side) / 2;
        int top = (w - side) / 2;
        for (int row = 0; row < side; row++) {
            for (int col = 0; col < side; col++) {
                if (code.get(col, row)) {
                    // upright (col, row) is landscape (row, h - 1 - col)
                    frame[(top + row) + (h - 1 - (left + col)) * w] = 0;
                }
            }
        }
        view.onPreviewFrame(frame, null);
        // Decoding happens off the main thread; the test waits up to 200 rounds of 10 ms.
        for (int i = 0; i < 200 && read[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, read[0]);

        // With decoding switched off (no network), frames are ignored.
        read[0] = null;
        view.setQRDecodingEnabled(false);
        view.onPreviewFrame(frame, null);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, read[0]);
    }
}
