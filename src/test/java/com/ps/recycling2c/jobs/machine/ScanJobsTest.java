package com.ps.recycling2c.jobs.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.code.tool.qrcmodule.scanner.QRCodeReaderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.qrc.QrCodeActivity;
import com.ps.recycling2c.qrc.QrCodeScannerSuccessActivity;
import com.ps.recycling2c.qrc.RecycleSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Scanning a code with the app's scanner: what each kind of code leads to. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.agreePrivacy();
        AppTestSupport.signIn("10001", "13800138000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(23.1330);
        here.setLongitude(113.3250);
        AMapLocationClient.setFixedLocation(here);
    }

    @After
    public void tearDown() {
        AMapLocationClient.setFixedLocation(null);
    }

    @Test
    public void scanningAMachineDeliversAndShowsTheEarnings() {
        Activity scanner = openScanner();
        scan(scanner, "https://www.recycling.example/d?deviceId=Q20260301001");
        Activity waiting = AppTestSupport.startNext(scanner);
        assertTrue(String.valueOf(waiting), waiting instanceof QrCodeScannerSuccessActivity);
        // the machine reports the delivery done when the app next asks
        assertTrue(AppTestSupport.waitUntil(() -> shadowOf(waiting).peekNextStartedActivity() != null, 20000));
        Activity result = AppTestSupport.startNext(waiting);
        assertTrue(String.valueOf(result), result instanceof RecycleSuccessActivity);
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.screenText(result.getWindow().getDecorView()).contains("纸类"), 10000));
        String screen = AppTestSupport.screenText(result.getWindow().getDecorView());
        assertTrue(screen, screen.contains("4.10\n纸类\n4.0\nkg\n3.20\n塑料\n1.5\nkg\n0.90\n获得贡献值 10"));
        assertEquals("29.70", AppTestSupport.backend().state().user("10001").get("balance").getAsString());

        // the result card is drawn to a picture for the share panel; WeChat is not on this device
        AppTestSupport.settle(600); // taps closer than 0.5 s count as one
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        result.findViewById(R.id.recycle_share_button).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wx_button).performClick();
        assertEquals(result.getString(R.string.string_share_install_wx), ShadowToast.getTextOfLatestToast());
    }

    /** The scanner as the home screen's scan button opens it. */
    private static Activity openScanner() {
        return Robolectric.buildActivity(QrCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QrCodeActivity.class)).setup().get();
    }

    /** The camera shows the scanner a frame with a QR code of the text in the middle. */
    private static void scan(Activity scanner, String text) {
        QRCodeReaderView reader = find(scanner.getWindow().getDecorView(), QRCodeReaderView.class);
        // the device hands the scanner its preview surface
        reader.surfaceCreated(reader.getHolder());
        reader.surfaceChanged(reader.getHolder(), 0, reader.getWidth(), reader.getHeight());
        Point size = reader.getCameraManager().getCameraResolution();
        int w = size.x;
        int h = size.y;
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, (byte) 0xff);
        int side = Math.min(w, h) * 2 / 5;
        try {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (h - side) / 2;
            int top = (w - side) / 2;
            for (int row = 0; row < side; row++) {
                for (int col = 0; col < side; col++) {
                    if (code.get(col, row)) {
                        frame[(top + row) + (h - 1 - (left + col)) * w] = 0; // the landscape frame turned upright
                    }
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        reader.onPreviewFrame(frame, null);
        AppTestSupport.settle(500);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
