/*
 * Shows the user's face photo and drives collection, upload and commit. If the intent carries a
 * photo path, the photo is displayed and recollection is offered from the title bar; otherwise
 * only the collect button shows. Collecting starts FaceCollection1Activity for a result. On
 * return, the base64 string is read from preferences and the saved bitmap from the camera temp
 * file. Submit passes the temp file path to the presenter, whose outcomes come back through
 * onResultSuccess and onResultError tagged FLAG_FACE_UPLOAD or FLAG_FACE_COMMIT. A successful
 * upload sends the returned path with base64Image for commit, and a successful commit stores the
 * face URL on the account and closes the screen.
 */
package com.ps.recycling2c.account.face;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.ui.utils.ImageSaveUtil;
import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.code.tool.utilsmodule.widget.TitleBar;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.contract.ResultView;
import com.ps.recycling2c.presenter.FaceCollectionPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;

public class FaceCollectionInfoActivity extends BaseActivity implements ResultView.ResultPresenter {

    /**
     * Request code shared by both launch points and checked in onActivityResult.
     */
    private static final int REQUEST_CODE_COLLECT = 1;
    /**
     * Name of the captured file in the camera temp location. It is used both to load the bitmap
     * after capture and to get the path for upload.
     */
    public static final String FACE_FILE_NAME = "best_face_head.jpg";
    private String facePhotoPath;     //人脸图片路径
    /**
     * Set only by a capture result that returned OK, and cleared after a commit; submit does
     * nothing while it is empty.
     */
    private String base64Image;
    private ResultView facePresenter;
    @BindView(R.id.face_photo)
    ImageView mFaceImageIv;
    @BindView(R.id.start_collection)
    CommonButton mCommectionBtn;
    @BindView(R.id.submit_data)
    CommonButton mSubmitBtn;
    @BindView(R.id.start_recollection)
    CommonButton mReCommectionBtn;

    private Bitmap faceBitmap;

    private AccountBean accountBean = new AccountBean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        facePresenter = new FaceCollectionPresenter(this);
        // Replaces the field's initial empty bean with the stored account, which the commit step
        // updates and saves.
        accountBean = AccountManager.getInstance().getAccountBean();
        facePhotoPath = getIntent().getStringExtra("face_photo_str");
        if (StringUtils.isNotEmpty(facePhotoPath)) {
            showRecollectTitle();
            ImageLoader.getInstance().loadImage(this, mFaceImageIv, facePhotoPath, 1);
        } else {
            showCollectionView();
        }
    }

    @OnClick({R.id.start_collection, R.id.submit_data, R.id.start_recollection})
    void onClickEvent(View v) {
        // All three buttons require a logged-in user, and the check runs before any branch.
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        switch (v.getId()) {
            case R.id.start_collection:
            case R.id.start_recollection:
                // 开始采集
                ActivityUtils.startActivityForResult(this, FaceCollection1Activity.class, false, REQUEST_CODE_COLLECT);
                break;
            case R.id.submit_data:
                // base64Image is only present after a capture returned OK, so tapping submit
                // before capturing is ignored.
                if (StringUtils.isNotEmpty(base64Image)) {
                    String path = ImageSaveUtil.loadCameraTempPath(this,FACE_FILE_NAME);
                    if (StringUtils.isEmpty(path)) {
                        showCaptureError();
                        return;
                    }
                    // Hands the file path to the presenter; its outcome arrives in the ResultView
                    // callbacks below.
                    facePresenter.showResult(path);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled captures fall straight through to the superclass.
        if (requestCode == REQUEST_CODE_COLLECT && resultCode == RESULT_OK) {
            // 读取采集结果
            base64Image = SpUtil.getString3("base64ImageStr");
            // A null bitmap means the captured file could not be read, so the submit view is not
            // shown.
            Bitmap bitmap = ImageSaveUtil.loadCameraBitmap(this, FACE_FILE_NAME);
            if (bitmap == null) {
                showCaptureError();
                return;
            } else {
                showSubmitView();
                mFaceImageIv.setImageBitmap(bitmap);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected String getTitleContent() {
        return "人脸识别";
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_face_collection_info;
    }

    /**
     * 已有人脸照片，标题栏显示重新采集
     */
    private void showRecollectTitle() {
        // Hides all three bottom buttons, so recollection is reached only from the title-bar
        // button.
        mCommectionBtn.setVisibility(View.GONE);
        mSubmitBtn.setVisibility(View.GONE);
        mReCommectionBtn.setVisibility(View.GONE);
        mTitleBar.setShowRightButton(true);
        mTitleBar.setRightButtonText("重新采集");
        mTitleBar.setOnRightButtonClickListener(new TitleBar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                // Uses the same request code, so its result is handled like a capture started from
                // a button.
                ActivityUtils.startActivityForResult(FaceCollectionInfoActivity.this, FaceCollection1Activity.class, false, REQUEST_CODE_COLLECT);
            }
        });
    }

    /**
     * 开始采集图像
     */
    private void showCollectionView() {
        mCommectionBtn.setVisibility(View.VISIBLE);
        mSubmitBtn.setVisibility(View.GONE);
        mReCommectionBtn.setVisibility(View.GONE);
        mTitleBar.setShowRightButton(false);
    }

    /**
     * 采图完成
     */
    private void showSubmitView() {
        mCommectionBtn.setVisibility(View.GONE);
        mSubmitBtn.setVisibility(View.VISIBLE);
        mReCommectionBtn.setVisibility(View.VISIBLE);
        mTitleBar.setShowRightButton(false);
    }

    @Override
    public void onResultSuccess(Object result, String flag) {
        // flag must be non-null, since equals is called on it.
        if (flag.equals("FLAG_FACE_UPLOAD")) {
            if (result != null) {
                // The result is taken as the uploaded photo's path and must be a String. It
                // replaces facePhotoPath and is sent with base64Image for commit.
                facePhotoPath = (String) result;
                facePresenter.showResultDetail(facePhotoPath, base64Image);
            } else {
                ToastUtils.showToast(this, ResourceUtils.getString2(R.string.string_upload_failed));
            }
        } else if (flag.equals("FLAG_FACE_COMMIT")) {
            ToastUtils.showToast(this, "提交成功.");
            // facePhotoPath holds the path from the upload step, which becomes the account's face
            // URL.
            accountBean.setFaceUrl(facePhotoPath);
            AccountManager.getInstance().saveAccountBean(accountBean);
            // Clearing it makes a further submit tap do nothing during the 2000 ms before finish.
            base64Image = null;
            mFaceImageIv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        }
    }

    private void showCaptureError() {
        ToastUtils.showToast(this, "采集图像异常，请重新采集!");
    }

    @Override
    public void onResultError(String code, String msg, String flag) {
        if (flag.equals("FLAG_FACE_UPLOAD")) {
            // Upload errors fall back to a generic message when msg is empty, while commit errors
            // show msg as given.
            ToastUtils.showToast(this, StringUtils.isEmpty(msg) ? ResourceUtils.getString2(R.string.string_upload_failed) : msg);
        } else if (flag.equals("FLAG_FACE_COMMIT")) {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public void onResultCode(int code) {
        // The code is passed straight through as the loading progress value.
        LoadingUtils.setLoadingProgress(code);
    }

    @Override
    public void showLoading() {
        LoadingUtils.showCancelableLoading(this);
        LoadingUtils.setLoadingProgress(100);
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    @Override
    public Context getContext() {
        return this;
    }


}
