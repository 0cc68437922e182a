/*
 * Encodes the URL passed under EXTRA_QR_CODE_URL into an 800x800 QR bitmap and shows it over a
 * looping cloud animation. With no URL the screen finishes at once. The save button checks login,
 * then opens a TakePhotoPanel whose onSaveImage callback renders the bitmap into a
 * FaceToFaceShareView and writes it to a PNG through ShareUtils. On success the file is inserted
 * into MediaStore, a media scan is broadcast, and a success overlay shows and hides itself after
 * 1.5 s. The dialogShown flag keeps the show and hide steps paired.
 */
package com.ps.recycling2c.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.util.QrCodeGenerator;
import com.ps.recycling2c.util.ShareUtils;
import com.ps.recycling2c.view.FaceToFaceShareView;
import com.ps.recycling2c.view.TakePhotoPanel;

import java.io.FileNotFoundException;

/**
 * 面对面分享
 */
public class ShareQRActivity extends BaseActivity implements TakePhotoPanel.OnClickActionListener {

    /**
     * Key for the URL to encode; a missing or empty value makes onCreate finish the activity.
     */
    public static final String EXTRA_QR_CODE_URL = "extra_qr_code_url";

    @BindView(R.id.img_face_to_face_qr)
    ImageView imgFaceToFaceQr;
    @BindView(R.id.dialog_success)
    FrameLayout dialogSuccess;

    /**
     * Stays null when no URL was given or generation failed, and onSaveImage then reports a save
     * failure instead of rendering.
     */
    private Bitmap qrBitmap;

    private String qrCodeUrl;

    @BindView(R.id.iv_cloud_sky)
    ImageView imgCloudSky;
    /**
     * Pairs showSuccessDialog with hideSuccessDialog, so a second save within the 1500 ms window
     * neither replays the fade-in nor schedules an extra hide.
     */
    private boolean dialogShown = false;


    @Override
    protected String getTitleContent() {
        return getString(R.string.share_face_to_face_scan);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_share_qr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersiveStatusBar(true, this.getResources().getColor(R.color.transparent), false);
        setupHideTitleBar();
        qrCodeUrl = this.getIntent().getStringExtra(EXTRA_QR_CODE_URL);
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            // A null result leaves the image view empty, but the cloud animation still starts.
            qrBitmap = QrCodeGenerator.createQrCode(this, qrCodeUrl, 800, 800);
            if (qrBitmap != null) {
                imgFaceToFaceQr.setImageBitmap(qrBitmap);
            }
            startCloudAnimation();
        } else {
            ActivityUtils.finishActivity(ShareQRActivity.this);
        }
    }

    private void startCloudAnimation() {
        Animation cloudAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_cloud_fly);
        // Reverse mode plays every other repeat backward, so the cloud drifts back instead of
        // jumping to its start position.
        cloudAnimation.setRepeatMode(Animation.REVERSE);
        cloudAnimation.setInterpolator(new LinearInterpolator());//实现流畅的运动
        imgCloudSky.startAnimation(cloudAnimation);
    }

    @OnClick(R.id.img_qr_save_btn)
    public void onQRSaveImageClicked() {
        // When the login check fails, the method returns without showing any panel.
        if (!LoginChecker.getInstance().checkLogin()) return;
        TakePhotoPanel panel = new TakePhotoPanel(this, this);
        panel.setType(3).showPanel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imgCloudSky.clearAnimation();
        qrBitmap = null;
    }

    @OnClick(R.id.icon_back)
    public void onBackPressClicked() {
        onBackPressed();
    }

    @Override
    public void onTakePhoto() {
    }

    @Override
    public void onOpenGallery() {
    }

    @Override
    public void onSaveImage() {
        if (qrBitmap == null) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.save_image_failed));
            return;
        }
        FaceToFaceShareView shareView = new FaceToFaceShareView(this, qrBitmap);
        // The millisecond timestamp gives each save its own name, such as
        // face_to_face_<millis>.png, so earlier images are not overwritten.
        ShareUtils.saveScreenImage(this, shareView, "face_to_face_" + System.currentTimeMillis() + ".png",
                -2.0F, new ShareUtils.ShareCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        // The result can arrive after the user has left, so UI work is skipped on
                        // a finishing activity and otherwise posted to the UI thread.
                        if (isFinishing()) return;
                        ShareQRActivity.this.runOnUiThread(() -> {
                            saveToMediaStore(filePath);
                        });
                    }

                    private void saveToMediaStore(String filePath) {
                        // The overlay appears before the gallery insert, so it still shows if the
                        // insert throws FileNotFoundException.
                        LoadingUtils.dismissLoading();
                        showSuccessDialog();
                        try {
                            MediaStore.Images.Media.insertImage(getContentResolver(),
                                    filePath, "share_image", "face_to_face");
                            // Asks the media scanner to index the file so gallery apps list the
                            // new image.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(filePath)));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.showToast(getApplicationContext(), getString(R.string.save_image_failed));
                    }
                });
    }

    public void showSuccessDialog() {
        if (isFinishing()) return;
        if (!dialogShown) {
            dialogShown = true;
            dialogSuccess.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_alpha_in));
            dialogSuccess.setVisibility(View.VISIBLE);
            // Schedules the automatic hide 1500 ms after the fade-in.
            new Handler().postDelayed(() -> hideSuccessDialogDelayed(), 1500);
        }
    }


    private void hideSuccessDialogDelayed() {
        hideSuccessDialog();
    }

    public void hideSuccessDialog() {
        // Skips the view changes when the activity is finishing, and only hides an overlay that is
        // currently marked as shown.
        if (isFinishing()) return;
        if (dialogShown) {
            dialogShown = false;
            dialogSuccess.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_alpha_out));
            dialogSuccess.setVisibility(View.GONE);
        }
    }
}
