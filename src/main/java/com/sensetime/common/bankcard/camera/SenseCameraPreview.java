/*
 * Hosts a full-size SurfaceView and starts a SenseCamera on its holder once two things are true:
 * start has been called with a camera, and the surface exists. These can happen in either order.
 * Both the surface callback and start() funnel into startIfReady, which clears the request flag
 * and starts the camera. Runtime failures raised there, and I/O failures raised from the surface
 * callback, reach the StartListener through fail. convertViewRectToCameraPreview uses the same
 * held camera for frame size and rotation to map on-screen rectangles into frame coordinates.
 */
package com.sensetime.common.bankcard.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * 相机预览：预览面就绪后启动 {@link SenseCamera}，启动失败时通知 {@link StartListener}
 */
public class SenseCameraPreview extends ViewGroup {

    private static final String TAG = "SenseCameraPreview";

    public interface StartListener {
        void onFail();
    }

    private final SurfaceView surfaceView;
    private StartListener startListener;
    private SenseCamera camera;
    /**
     * Set by start and cleared just before the camera is started, so a surface created again later
     * does not restart the camera unless start is called again.
     */
    private boolean startRequested;
    /**
     * Tracks the surface lifecycle only; destroying the surface clears it but does not stop the
     * camera.
     */
    private boolean surfaceAvailable;

    public SenseCameraPreview(Context context) {
        this(context, null);
    }

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                try {
                    // If start was called before the surface existed, this is where the camera
                    // actually starts.
                    startIfReady();
                } catch (IOException e) {
                    Log.e(TAG, "Could not start camera source.", e);
                    fail();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceAvailable = false;
            }
        });
        addView(surfaceView);
    }

    public void setStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    /**
     * Starts the camera now if the surface is ready, otherwise as soon as it is. A camera that
     * cannot be opened is reported to the listener.
     */
    public void start(SenseCamera senseCamera) throws IOException {
        if (senseCamera == null) {
            // Stops the previous camera while the field still holds it, because the next line
            // overwrites it with null.
            stop();
        }
        camera = senseCamera;
        if (camera != null) {
            startRequested = true;
            startIfReady();
        }
    }

    public void stop() {
        if (camera != null) {
            camera.stop();
        }
    }

    public void release() {
        if (camera != null) {
            camera.stop();
            camera = null;
        }
    }

    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            startRequested = false;
            try {
                // An IOException from here propagates to start's caller, or to the surface
                // callback, which logs it and reports failure; only RuntimeException is caught
                // here.
                camera.start(surfaceView.getHolder());
            } catch (RuntimeException e) {
                Log.e(TAG, "Could not open camera.", e);
                fail();
            }
        }
    }

    private void fail() {
        if (startListener != null) {
            startListener.onFail();
        }
    }

    /**
     * Maps a rectangle in this view to the preview frame, undoing the display rotation and the
     * stretch of the frame over the view. Returns the rectangle unchanged while no frame size is
     * known.
     */
    public Rect convertViewRectToCameraPreview(Rect viewRect) {
        Camera.Size size = camera == null ? null : camera.getPreviewSize();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // A zero width or height means the view is not laid out yet; dividing by it would give
        // infinite scales.
        if (size == null || viewWidth == 0 || viewHeight == 0) {
            return new Rect(viewRect);
        }
        int rotation = camera.getRotationDegrees();
        // Example: a 640x480 frame at 90 degrees appears 480 wide and 640 tall. In a 1080x1440
        // view both scales are 0.444, so view rect (108,144,972,1296) scales to left 48, right
        // 432, top 64, bottom 576, and case 90 returns (64, 48, 576, 432).
        boolean swapped = rotation == 90 || rotation == 270;
        // The frame's sides as they appear on screen.
        float scaleX = (float) (swapped ? size.height : size.width) / viewWidth;
        float scaleY = (float) (swapped ? size.width : size.height) / viewHeight;
        int left = Math.round(viewRect.left * scaleX);
        int right = Math.round(viewRect.right * scaleX);
        int top = Math.round(viewRect.top * scaleY);
        int bottom = Math.round(viewRect.bottom * scaleY);
        // Each case turns the scaled on-screen rectangle back into the frame's own axes; any
        // rotation other than 90, 180 or 270 takes the unrotated default.
        switch (rotation) {
            case 90:
                return new Rect(top, size.height - right, bottom, size.height - left);
            case 180:
                return new Rect(size.width - right, size.height - bottom, size.width - left, size.height - top);
            case 270:
                return new Rect(size.width - bottom, left, size.width - top, right);
            default:
                return new Rect(left, top, right, bottom);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child fills the whole view, so the frame is stretched to the view's aspect
            // ratio; this is why the mapping scales each axis separately.
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
