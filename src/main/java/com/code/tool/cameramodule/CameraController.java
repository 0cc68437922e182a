/*
 * Wraps the legacy android.hardware.Camera in a lazily created singleton. open runs Camera.open on
 * executor queue 1 and reports through OpenCallback. startPreview then attaches a SurfaceHolder,
 * and configure applies JPEG output, sizes close to the requested aspect ratio, a fixed display
 * orientation and auto focus before starting the preview. takePicture works only while the
 * previewing flag is set; pictureCallback decodes, rotates and saves the photo, can make a
 * thumbnail, posts listener calls and restarts the preview. Setup failures go through handleError,
 * and release must be called to stop the preview and free the camera.
 */
package com.code.tool.cameramodule;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.code.tool.utilsmodule.util.AsyncTasks;
import com.code.tool.utilsmodule.util.BitmapUtils;
import com.code.tool.utilsmodule.util.ScreenUtils;

import java.util.List;

public class CameraController {

    //单例
    private static CameraController instance;

    /**
     * Assigned on the executor thread in open and set to null by release; startPreview,
     * focusOnTouch, release and takePicture return early while it is null.
     */
    private Camera camera;
    /**
     * Filled by configure from camera.getParameters(); chooseSizes and setAutoFocus modify it and
     * applyParameters writes it back, so these helpers rely on configure having set it first.
     */
    private Camera.Parameters parameters = null;
    //是否正在预览
    private boolean previewing = false;
    //设置的宽高比
    private float aspectRatio = -1f;
    //照片保存路径
    private String savePath;

    //回调监听
    private PictureListener pictureListener;
    private PhotoSavedListener photoSavedListener;
    private ErrorListener errorListener;

    //是否生成缩略图
    private boolean createThumbnail = false;
    //缩略图保存路径
    private String thumbnailPath;
    //当前摄像头
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    //相机打开
    private boolean opened = false;

    /**
     * Runs after a JPEG capture. It stops the preview, rotates and saves the image, optionally
     * creates a thumbnail, notifies pictureListener and then restarts the preview. Null data, a
     * null camera or a failed decode each end in onPictureError.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, final Camera camera) {
            if (camera == null) {
                notifyPictureError();
                return;
            }

            if (data == null) {
                notifyPictureError();
                return;
            }

            //数据转bitmap
            final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            //资源释放
            stopCameraPreview(camera);
            // Cleared straight after the stop, so a takePicture call made while this capture is
            // processed fails the previewing check.
            previewing = false;

            if (bitmap == null) {
                notifyPictureError();
                return;
            }

            // A final one-element holder, so the posted Runnable can read the rotated bitmap.
            final Bitmap[] bitmaps = new Bitmap[1];

            //旋转图片以保证正确的方向
            if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                bitmaps[0] = BitmapUtils.rotate(bitmap, 90);
            } else {
                bitmaps[0] = BitmapUtils.rotateWithMirror(bitmap, 270, true);
            }

            //保存图片
            final String savedPath = BitmapSaver.saveBitmap(bitmaps[0], savePath);
            //生成缩略图
            generateThumbnail(savedPath);

            //回调监听
            if(pictureListener == null) {
                // Returning here skips the restart below, so without a pictureListener the preview
                // stays stopped and previewing stays false.
                return;
            }

            AsyncTasks.AsyncExecutor.post(2,
                    new Runnable() {
                        @Override
                        public void run() {
                            pictureListener.onPictureTaken(bitmaps[0], savedPath);
                        }
                    });

            //重新预览
            startCameraPreview(camera);
            previewing =  true;
        }
    };

    /**
     * Cancels auto focus only after a successful focus; a failed focus leaves it running, and
     * exceptions from cancelAutoFocus are caught.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            //对焦成功后取消自动对焦
            if(!success || camera == null) {
                return;
            }

            try{
                camera.cancelAutoFocus();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    };

    private CameraController() {
    }

    //懒汉单例
    public static synchronized CameraController getInstance() {
        if (instance == null) {
            instance = new CameraController();
        }

        return instance;
    }

    public void setSavePath(String path) {
        this.savePath = path;
    }

    //获取当前摄像头
    int getCameraId() {
        return cameraId;
    }

    //设备是否有前置摄像头
    public boolean hasFrontCamera() {
        int cameraCnt = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        boolean found = false;

        // Stops at the first front-facing camera; with zero cameras the loop never runs and the
        // result is false.
        for(int i = 0; i < cameraCnt; ++i) {
            Camera.getCameraInfo(i, info);
            if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                found = true;
                break;
            }
        }

        return found;
    }

    //打开那个后置摄像头
    public void open(OpenCallback openCallback) {
        // Opens camera index 0 without checking its facing. With no cameras, onFail is called at
        // once on the caller's thread and the executor is not used.
        if(Camera.getNumberOfCameras() > 0) {
            open(0, openCallback);
        } else {
            openCallback.onFail();
        }
    }

    //打开前置或后置摄像头
    public void open(final int cameraId, final OpenCallback openCallback) {
        //打开相机时设置相机打开情况
        previewing = false;

        //异步打开相机
        AsyncTasks.AsyncExecutor.execute(1,
                new Runnable() {
                    @Override
                    public void run() {
                        // The first Runnable opens the camera on queue 1 and records the outcome
                        // in opened; the second Runnable reports that flag through openCallback.
                        try {
                            //开启相机
                            camera = Camera.open(cameraId);
                            // Reads the parameters and writes them back unchanged, so an early
                            // failure in parameter access counts as a failed open.
                            Camera.Parameters parameters = camera.getParameters();
                            //设置相机信息
                            camera.setParameters(parameters);
                            opened = true;
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                            opened = false;
                        }
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        if(opened) {
                            // The field changes only after a successful open, so after a failed
                            // open getCameraId and the rotation in pictureCallback still use the
                            // previous camera id.
                            CameraController.this.cameraId = cameraId;
                            openCallback.onOpen();
                        } else {
                            openCallback.onFail();
                        }
                    }
                });
    }

    //开启预览
    public void startPreview(SurfaceHolder holder, float aspectRatio) {
        // Does nothing until open has assigned a camera.
        if(camera == null) {
            return;
        }

        // A call while previewing stops the preview and then reconfigures and restarts it.
        if (previewing) {
            camera.stopPreview();
            previewing = false;
        }

        // Stored for chooseSizes, which runs next inside configure.
        this.aspectRatio = aspectRatio;

        try {
            //设置预览
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            handleError();
        }

        //设置相机参数并开启预览
        configure();
    }

    //配置相机参数并开启预览
    private void configure() {
        try{
            // Fresh parameters are read on each call, then modified in this order: format, sizes,
            // orientation, focus mode. They are applied and the preview is started only after
            // that.
            parameters = camera.getParameters();
            //存储为jpg格式
            parameters.setPictureFormat(ImageFormat.JPEG);

            //自适配分辨率
            chooseSizes();
            //设置相机方向
            setOrientation();
            //设置自动对焦
            setAutoFocus();

            applyParameters();

            //设置预览标记
            previewing = true;
        } catch (Exception e) {
            Log.getStackTraceString(e);
            handleError();
        }
    }

    private void applyParameters() {
        try{
            camera.setParameters(parameters);
            camera.startPreview();
            // Cancels any pending focus once the preview is running.
            camera.cancelAutoFocus();
        } catch (Exception e) {
            Log.getStackTraceString(e);
            handleError();
        }
    }

    /**
     * Read once when the singleton is built; it is passed to the size chooser as the preferred
     * height for both picture and preview sizes.
     */
    private int screenHeight = ScreenUtils.getDisplayHeight();

    //设置自动对焦
    private void setAutoFocus() {
        // FOCUS_MODE_AUTO is set only if the device lists it; otherwise the camera keeps its
        // current focus mode.
        List<String> focusModes = parameters.getSupportedFocusModes();
        if(focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }

    //设置分辨率
    private void chooseSizes() {
        // With aspectRatio still -1, no size matches: for example 16:9 gives |1.78 - (-1)| = 2.78
        // > 0.1, so the chooser falls back to the widest supported size.
        Camera.Size bestSize = PreviewSizeChooser.getInstance().choosePictureSize(parameters.getSupportedPictureSizes(), aspectRatio, screenHeight);
        parameters.setPictureSize(bestSize.width, bestSize.height);

        bestSize = PreviewSizeChooser.getInstance().choosePreviewSize(parameters.getSupportedPreviewSizes(), aspectRatio, screenHeight);
        parameters.setPreviewSize(bestSize.width, bestSize.height);
    }

    //设置相机方向
    private void setOrientation() {
        // Always 90 degrees, whichever camera is open.
        camera.setDisplayOrientation(90);
    }

    //点击聚焦
    public void focusOnTouch(MotionEvent event) {
        if(camera == null) {
            return;
        }

        // Exceptions from autoFocus are logged and swallowed, so a tap never propagates a camera
        // error.
        try {
            autoFocus(event);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    //错误处理
    private void handleError() {
        // Clears both flags, so takePicture reports an error until a new open succeeds.
        previewing = false;
        opened = false;

        // The listener is optional; the flags above are cleared even when none is set.
        if(errorListener == null) {
            return;
        }

        errorListener.onError();
    }

    //资源释放
    public synchronized void release() {
        if(camera == null) {
            return;
        }

        // The order is: clear the preview callback, stop, release, then set camera to null so
        // later calls hit the null checks.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        previewing = false;
        // Resets to the unset value -1 that chooseSizes treats as matching nothing.
        aspectRatio = -1f;
        camera.release();
        camera = null;
    }

    public void takePicture() {
        // Requires both an open camera and a running preview; otherwise only the listener (if any)
        // is told of the error.
        if (!previewing || camera == null) {
            notifyPictureError();
            return;
        }

        //相机拍照
        try {
            // The shutter and raw callbacks are null, so only pictureCallback receives data.
            camera.takePicture(null, null, pictureCallback);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            notifyPictureError();
        }
    }

    private void notifyPictureError() {
        if(pictureListener != null) {
            pictureListener.onPictureError();
        }
    }

    //生成缩略图
    private void generateThumbnail(String photoPath) {
        // Runs on the same thread as pictureCallback, after the photo has been saved.
        if (!createThumbnail) {
            return;
        }

        // photoSavedListener receives this thumbnail path, not the photo path.
        final String thumbnail = BitmapUtils.createThumbnail(photoPath, thumbnailPath);
        if(photoSavedListener == null) {
            return;
        }

        AsyncTasks.AsyncExecutor.post(2,
                new Runnable() {
                    @Override
                    public void run() {
                        photoSavedListener.onPhotoSaved(thumbnail);
                    }
                });
    }

    //控制是否生成缩略图
    public void setCreateThumbnail(boolean createThumbnail) {
        this.createThumbnail = createThumbnail;
    }

    //设置缩略图保存路径
    public void setThumbnailPath(String path) {
        this.thumbnailPath = path;
    }

    /**
     * Swallows exceptions so that pictureCallback goes on to rotate and save after a stop failure.
     */
    private void stopCameraPreview(Camera camera) {
        if(camera == null) {
            return;
        }

        try{
            camera.stopPreview();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Swallows exceptions so that a failed restart does not escape from pictureCallback.
     */
    private void startCameraPreview(Camera camera) {
        if(camera == null) {
            return;
        }

        try{
            camera.startPreview();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public Camera.Size getPreviewSize() {
        // Reads the live parameters of the camera, so it needs an opened camera.
        return camera.getParameters().getPreviewSize();
    }

    public void autoFocus(MotionEvent event) {
        //对焦
        camera.autoFocus(autoFocusCallback);
    }

    /**
     * onOpen or onFail is called once per open call: from the second Runnable, or directly when no
     * camera exists.
     */
    public interface OpenCallback {

        void onOpen();

        void onFail();

    }

    public void setPictureListener(PictureListener listener) {
        this.pictureListener = listener;
    }

    /**
     * onPictureError covers these cases: not previewing, a takePicture exception, null data or
     * camera, and a failed decode.
     */
    public interface PictureListener {

        void onPictureTaken(Bitmap bitmap, String path);

        void onPictureError();

    }

    public void setPhotoSavedListener(PhotoSavedListener listener) {
        this.photoSavedListener = listener;
    }

    /**
     * Called only when thumbnail creation is enabled, with the path returned by createThumbnail.
     */
    public interface PhotoSavedListener {

        void onPhotoSaved(String path);

    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * Fired by handleError after a failure in setPreviewDisplay, parameter setup or starting the
     * preview.
     */
    public interface ErrorListener {

        void onError();

    }

}
