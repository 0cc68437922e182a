/*
 * Works out and applies the camera's preview size. init fixes the screen resolution and picks the
 * supported preview size closest to it in shape, and setCameraParameters must follow to set that
 * size, plus autofocus, on the camera. The chosen size lives in a Point that setCameraParameters
 * may correct in place, and the getters hand out that same Point. It also reads the flash state
 * and switches the flash between torch and off.
 */
package com.code.tool.qrcmodule.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.Log;

import com.code.tool.qrcmodule.camera.open.OpenCamera;

import java.util.List;

/**
 * 计算预览尺寸并设置相机参数
 */
final class CameraConfigManager {

    private static final String TAG = "CameraConfigManager";

    private final Context context;
    /**
     * Both stay null until init runs. The getters return these same Point objects, so a later
     * correction in setCameraParameters is seen by anyone already holding them.
     */
    private Point screenResolution;
    private Point cameraResolution;

    CameraConfigManager(Context context) {
        this.context = context;
    }

    /**
     * Takes the target size (the preview surface) as the screen resolution, or the display size
     * when the target has no size yet, and picks the supported preview size that fits it best.
     */
    void init(OpenCamera camera, int targetWidth, int targetHeight) {
        // A surface that is not laid out yet reports 0, which falls back to the display size.
        if (targetWidth > 0 && targetHeight > 0) {
            screenResolution = new Point(targetWidth, targetHeight);
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        }
        Log.i(TAG, "Screen resolution: " + screenResolution);
        cameraResolution = findBestPreviewSize(camera.getCamera().getParameters(), screenResolution);
        Log.i(TAG, "Camera resolution: " + cameraResolution);
    }

    /**
     * The preview sizes are landscape (width > height), so a portrait screen is compared with its
     * sides swapped. The size with the closest aspect ratio wins; among equal ratios the one
     * closest in area to the screen.
     */
    private static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
        // Example: a 1080x1920 portrait screen gives long 1920 and short 1080, ratio 1920/1080 ≈
        // 1.778 and area 2073600.
        int screenLong = Math.max(screen.x, screen.y);
        int screenShort = Math.min(screen.x, screen.y);
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        // With no list to choose from, the camera's current preview size is used, or the screen's
        // landscape sides if even that is missing.
        if (sizes == null || sizes.isEmpty()) {
            Camera.Size size = parameters.getPreviewSize();
            return size == null ? new Point(screenLong, screenShort) : new Point(size.width, size.height);
        }
        double screenRatio = (double) screenLong / screenShort;
        long screenArea = (long) screenLong * screenShort;
        Camera.Size best = null;
        double bestRatioDiff = Double.MAX_VALUE;
        long bestAreaDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int longSide = Math.max(size.width, size.height);
            int shortSide = Math.min(size.width, size.height);
            // Against that screen, 1280x720 has ratio diff 0 and area diff 1152000, 1920x1080 has
            // ratio diff 0 and area diff 0, and 640x480 has ratio diff ≈ 0.444. 1920x1080 wins.
            double ratioDiff = Math.abs((double) longSide / shortSide - screenRatio);
            long areaDiff = Math.abs((long) longSide * shortSide - screenArea);
            // The 1e-6 margin treats ratios that differ only by rounding as equal, so the area
            // decides. The first size always beats the initial MAX_VALUE, so best is set.
            if (ratioDiff < bestRatioDiff - 1e-6
                    || (Math.abs(ratioDiff - bestRatioDiff) <= 1e-6 && areaDiff < bestAreaDiff)) {
                best = size;
                bestRatioDiff = ratioDiff;
                bestAreaDiff = areaDiff;
            }
        }
        // Returned as the camera lists it, not swapped to the screen's orientation.
        return new Point(best.width, best.height);
    }

    /**
     * Applies the chosen preview size. Outside safe mode it also turns on autofocus where the
     * camera supports it.
     */
    void setCameraParameters(OpenCamera camera, boolean safeMode) {
        Camera theCamera = camera.getCamera();
        Camera.Parameters parameters = theCamera.getParameters();
        if (parameters == null) {
            Log.w(TAG, "Device error: no camera parameters are available. Proceeding without configuration.");
            return;
        }
        // Safe mode leaves the focus mode as the camera already had it.
        if (!safeMode) {
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        // Needs init to have set cameraResolution first.
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        theCamera.setParameters(parameters);

        // Keeps what the camera really took, in case it picked another size.
        Camera.Size afterSize = theCamera.getParameters().getPreviewSize();
        if (afterSize != null && (cameraResolution.x != afterSize.width || cameraResolution.y != afterSize.height)) {
            Log.w(TAG, "Camera said it supported preview size " + cameraResolution.x + 'x' + cameraResolution.y
                    + ", but after setting it, preview size is " + afterSize.width + 'x' + afterSize.height);
            // Overwrites the existing Point instead of replacing it, so holders of the getter's
            // result see the real size.
            cameraResolution.x = afterSize.width;
            cameraResolution.y = afterSize.height;
        }
    }

    Point getCameraResolution() {
        return cameraResolution;
    }

    Point getScreenResolution() {
        return screenResolution;
    }

    /**
     * 闪光灯是否打开
     */
    boolean getTorchState(Camera camera) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters != null) {
                String flashMode = parameters.getFlashMode();
                // Both FLASH_MODE_ON and FLASH_MODE_TORCH count as lit; a null camera or null
                // parameters read as off.
                return Camera.Parameters.FLASH_MODE_ON.equals(flashMode)
                        || Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode);
            }
        }
        return false;
    }

    /**
     * 打开或关闭闪光灯，相机不支持时不做任何事
     */
    void setTorch(Camera camera, boolean newSetting) {
        // The camera must not be null here, unlike in getTorchState.
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = newSetting ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // A mode the camera does not list leaves its parameters untouched.
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
