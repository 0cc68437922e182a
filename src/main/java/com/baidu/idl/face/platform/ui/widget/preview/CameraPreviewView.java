/*
 * Shows a Camera's preview on a SurfaceView child that fills the view, and owns that camera until
 * another replaces it or the view leaves the window. Preview starts only once a camera is set and
 * the surface exists, whichever comes second; surfaceReady records the surface half. Losing the
 * surface only stops the preview, while detaching also releases the camera.
 */
package com.baidu.idl.face.platform.ui.widget.preview;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.baidu.idl.face.platform.ui.utils.CameraUtils;

import java.io.IOException;

/**
 * 相机预览：显示交给它的 Camera 的预览，离开窗口时释放该 Camera
 */
public class CameraPreviewView extends FrameLayout implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreviewView";

    private final SurfaceView surfaceView;
    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed; setCamera checks it so a camera is never
     * bound to a surface that does not exist yet.
     */
    private boolean surfaceReady;

    public CameraPreviewView(Context context) {
        this(context, null);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Shows the camera's preview, at once if the surface is ready, otherwise when it is. Setting
     * the camera already shown does nothing; another camera replaces it (the old one is
     * released).
     */
    public void setCamera(Camera camera) {
        // Comparing by identity keeps a repeat call from releasing the very camera it is about to
        // show.
        if (this.camera == camera) {
            return;
        }
        if (this.camera != null) {
            this.camera.stopPreview();
            CameraUtils.releaseCamera(this.camera);
        }
        this.camera = camera;
        if (camera != null && surfaceReady) {
            startPreview(surfaceView.getHolder());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "startPreview failed", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            // The camera is kept, so the next surfaceCreated starts the preview again on the new
            // surface.
            camera.stopPreview();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            CameraUtils.releaseCamera(camera);
            // Clearing the field stops a later setCamera or surface callback from touching the
            // released camera. A reattached view shows nothing until setCamera is called again.
            camera = null;
        }
    }
}
