/*
 * A SurfaceView that shows the camera preview and scans its frames for QR codes. The surface
 * callbacks open the camera through CameraManager when the surface appears and release it when it
 * goes. In between, startCamera, stopCamera and restartCamera let the host drive the preview.
 * Every frame arrives at onPreviewFrame; while decoding is enabled and a listener is set, one
 * frame at a time is rotated to portrait and decoded by ZXing on a worker thread. Frames arriving
 * meanwhile are dropped, and a result is delivered on the main thread.
 */
package com.code.tool.qrcmodule.scanner;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.code.tool.qrcmodule.ScreenMetrics;
import com.code.tool.qrcmodule.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 扫描二维码的相机预览，识别到二维码后回调 {@link OnQRCodeReadListener}
 */
public class QRCodeReaderView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "QRCodeReaderView";

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, ResultPoint[] points);
    }

    private final CameraManager cameraManager;
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * Limits ZXing to QR codes and decodes their text as UTF-8.
     */
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set while a worker thread decodes; compareAndSet lets only one decode run at a time.
     */
    private final AtomicBoolean decoding = new AtomicBoolean(false);
    private OnQRCodeReadListener onQRCodeReadListener;
    private boolean qrDecodingEnabled = true;
    /**
     * True between surfaceCreated and surfaceDestroyed; startCamera opens the camera only then.
     */
    private boolean surfaceReady;

    public QRCodeReaderView(Context context) {
        this(context, null);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        cameraManager = new CameraManager(context);
        // The scan frame is a centred square two thirds of the screen width.
        int frameSide = ScreenMetrics.initMetrics(context) * 2 / 3;
        CameraManager.setFrameWidth(frameSide);
        CameraManager.setFrameHeight(frameSide);
        // Routes preview frames to onPreviewFrame.
        cameraManager.setPreviewCallback2(this);
        getHolder().addCallback(this);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener onQRCodeReadListener) {
        // A null listener also stops frames from being decoded at all.
        this.onQRCodeReadListener = onQRCodeReadListener;
    }

    /**
     * 是否识别预览帧
     */
    public void setQRDecodingEnabled(boolean qrDecodingEnabled) {
        // Read both before a decode starts and again before a result is delivered, so turning it
        // off also drops a result still in flight.
        this.qrDecodingEnabled = qrDecodingEnabled;
    }

    /**
     * Passed straight to the camera manager.
     */
    public void setAutoFocusInterval(long autoFocusInterval) {
        cameraManager.setAutoFocusInterval(autoFocusInterval);
    }

    public void setTorchEnabled(boolean enabled) {
        cameraManager.setTorch(enabled);
    }

    public void setFrontCamera() {
        setCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public void setBackCamera() {
        setCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Picks the first camera facing that way; nothing changes when the device has none.
     */
    private void setCameraFacing(int facing) {
        // Only records the requested id; the camera already open is not switched, and the id is
        // read again when the camera is next opened.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraManager.setRequestedCameraId(i);
                return;
            }
        }
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * 开始预览，相机未打开而预览面已就绪时先打开相机
     */
    public void startCamera() {
        // When the surface is not ready yet, surfaceCreated opens the camera later; startPreview2
        // is called either way.
        if (!cameraManager.isOpen() && surfaceReady) {
            openCamera(getHolder());
        }
        cameraManager.startPreview2();
    }

    /**
     * 停止预览，相机保持打开
     */
    public void stopCamera() {
        cameraManager.stopPreview2();
    }

    /**
     * Stops the preview and releases the camera, so that the next start, of this view or of a
     * fresh reader, opens it anew.
     */
    public void restartCamera() {
        cameraManager.stopPreview2();
        cameraManager.closeDriver();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera(holder);
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            cameraManager.setDisplayOrientation2(getCameraDisplayOrientation());
            // getWidth and getHeight are still 0 if the view has not been laid out.
            cameraManager.openDriver(holder, getWidth(), getHeight());
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Can not open camera", e);
            // Closes the driver after a failure so no half-opened camera is held; the error is
            // only logged.
            cameraManager.closeDriver();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Nothing to restart without a surface or an open camera, for example after opening
        // failed.
        if (holder.getSurface() == null || !cameraManager.isOpen()) {
            return;
        }
        // The preview is stopped and started again so it runs on the changed surface.
        cameraManager.stopPreview2();
        cameraManager.startPreview2();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first so a later startCamera will not try to open the camera on a dead surface.
        surfaceReady = false;
        cameraManager.stopPreview2();
        cameraManager.closeDriver();
    }

    /**
     * Decodes one frame at a time, off the main thread, and reports a found code on the main
     * thread.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!qrDecodingEnabled || onQRCodeReadListener == null || data == null) {
            return;
        }
        // Null until the camera has been configured.
        Point size = cameraManager.getCameraResolution();
        // A frame that arrives while a decode is still running is dropped rather than queued.
        if (size == null || !decoding.compareAndSet(false, true)) {
            return;
        }
        // Each accepted frame gets its own short-lived thread; the frame array and size are
        // captured as they are.
        new Thread(() -> {
            try {
                Result result = decode(data, size.x, size.y);
                if (result != null) {
                    mainHandler.post(() -> {
                        if (qrDecodingEnabled && onQRCodeReadListener != null) {
                            onQRCodeReadListener.onQRCodeRead(result.getText(), result.getResultPoints());
                        }
                    });
                }
            } finally {
                // Reset in finally so an exception in decode cannot leave the flag set and block
                // every later frame.
                decoding.set(false);
            }
        }, TAG).start();
    }

    /**
     * The frame rectangle is in portrait coordinates (see CameraManager), so the landscape
     * preview frame is turned a quarter clockwise before the rectangle is cut out.
     */
    private Result decode(byte[] data, int width, int height) {
        // Only the first width*height bytes, the luminance plane, are copied; the luminance source
        // reads no more than that.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Source pixel (x, y) goes to row x, column height-1-y of an image height wide and
                // width tall. With width 4 and height 3, (0,0) lands at index 2 and (0,2) at index
                // 0.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        try {
            // Width and height are swapped because the rotated image is height wide and width
            // tall.
            PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(rotated, height, width);
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException | RuntimeException e) {
            // No code in the frame, or a frame that cannot be read, yields null and the frame is
            // ignored.
            return null;
        } finally {
            // Clears the reader's state after each frame; the one shared reader is used by only
            // one decode at a time because of the decoding flag.
            reader.reset();
        }
    }

    /**
     * Degrees to turn the preview to match the display: the camera's mounting angle minus the
     * screen rotation, mirrored for a front camera. A negative requested id gives 90 without
     * looking up any camera.
     */
    private int getCameraDisplayOrientation() {
        int cameraId = cameraManager.getRequestedCameraId();
        Camera.CameraInfo info = new Camera.CameraInfo();
        if (cameraId < 0) {
            return 90;
        }
        Camera.getCameraInfo(cameraId, info);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        // Example: a front camera mounted at 270 with the screen at rotation 0 gives (360 - 270) %
        // 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Example: a back camera mounted at 90 gives 90 with the screen at rotation 0 and 0 at
        // rotation 90.
        return (info.orientation - degrees + 360) % 360;
    }
}
