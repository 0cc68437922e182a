/*
 * Owns one hardware camera for scanning and holds its preview state. openDriver opens the
 * requested camera, attaches the surface, callback and orientation, and applies parameters. If the
 * camera rejects them, it rolls back to a saved snapshot in safe mode. startPreview2 and
 * stopPreview2 switch frames on and off and keep an AutoFocusManager alive only while previewing.
 * The scan area comes from static frame sizes shared by every instance and is mapped into preview
 * coordinates, where buildLuminanceSource crops each frame. openDriver must run before
 * startPreview2, and the frame sizes must be set before the framing rect is first used.
 */
package com.code.tool.qrcmodule.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.code.tool.qrcmodule.camera.open.CameraOpener;
import com.code.tool.qrcmodule.camera.open.OpenCamera;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * CameraManager用于管理Camera,而且提供一些列关于Camera的接口方法
 * Camera 管理类
 */
public final class CameraManager {

    private static final String TAG = "CameraManager";
    /**
     * 预览框默认的宽、高、top 位置
     */
    private static int frameWidth = -1;
    private static int frameHeight = -1;
    private static int frameTop = -1;

    private final CameraConfigManager configManager;
    private AutoFocusManager autoFocusManager;
    private Rect framingRect;
    /**
     * Guards configManager.init so it runs once per manager, even if the driver is closed and
     * reopened.
     */
    private boolean initialized;
    private boolean previewing;
    //创建OpenCamera对象
    private OpenCamera openCamera;
    private Rect framingRectInPreview;
    /**
     * Kept so that openDriver can attach it to a camera opened later.
     */
    private Camera.PreviewCallback previewCallback;
    //相机设置的方向,默认为0
    private int displayOrientation = 0;
    //发送给相机的camera ID,默认为-1
    private int requestedCameraId = -1;
    //默认每5秒自动聚焦一次
    private long autoFocusInterval = 5 * 1000L;

    public CameraManager(Context context) {
        this.configManager = new CameraConfigManager(context);
    }

    /**
     * Sets the callback for frames from the camera.
     * 设置预览的回调
     */
    public void setPreviewCallback2(Camera.PreviewCallback previewCallback) {
        // Applied at once if a camera is open; otherwise it takes effect at the next openDriver.
        this.previewCallback = previewCallback;
        if (isOpen()) {
            openCamera.getCamera().setPreviewCallback(previewCallback);
        }
    }

    /**
     * 为相机配置正确定的方向，参照 CameraInfo.orientation 拿到的角度
     */
    public void setDisplayOrientation2(int i) {
        this.displayOrientation = i;
        if (isOpen()) {
            openCamera.getCamera().setDisplayOrientation(i);
        }
    }

    /**
     * 设置自动对焦的间隔时间
     *
     * @param interval 自动聚焦的间隔时间
     */
    public void setAutoFocusInterval(long interval) {
        // A running focus manager is restarted with the new interval, and the next startPreview2
        // also uses it.
        this.autoFocusInterval = interval;
        if (autoFocusManager != null) {
            autoFocusManager.start(interval);
        }
    }

    /**
     * 获取相机分辨率
     */
    public Point getCameraResolution() {
        return configManager.getCameraResolution();
    }

    /**
     * Opens the requestedCameraId and configures it for preview.
     * 打开相机并配置预览
     *
     * @throws IOException Indicates the camera driver failed to open.
     */
    public synchronized void openDriver(SurfaceHolder holder, int targetWidth, int targetHeight) throws IOException {
        // An already open camera is reused. Otherwise CameraOpener's exception is only printed, so
        // a failed open reaches the null check and surfaces as IOException.
        OpenCamera theOpenCamera = openCamera;
        if (!isOpen()) {
            //打开并开启相机
            try {
                theOpenCamera = CameraOpener.open(requestedCameraId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (theOpenCamera == null || theOpenCamera.getCamera() == null) {
                throw new IOException("Camera.open() onFailed to return object from driver");
            }
            openCamera = theOpenCamera;
        }

        //通过回调的方式传递图片信息

        theOpenCamera.getCamera().setPreviewDisplay(holder);
        theOpenCamera.getCamera().setPreviewCallback(previewCallback);
        theOpenCamera.getCamera().setDisplayOrientation(displayOrientation);

        if (!initialized) {
            initialized = true;
            // The target size is used only on this first call; later calls with other sizes do not
            // reconfigure.
            configManager.init(theOpenCamera, targetWidth, targetHeight);
        }

        Camera parameters = theOpenCamera.getCamera();
        Camera.Parameters parameters2 = parameters.getParameters();
        // Snapshot of the current parameters as a string, taken before configManager changes them,
        // so they can be restored if the camera rejects the new ones.
        String parametersFlattened = parameters2 == null ? null : parameters2.flatten(); // Save these, temporarily
        try {
            // 动态设置参数，如果Camera不支持，走catch语句
            configManager.setCameraParameters(theOpenCamera, false);
        } catch (RuntimeException re) {
            // Reset:
            Log.getStackTraceString(re);
            Log.w(TAG, "Camera rejected parameters. Setting only minimal safe-mode parameters");
            Log.i(TAG, "Resetting to saved camera params: " + parametersFlattened);
            // Reset:
            if (parametersFlattened != null) {
                // Rollback: the snapshot is unflattened into fresh parameters and reapplied, then
                // configManager tries again with its safe flag. If that also throws, the camera
                // keeps whatever state it has.
                parameters2 = parameters.getParameters();
                parameters2.unflatten(parametersFlattened);
                try {
                    parameters.setParameters(parameters2);
                    configManager.setCameraParameters(theOpenCamera, true);
                } catch (RuntimeException re2) {
                    // Well, darn. Give up
                    Log.getStackTraceString(re2);
                    Log.w(TAG, "Camera rejected even safe-mode parameters! No configuration");
                }
            }
        }
        //设置预览显示
        parameters.setPreviewDisplay(holder);
    }

    /**
     * 设置发送给camera的camera ID
     */
    public synchronized void setRequestedCameraId(int requestedCameraId) {
        this.requestedCameraId = requestedCameraId;
    }

    /**
     * 获取发送给camera的camera ID
     */
    public synchronized int getRequestedCameraId() {
        return requestedCameraId;
    }

    /**
     * 闪光灯的开关
     */
    public synchronized void setTorch(boolean newSetting) {
        // Does nothing if no camera is open or the torch is already in the requested state.
        OpenCamera theCamera = openCamera;
        if (theCamera != null && newSetting != configManager.getTorchState(theCamera.getCamera())) {
            // Autofocus is stopped around the torch change and replaced by a new manager. The new
            // one is started with start() rather than autoFocusInterval.
            boolean wasAutoFocusManager = autoFocusManager != null;
            if (wasAutoFocusManager) {
                autoFocusManager.stop();
                autoFocusManager = null;
            }
            configManager.setTorch(theCamera.getCamera(), newSetting);
            if (wasAutoFocusManager) {
                autoFocusManager = new AutoFocusManager(theCamera.getCamera());
                autoFocusManager.start();
            }
        }
    }

    /**
     * 是否打开过 Camera
     */
    public synchronized boolean isOpen() {
        return openCamera != null && openCamera.getCamera() != null;
    }

    /**
     * 关闭 Camera
     */
    public synchronized void closeDriver() {
        if (isOpen()) {
            // After release, isOpen is false, so the next openDriver opens a camera again.
            openCamera.getCamera().release();
            openCamera = null;
        }
    }

    /**
     * Start Preview
     */
    public synchronized void startPreview2() {
        // Does nothing without an open camera or while already previewing. Each start creates a
        // fresh AutoFocusManager with the current interval.
        OpenCamera theCamera = openCamera;
        if (theCamera != null && !previewing) {
            theCamera.getCamera().startPreview();
            previewing = true;
            autoFocusManager = new AutoFocusManager(theCamera.getCamera());
            autoFocusManager.start(autoFocusInterval);
        }
    }

    /**
     * Tells the camera to stop drawing preview frames.
     */
    public synchronized void stopPreview2() {
        // Autofocus is stopped first, even when no preview is running.
        if (autoFocusManager != null) {
            autoFocusManager.stop();
            autoFocusManager = null;
        }
        if (openCamera != null && previewing) {
            openCamera.getCamera().stopPreview();
            previewing = false;
        }
    }


    /**
     * Builds a {@link PlanarYUVLuminanceSource} from the image data in the preview frame data.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // data is one preview frame of width by height. It is cropped to the cached framing rect
        // in preview coordinates, and false means no horizontal mirroring.
        Rect rect = getFramingRectInPreview();
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }

    /**
     * Calculates the framing rect which the UI should draw to show the user where to place the
     * barcode.
     *
     * @return The rectangle to draw on screen in window coordinates.
     */
    public Rect getFramingRect() {
        // Returns null until a camera is open, and builds a new rect on each call. With a
        // 1080x1920 screen, a 600x600 frame and frameTop -1, it gives left 240 and top 660, so
        // Rect(240, 660, 840, 1260).
        Point screenResolution = configManager.getScreenResolution();
        if (openCamera == null) {
            return null;
        }

        //计算扫描区域
        int leftOffset = (screenResolution.x - frameWidth) / 2;
        // A frameTop of -1 centres the frame vertically.
        int topOffset = (frameTop != -1) ? frameTop : (screenResolution.y - frameHeight) / 2;
        framingRect = new Rect(leftOffset, topOffset, leftOffset + frameWidth, topOffset + frameHeight);

        return framingRect;
    }

    /**
     * Like {@link #getFramingRect} but coordinates are in terms of the preview frame,
     * not UI / screen.
     */
    private Rect getFramingRectInPreview() {
        // Computed once and cached, so frame sizes changed later do not reach
        // buildLuminanceSource. The axes are swapped: screen x scales by camera y and screen y by
        // camera x. With camera 1280x720 and screen 1080x1920, left 240 becomes 240 * 720 / 1080 =
        // 160 and top 660 becomes 660 * 1280 / 1920 = 440.
        if (framingRectInPreview == null) {

            Rect rect = new Rect(getFramingRect());
            Point cameraResolution = configManager.getCameraResolution();
            Point screenResolution = configManager.getScreenResolution();
            rect.left = rect.left * cameraResolution.y / screenResolution.x;
            rect.right = rect.right * cameraResolution.y / screenResolution.x;
            rect.top = rect.top * cameraResolution.x / screenResolution.y;
            rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * Get the width of the preview frame
     */
    public int getFrameWidth() {
        return frameWidth;
    }

    /**
     * Get the height of the preview frame
     */
    public int getFrameHeight() {
        return frameHeight;
    }

    /**
     * Get the top distance of the preview frame
     */
    public static int getFrameTop() {
        return frameTop;
    }

    /**
     * Static setters change the frame for every instance and should be called before the framing
     * rect is first used.
     */
    public static void setFrameWidth(int frameWidth2) {
        frameWidth = frameWidth2;
    }

    public static void setFrameHeight(int frameHeight2) {
        frameHeight = frameHeight2;
    }

    public static void setFrameTop(int frameTop2) {
        frameTop = frameTop2;
    }

}
