/*
 * Runs a camera screen for scanning bank cards. onCreate checks camera and storage permissions,
 * inflates the layout, sets the overlay to a vertical or horizontal card frame, builds a
 * SenseCamera, and copies the model and license assets into FILES_PATH. onResume starts the
 * preview and registers this activity for preview frames, so each frame reaches the subclass's
 * onPreviewFrame. onPause cancels recognition, stops and releases the preview, and finishes with
 * RESULT_CANCELED, so a scan never resumes after the screen is left.
 */
package com.sensetime.common.bankcard;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.ps.recycling2c.libs.R;
import com.sensetime.common.bankcard.camera.SenseCamera;
import com.sensetime.common.bankcard.camera.SenseCameraPreview;
import com.sensetime.senseid.sdk.ocr.bank.BankCardApi;
import com.sensetime.senseid.sdk.ocr.common.util.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * onPreviewFrame from Camera.PreviewCallback is left to subclasses, while onFail from
 * SenseCameraPreview.StartListener is handled here.
 */
abstract class AbstractBankCardActivity extends Activity implements Camera.PreviewCallback, SenseCameraPreview.StartListener {

    /**
     * These are the keys for the result Intent extras that a subclass fills after a successful
     * scan.
     */
    public static final String EXTRA_CARD_RESULT_IMAGE = "extra_card_result_image";
    public static final String EXTRA_CARD_NUMBER = "extra_card_number";
    public static final String EXTRA_CARD_TYPE = "extra_card_type";
    public static final String EXTRA_CARD_NAME = "extra_card_name";
    public static final String EXTRA_BANK_NAME = "extra_bank_name";
    public static final String EXTRA_BANK_ID = "extra_bank_id";
    /**
     * 扫描识别的银行卡方向
     * 可选{@code CARD_ORIENTATION_VERTICAL}或{@code CARD_ORIENTATION_HORIZONTAL}
     * 默认为{@code CARD_ORIENTATION_HORIZONTAL}
     */
    public static final String EXTRA_CARD_ORIENTATION = "extra_card_orientation";
    /**
     * 扫描并识别竖卡
     */
    public static final int CARD_ORIENTATION_VERTICAL = 1;
    /**
     * 扫描并识别横卡
     */
    public static final int CARD_ORIENTATION_HORIZONTAL = 2;

    /**
     * This requested preview size is passed to SenseCamera.Builder in onCreate.
     */
    protected static final int DEFAULT_PREVIEW_WIDTH = 1280;
    protected static final int DEFAULT_PREVIEW_HEIGHT = 960;

    protected static final String LICENSE_FILE_NAME = "SenseID_OCR.lic";
    protected static final String MODEL_FILE_NAME = "SenseID_Ocr_Bankcard_Mobile_1.1.0.model";
    /**
     * The model and license are copied here, and later paths are built by plain concatenation, so
     * this value must end with a slash.
     */
    protected static final String FILES_PATH = Environment.getExternalStorageDirectory().getPath() + "/sensetime/";

    protected SenseCamera mCamera;
    protected SenseCameraPreview mCameraPreview;
    protected View mLoadingView = null;
    protected OverlayView mOverlayView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without both permissions the activity returns result code 2 before any view or camera is
        // set up; finishing inside onCreate skips onResume and onPause, which would otherwise use
        // those unset fields.
        boolean hasPermissions = checkPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!hasPermissions) {
            setResult(2);
            finish();
            return;
        }
        setContentView(R.layout.activity_bankcard);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing extra defaults to horizontal, and any value other than 1 also gives a
        // horizontal frame.
        int orientation = getIntent().getIntExtra(EXTRA_CARD_ORIENTATION, CARD_ORIENTATION_HORIZONTAL);
        mOverlayView = (OverlayView) findViewById(R.id.overlay);
        mOverlayView.setIsVerticalCard(orientation == CARD_ORIENTATION_VERTICAL);
        mLoadingView = findViewById(R.id.pb_loading);
        mCameraPreview = (SenseCameraPreview) findViewById(R.id.camera_preview);
        mCameraPreview.setStartListener(this);
        mCamera = new SenseCamera.Builder(this).setRequestedPreviewSize(DEFAULT_PREVIEW_WIDTH, DEFAULT_PREVIEW_HEIGHT).build();

        // The directory is created first because both copies target files inside it.
        File dstDirectory = new File(FILES_PATH);
        if (!dstDirectory.exists()) {
            dstDirectory.mkdirs();
        }
        FileUtil.copyAssetsToFile(AbstractBankCardActivity.this, MODEL_FILE_NAME, FILES_PATH + MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(AbstractBankCardActivity.this, LICENSE_FILE_NAME, FILES_PATH + LICENSE_FILE_NAME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The frame callback is registered only after the preview has started without an
            // IOException.
            mCameraPreview.start(mCamera);
            mCamera.setOnPreviewFrameCallback(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending recognition is cancelled before the preview stops, so no frame work outlives the
        // camera; leaving the screen always ends the scan with a canceled result.
        BankCardApi.cancel();
        mCameraPreview.stop();
        mCameraPreview.release();
        mLoadingView.setVisibility(View.GONE);
        setResult(Activity.RESULT_CANCELED);
        if(!isFinishing()) {
            finish();
        }
    }

    /**
     * A null or empty list counts as granted, and below API 23 it returns true without checking;
     * otherwise the first denied permission returns false. For example, CAMERA granted and
     * WRITE_EXTERNAL_STORAGE denied gives false.
     */
    protected boolean checkPermission(String ...permissions) {
        if (permissions == null || permissions.length < 1) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The preview calls this when it cannot start, and the activity then ends with result code 3.
     */
    @Override public void onFail() {
        setResult(3);
        if (!isFinishing()) {
            finish();
        }
    }
}
