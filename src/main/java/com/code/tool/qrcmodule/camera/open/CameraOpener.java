/*
 * Opens one camera through the android.hardware.Camera API and wraps it in OpenCamera for the rest
 * of the camera classes.
 */
package com.code.tool.qrcmodule.camera.open;

import android.hardware.Camera;
import android.util.Log;

/**
 * 打开相机
 */
public final class CameraOpener {

    private static final String TAG = "CameraOpener";

    private CameraOpener() {
    }

    /**
     * Opens the camera with the given id. An id of -1 (or one that does not exist) opens the
     * first back-facing camera, or camera 0 when there is none. Returns null when the device has
     * no camera.
     */
    public static OpenCamera open(int cameraId) {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            Log.w(TAG, "No cameras!");
            return null;
        }
        if (cameraId < 0 || cameraId >= numCameras) {
            cameraId = 0;
            // One CameraInfo is reused and filled in for each id in turn.
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < numCameras; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
        }
        Log.i(TAG, "Opening camera #" + cameraId);
        // Camera.open throws a RuntimeException when the camera cannot be connected, for instance
        // while another app holds it; that reaches the caller.
        Camera camera = Camera.open(cameraId);
        return camera == null ? null : new OpenCamera(camera);
    }
}
