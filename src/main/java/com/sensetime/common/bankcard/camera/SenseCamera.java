/*
 * Runs the back camera through the android.hardware.Camera API for a scanning screen. It is built
 * through Builder with a requested preview size. start opens a camera, picks the nearest supported
 * preview size, turns on continuous focus when the camera offers it, rotates the display to match
 * the screen and sends each preview frame to the callback; stop releases the camera. start, stop,
 * getPreviewSize and setOnPreviewFrameCallback lock on the instance, and camera is assigned only
 * after the preview has started.
 */
package com.sensetime.common.bankcard.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 后置相机：按请求的尺寸选择预览尺寸，把预览帧交给回调
 */
public class SenseCamera {

    private final Activity activity;
    private final int requestedWidth;
    private final int requestedHeight;
    /**
     * Null while stopped; when it is non-null, its preview has been started.
     */
    private Camera camera;
    /**
     * Kept so that a callback set before start is attached once the camera opens.
     */
    private Camera.PreviewCallback previewCallback;
    /**
     * Set by start from the screen rotation at that moment, and read without the lock.
     */
    private int rotationDegrees;

    private SenseCamera(Builder builder) {
        this.activity = builder.activity;
        this.requestedWidth = builder.requestedWidth;
        this.requestedHeight = builder.requestedHeight;
    }

    /**
     * Opens the back camera (or the first camera) and starts the preview on the holder. A
     * camera that is already running is left as it is.
     */
    synchronized void start(SurfaceHolder holder) throws IOException {
        // A second start keeps the first camera and ignores the new holder.
        if (camera != null) {
            return;
        }
        int cameraId = findBackCameraId();
        if (cameraId < 0) {
            throw new IOException("No camera");
        }
        // Camera.open throws a RuntimeException when the camera cannot be connected. Such a
        // failure escapes here, before the try, when there is nothing yet to release.
        Camera opened = Camera.open(cameraId);
        if (opened == null) {
            throw new IOException("Could not open camera " + cameraId);
        }
        try {
            Camera.Parameters parameters = opened.getParameters();
            Camera.Size size = chooseSize(parameters.getSupportedPreviewSizes());
            // Without a list of sizes, the camera keeps its default preview size.
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            opened.setParameters(parameters);
            rotationDegrees = displayRotation(cameraId);
            opened.setDisplayOrientation(rotationDegrees);
            opened.setPreviewDisplay(holder);
            opened.setPreviewCallback(previewCallback);
            opened.startPreview();
        } catch (IOException | RuntimeException e) {
            opened.release();
            throw e;
        }
        camera = opened;
    }

    synchronized void stop() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame is delivered for a camera being
            // released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 预览帧尺寸，相机未打开时为 null
     */
    public synchronized Camera.Size getPreviewSize() {
        // Reads the size the camera actually uses, which can differ from the requested one.
        return camera == null ? null : camera.getParameters().getPreviewSize();
    }

    /**
     * 预览图像相对相机需要旋转的角度
     */
    public int getRotationDegrees() {
        return rotationDegrees;
    }

    /**
     * Also applies to a camera that is running already.
     */
    public synchronized void setOnPreviewFrameCallback(Camera.PreviewCallback callback) {
        this.previewCallback = callback;
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    /**
     * The supported size nearest the requested one (sum of the side differences).
     */
    private Camera.Size chooseSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // For a request of 1280x960, the sizes 1280x720 and 1024x768 score 240 and 448, so
            // 1280x720 wins. On a tie, the size earlier in the list is kept.
            int diff = Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private static int findBackCameraId() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        // Without a back camera, camera 0 is used; -1 is returned only when the device has no
        // camera at all.
        return count > 0 ? 0 : -1;
    }

    private int displayRotation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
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
                degrees = 0;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera's preview is mirrored, so the sum is taken and reversed. Orientation
            // 270 with the screen at 90 gives (360 - 0) % 360 = 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For a back camera with sensor orientation 90, the screen at 0 gives 90, at 90 gives 0,
        // and at 270 gives (90 - 270 + 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }

    public static class Builder {
        private final Activity activity;
        /**
         * These are only targets for chooseSize; the camera does not need to support them exactly.
         */
        private int requestedWidth = 1280;
        private int requestedHeight = 960;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            this.requestedWidth = width;
            this.requestedHeight = height;
            return this;
        }

        public SenseCamera build() {
            return new SenseCamera(this);
        }
    }
}
