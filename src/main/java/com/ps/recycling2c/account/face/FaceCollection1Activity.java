/*
 * Runs the face-capture camera screen. A tap on the start_collection view checks camera permission
 * and either requests it or starts the preview. Starting the preview runs the shade animation and
 * resets the overlay so that its own start button both opens the camera and begins capture; it
 * also opens the camera 200 ms later. Capture opens the gate and scan line through
 * PreviewShadeDelegate and, after 2000 ms, registers a preview callback on the camera held by
 * v_preview. If the camera permission is denied and the system will no longer show the request,
 * the user is sent to the app settings.
 */
package com.ps.recycling2c.account.face;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.ui.utils.CameraUtils;
import com.baidu.idl.face.platform.ui.widget.preview.CameraPreviewView;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.permission.PermissionUtils2;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;

public class FaceCollection1Activity extends BaseActivity {
    @BindView(R.id.v_preview)
    CameraPreviewView v_preview;
    @BindView(R.id.vg_preview)
    FrameLayout prewView;

    /**
     * Drives the overlay views inside prewView. It is built in onCreate, so it is null until then,
     * and startCollection guards for that.
     */
    private PreviewShadeDelegate shadeDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prewView must already be bound here, since the delegate binds its own views from it and
        // reads its context.
        shadeDelegate = new PreviewShadeDelegate(prewView);
    }

    @OnClick(R.id.start_collection)
    void onClickEvent(View v) {
        // Without camera access the click only asks for permission, and the user taps again after
        // granting it.
        if (!PermissionUtils2.isCameraAvailable()) {
            PermissionUtils2.requestCameraPermission(this);
        } else {
            startPreview();
        }
    }

    /**
     * 启动相机预览
     */
    private void startPreview() {
        shadeDelegate.startShadeAnimation();
        // The start button installed by reset calls openCamera again, which reuses the camera
        // already set on v_preview if the delayed open succeeded.
        shadeDelegate.reset(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                startCollection();
            }
        });
        // 稍微延迟一点打开
        v_preview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view field may have been cleared by the time the delayed task runs.
                if (v_preview == null) {
                    return;
                }
                openCamera();
            }
        }, 200);
    }

    private void openCamera() {
        if (v_preview == null) {
            return;
        }
        // Reuses an open camera so repeated calls do not open it twice. Any exception during
        // opening or setCamera leaves camera null and ends in the failure toast.
        Camera camera = v_preview.getCamera();
        try {
            if (camera == null) {
                camera = CameraUtils.openFaceCamera(mContext);
            }
            v_preview.setCamera(camera);
        } catch (Exception e) {
            camera = null;
            e.printStackTrace();
        }
        if (camera == null) {
            ToastUtils.showToast(this, "相机打开失败!");
        }
    }

    public void startCollection() {
        if (shadeDelegate == null) {
            return;
        }
        // The preview callback is scheduled first; then the delegate hides the start button and
        // opens the gate.
        togglePreviewCallback(true);
        shadeDelegate.startCapture();
    }

    private void togglePreviewCallback(boolean open) {
        if (open) {
            // Waits 2000 ms, then registers a callback on whatever camera v_preview holds,
            // returning quietly if the view or the camera is gone.
            v_preview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (v_preview == null) {
                        return;
                    }
                    Camera camera = v_preview.getCamera();
                    if (camera == null) {
                        return;
                    }
                    camera.setPreviewCallback(new Camera.PreviewCallback() {
                        @Override
                        public void onPreviewFrame(byte[] bytes, Camera camera) {
                        }
                    });
                    camera.getParameters().getPreviewSize();
                }
            }, 2000);
        } else {
            Camera camera = v_preview.getCamera();
            if (camera == null) {
                return;
            }
            // Passing null removes any previously registered preview callback.
            Camera.PreviewCallback callback = null;
            camera.setPreviewCallback(callback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Missing or empty arrays are ignored, and only the first grant result is inspected.
        if (permissions == null || permissions.length < 1) {
            return;
        }
        if (grantResults == null || grantResults.length < 1) {
            return;
        }
        if (requestCode == 4
                && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // If this is false after a denial, the system will not show the request again, so the
            // permission can only be granted from the app settings page.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
                ToastUtils.showToast(getApplicationContext(), ResourceUtils.getString2(R.string.string_permission_camera_allow));
                PermissionUtils2.openAppSettings(this, 4);
            }
        }
    }

    @Override
    protected String getTitleContent() {
        return "人脸采集";
    }

    @Override
    protected int getLayoutID() {
        return R.layout.acty_face_change;
    }
}
