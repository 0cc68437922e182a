/*
 * Opens the device's first front-facing camera and prepares it for face capture with a fixed
 * preview setup. openFaceCamera gets an id from findFaceCameraId, opens that camera, dumps its
 * capabilities when DEBUG_CAMERA is set, then applies setTrackCameraParameter. releaseCamera
 * closes a camera and swallows errors. All state is static, so DEBUG_CAMERA affects every caller.
 */
package com.baidu.idl.face.platform.ui.utils;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class CameraUtils {

    public static final String TAG = "CameraUtils";

    /**
     * Global switch. When true, openFaceCamera logs the opened camera's capabilities through
     * printCamera, and findFaceCameraId runs its extra front-camera scan.
     */
    public static boolean DEBUG_CAMERA = false;

    private static final String FACE_CAMERA_NAME = "dog.by.face";

    /**
     * Any exception is printed and not rethrown, including the NullPointerException from a null
     * camera. Callers can therefore release unconditionally during teardown.
     */
    public static void releaseCamera(Camera camera) {
        try {
            camera.release();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no front-facing camera exists. If the camera is busy or unavailable,
     * Camera.open throws a RuntimeException, which reaches the caller.
     */
    public static Camera openFaceCamera(Context context) throws RuntimeException {
        Camera camera = null;
        int cameraId = findFaceCameraId();
        Log.d(TAG, "openFaceCamera,cameraId=" + cameraId);

        if (cameraId >= 0) {
            camera = Camera.open(cameraId);
            if (camera != null) {
                if (DEBUG_CAMERA) {
                    printCamera(camera);
                }
                // Parameters are applied right after opening, so orientation, format and size are
                // in place before any preview starts.
                setTrackCameraParameter(camera);
                Log.d(TAG, "openFaceCamera,use cameraId:" + cameraId);
            }
        }
        return camera;
    }

    /**
     * Returns the index of the first camera reporting CAMERA_FACING_FRONT. It returns -1 when
     * there is none, including on a device with zero cameras.
     */
    public static int findFaceCameraId() {
        int cameraId = -1;
        int cameraNumber = Camera.getNumberOfCameras();
        cameraId = getFaceCameraIdFromProperty(cameraNumber);
        Log.d(TAG, "findFaceCameraId,cameraNumber=" + cameraNumber + ",getFaceCameraIdFromProperty=" + cameraId);

        if (cameraId < 0 && DEBUG_CAMERA) {
            for (int i = 0; i < cameraNumber; i++) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            }
        }
        return cameraId;
    }

    private static int getFaceCameraIdFromProperty(int cameNumber) {
        int cameraId = -1;
        Log.d(TAG, "getFaceCameraIdFromProperty,use cameNumber:" + cameNumber);
        // Scans indices 0 to cameNumber-1 in order and stops at the first front-facing match. For
        // example, with camera 0 facing back and camera 1 facing front, the result is 1.
        for (int i = 0; i < cameNumber; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    /**
     * Reads a system property by reflection on android.os.SystemProperties.get(String, String);
     * the static method ignores the receiver passed to invoke. Any failure, such as the class not
     * being reachable, is printed and defaultValue is returned.
     */
    private static String getProperty(String property, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", new Class<?>[]{String.class, String.class});
            String value = (String) getMethod.invoke(clazz, new Object[]{property, defaultValue});
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static void setTrackCameraParameter(Camera camera) {
        camera.setDisplayOrientation(FaceConstance.CAMERA_DISPLAY_ORIENTATION);
        Camera.Parameters parameters = camera.getParameters();

        List<String> focusModes = parameters.getSupportedFocusModes();
        // Auto focus is set only when it is listed as supported, because setParameters throws a
        // RuntimeException on an unsupported value.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            Log.d(TAG, "setTrackCameraParameter,FOCUS_MODE_AUTO");
        }

        // NV21 at 640 by 480 needs 640*480*3/2 = 460800 bytes per preview frame. setParameters
        // throws a RuntimeException if the device rejects this fixed size or format.
        parameters.setPreviewFormat(ImageFormat.NV21);
        parameters.setPreviewSize(FaceConstance.FACE_PREVIEW_SIZE_WIDTH, FaceConstance.FACE_PREVIEW_SIZE_HEIGHT);
        camera.setParameters(parameters);
    }

    /**
     * Logs the supported preview sizes, the current preview size, the supported formats and the
     * fps ranges. One StringBuilder is reused and cleared after each log line, so sizes 640x480
     * and 320x240 log as "[640,480];[320,240];".
     */
    public static void printCamera(Camera camera) {
        if (camera == null) {
            return;
        }

        Log.d(TAG, "==========printCamera==========");
        Camera.Parameters parameters = camera.getParameters();
        StringBuilder stringBuilder = new StringBuilder();
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        for (Camera.Size size : previewSizes) {
            stringBuilder.append("[").append(size.width).append(",").append(size.height).append("];");
        }
        Log.d(TAG, "printCamera,SupportedPreviewSize:" + previewSizes.size() + "," + stringBuilder.toString());
        stringBuilder.delete(0, stringBuilder.length());

        Camera.Size previewSize = parameters.getPreviewSize();
        Log.d(TAG, "setTrackCameraParameter,previewSize,width=" + previewSize.width + ",height:" + previewSize.height);

        List<Integer> previewFormats = parameters.getSupportedPreviewFormats();
        for (Integer previewFormat : previewFormats) {
            stringBuilder.append(previewFormat).append(";");
        }
        Log.d(TAG, "printCamera,SupportedPreviewFormatSize:" + previewFormats.size() + "," + stringBuilder.toString());
        stringBuilder.delete(0, stringBuilder.length());

        List<int[]> supportedPreviewFpsRanges = parameters.getSupportedPreviewFpsRange();
        for (int[] range : supportedPreviewFpsRanges) {
            stringBuilder.append(Arrays.toString(range)).append(";");
        }
        Log.d(TAG, "printCamera,SupportedPreviewFpsRangeSize:" + supportedPreviewFpsRanges.size() + "," + stringBuilder.toString());
        stringBuilder.delete(0, stringBuilder.length());

    }

}
