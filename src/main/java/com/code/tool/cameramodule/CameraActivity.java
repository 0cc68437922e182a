/*
 * Runs a full-screen camera page for a caller that wants one photo saved at a given path. onCreate
 * configures the shared CameraController with the path and the listeners. onResume opens the
 * camera each time the page shows, and onPause releases it. Preview needs both an opened camera
 * and a ready surface, tracked by cameraOpened and surfaceReady, so startPreview runs on either
 * event. A saved photo's path goes back with RESULT_OK; cancel or an open failure finishes without
 * a result.
 */
package com.code.tool.cameramodule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.code.tool.utilsmodule.util.ToastUtils;
import com.fintech.code.cameramodule.R;

/**
 * 拍照页：预览、点按对焦、拍照，照片保存到调用方给的路径，以 {@link CameraExtras#PHOTO_PATH}
 * 返回给调用方的 onActivityResult（请求码 {@link #REQUEST_CODE}）
 */
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback,
        CameraController.OpenCallback, CameraController.PictureListener, CameraController.ErrorListener {

    public static final int REQUEST_CODE = 100;

    private CameraController controller;
    private SurfaceView surfaceView;
    private boolean surfaceReady;
    /**
     * Set by onOpen and cleared in onPause before the release, so touches never focus a released
     * camera.
     */
    private boolean cameraOpened;
    private boolean frontCamera;

    /**
     * @param path        照片保存路径
     * @param frontCamera 是否使用前置摄像头
     */
    public static void start(Activity activity, String path, boolean frontCamera) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraExtras.PHOTO_PATH, path);
        intent.putExtra(CameraExtras.FRONT_CAMERA, frontCamera);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_layout);

        Intent intent = getIntent();
        frontCamera = intent.getBooleanExtra(CameraExtras.FRONT_CAMERA, false);
        controller = CameraController.getInstance();
        controller.setSavePath(intent.getStringExtra(CameraExtras.PHOTO_PATH));
        // start puts neither thumbnail extra, so callers that use it get false and a null
        // thumbnail path.
        controller.setCreateThumbnail(intent.getBooleanExtra(CameraExtras.CREATE_THUMBNAIL, false));
        controller.setThumbnailPath(intent.getStringExtra(CameraExtras.THUMBNAIL_PATH));
        controller.setPictureListener(this);
        controller.setErrorListener(this);

        surfaceView = (SurfaceView) findViewById(R.id.camera_surface);
        surfaceView.getHolder().addCallback(this);
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && cameraOpened) {
                    controller.focusOnTouch(event);
                }
                // Consuming every event, ACTION_DOWN included, is what lets the view receive the
                // later ACTION_UP.
                return true;
            }
        });
        findViewById(R.id.camera_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.takePicture();
            }
        });
        findViewById(R.id.camera_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The front camera is used only when it is asked for and present; otherwise the
        // controller's default open runs.
        if (frontCamera && controller.hasFrontCamera()) {
            controller.open(findCameraIndex(Camera.CameraInfo.CAMERA_FACING_FRONT), this);
        } else {
            controller.open(this);
        }
    }

    @Override
    protected void onPause() {
        cameraOpened = false;
        controller.release();
        super.onPause();
    }

    /**
     * Index of the first camera facing the given way, or 0 when none does; onResume calls it only
     * after hasFrontCamera.
     */
    private static int findCameraIndex(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    private void startPreview() {
        if (cameraOpened && surfaceReady) {
            int width = surfaceView.getWidth();
            int height = surfaceView.getHeight();
            // Long side over short side in either orientation; for example, 1080 by 1920 gives
            // about 1.78. The value is -1 when the view is not laid out yet, which also avoids
            // dividing by zero.
            float ratio = width == 0 || height == 0 ? -1f
                    : (float) Math.max(width, height) / Math.min(width, height);
            controller.startPreview(surfaceView.getHolder(), ratio);
        }
    }

    @Override
    public void onOpen() {
        cameraOpened = true;
        startPreview();
    }

    @Override
    public void onFail() {
        ToastUtils.show(this, R.string.camera_open_failed);
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
        finish();
    }

    @Override
    public void onError() {
        // A controller error is handled like an open failure: a message, then the page closes.
        onFail();
    }

    @Override
    public void onPictureTaken(Bitmap bitmap, String path) {
        // A null path means the save failed; the page stays open so the user can take another
        // picture.
        if (path == null) {
            ToastUtils.show(this, R.string.camera_save_failed);
            return;
        }
        Intent data = new Intent();
        data.putExtra(CameraExtras.PHOTO_PATH, path);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onPictureError() {
        ToastUtils.show(this, R.string.camera_save_failed);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared. The camera stays open until onPause, and the next
        // surfaceCreated restarts the preview on the new surface.
        surfaceReady = false;
    }
}
