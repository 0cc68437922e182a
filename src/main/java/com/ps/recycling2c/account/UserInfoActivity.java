/*
 * Shows and edits the signed-in user's account page: avatar, nickname, masked phone, real-name
 * verification state and face-collection state, plus a link to payment methods. Account data comes
 * from AccountManager, either at once through loadAccount or later through the onAccountLoaded
 * callback. It is kept in accountInfo, which the click handlers read and the nickname and avatar
 * callbacks update and save back. Avatar changes run as a chain of activity results: a camera or
 * gallery pick goes to cropping, and the cropped file is handed to imageUploadPresenter. That
 * presenter's interface methods, implemented here, update the avatar, report failures and drive
 * the loading dialog.
 */
package com.ps.recycling2c.account;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.cameramodule.crop.PhotoCropActivity;
import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.FormatUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.face.FaceCollectionInfoActivity;
import com.ps.recycling2c.auth.AuthActivity;
import com.ps.recycling2c.auth.AuthResultActivity;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.contract.BindPhoneView;
import com.ps.recycling2c.presenter.ImageUploadPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.helper.RippleLayouts;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore2;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.util.PresenterHelper;
import com.ps.recycling2c.util.PresenterView;
import com.ps.recycling2c.view.TakePhotoPanel;
import com.ps.recycling2c.view.UpdateNickNameDialog;

/**
 * 用户信息页面
 */
public class UserInfoActivity extends BaseActivity implements
        AccountManager.AccountCallback, BindPhoneView.BindPhonePresenter
        , PresenterHelper.ResultCallback, PresenterView.ResultCallback {

    @BindView(R.id.setting_user_head_view)
    ImageView mHeadView;

    @BindView(R.id.user_nickname_button)
    LinearLayout mNickNameButton;

    @BindView(R.id.user_nickname_text)
    TextView mNickNameText;

    @BindView(R.id.user_info_phone_text)
    TextView mUserPhoneTextView;

    @BindView(R.id.user_auth_button)
    LinearLayout mUserAuthInfoButton;

    @BindView(R.id.user_auth_tip)
    TextView mUserAuthTip;

    @BindView(R.id.user_auth_no_layout)
    LinearLayout userAuthNoLayout;

    @BindView(R.id.user_security_real_name_text)
    TextView userSecurityRealNameText;

    @BindView(R.id.user_identi_no_text)
    TextView userIdentiNoText;

    @BindView(R.id.user_auth_complete_layout)
    LinearLayout userAuthCompleteLayout;

    @BindView(R.id.user_payment_method_btn)
    TextView userPaymentMethodBtn;

    @BindView(R.id.user_qrcode)
    RelativeLayout mUserQrcodeLay;

    @BindView(R.id.user_qrcode_info)
    TextView mQrcodeInfoTv;

    @BindView(R.id.user_face)
    RelativeLayout mUserFaceLay;

    @BindView(R.id.user_face_tips)
    TextView mFaceTipsTv;

    /**
     * 账号信息
     */
    private AccountBean accountInfo = new AccountBean();

    /**
     * 是否等待账号信息
     */
    private boolean accountPending = false;


    /**
     * Created in onCreate with this activity as both context and callback; updateNickName and
     * onDestroy check it for null before use.
     */
    private PresenterView presenterView;


    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString2(R.string.string_account);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_info_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        RippleLayouts.createRippleLayout(mNickNameButton);
        RippleLayouts.createRippleLayout(mUserAuthInfoButton);
        RippleLayouts.createRippleLayout(userPaymentMethodBtn);

        // 未登录，推出，不显示页面
        if (!UserSession.getInstance().isLoggedIn()) {
            finish();
        }

        //脱敏手机号
        mUserPhoneTextView.setText(FormatUtils.maskPhone(UserInfoStore2.getPhone()));

        presenterView = new PresenterView(this, this);

        // If AccountManager has no bean yet, this only sets accountPending, and the listener is
        // registered later in onResume.
        loadAccount();

        imageUploadPresenter = new ImageUploadPresenter(this);

    }

    /**
     * A null bean from AccountManager marks the page as waiting and also leaves accountInfo null,
     * which the click handlers check for; a non-null bean is rendered straight away.
     */
    private void loadAccount(){
        accountInfo = AccountManager.getInstance().getAccountBean();
        if (accountInfo == null){
            accountPending = true;
        }else {
            onAccountLoaded(accountInfo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: on first launch with no cached bean, onCreate sets the flag, and this block
        // shows loading, registers for the callback and clears the flag. loadAccount below may
        // then set it again if the bean is still missing. The flag is also set before AuthActivity
        // opens, so returning from verification registers for a fresh callback.
        if (accountPending) {
            LoadingUtils.showLoading(this);
            AccountManager.getInstance().addListener(this);
            accountPending = false;
        }
        // Runs on every resume, so a bean saved to AccountManager while this page was hidden is
        // rendered again on return.
        loadAccount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each of the three request codes maps to one avatar step: 100 carries a camera photo
        // path, 110 a gallery URI and 120 the cropped file path; other codes are ignored.
        if (requestCode == 100) {
            handleCameraResult(resultCode, data);
        } else if (requestCode == 110) {
            handlePickResult(resultCode, data);
        } else if (requestCode == 120) {
            handleCropResult(resultCode, data);
        }

    }

    /**
     * Always hides loading and shows the content view, but only a non-null bean is rendered and
     * then kept as accountInfo, so a null callback leaves the old fields in place.
     */
    @Override
    public void onAccountLoaded(AccountBean accountBean) {
        this.showContentView();
        LoadingUtils.dismissLoading();
        if (accountBean != null) {
            // 头像
            if (!StringUtils.isEmpty(accountBean.getHeadUrl())) {
                ImageLoader.getInstance().loadImage(getContext(), mHeadView, accountBean.getHeadUrl());
            } else {
                // Without a head URL, the placeholder drawable's resource id is passed to the
                // image loader as a string.
                ImageLoader.getInstance().loadImage(getContext(), mHeadView, String.valueOf(R.drawable.icon_avatar_hold));
            }
            // 昵称
            mNickNameText.setText(accountBean.getNickName());

            // 用户认证
            if (accountBean.getAuthStatus() == 1) {
                // Statuses 1, 2 and 4 each set their own tip and show the incomplete layout, and
                // only 1 also recolours the tip. Status 3 clears the tip, fills in the real name
                // and masked ID number, and shows the completed layout. Any other value leaves the
                // tip and both layouts unchanged.
                mUserAuthTip.setText(getString(R.string.user_user_auth_not));
                mUserAuthTip.setTextColor(getResources().getColor(R.color.common_color_EB6437));
                showAuthIncomplete();
            } else if (accountBean.getAuthStatus() == 2) {
                mUserAuthTip.setText(getString(R.string.user_user_auth_dealing));
                showAuthIncomplete();
            } else if (accountBean.getAuthStatus() == 3) {
                mUserAuthTip.setText("");
                userSecurityRealNameText.setText(accountBean.getRealName());
                userIdentiNoText.setText(FormatUtils.maskIdCard(accountBean.getIdentificationNum()));
                showAuthPassed();
            } else if (accountBean.getAuthStatus() == 4) {
                mUserAuthTip.setText(getString(R.string.user_user_auth_refused));
                showAuthIncomplete();
            }

            // 人脸采集
            if (StringUtils.isNotEmpty(accountBean.getFaceUrl())) {
                // A non-empty face URL counts as collected; handleOnClickFaceView passes the same
                // URL on.
                mFaceTipsTv.setText("已采集");
                mFaceTipsTv.setTextColor(ResourceUtils.getColor(R.color.common_color_999999));
            } else {
                mFaceTipsTv.setText("待采集");
                mFaceTipsTv.setTextColor(ResourceUtils.getColor(R.color.common_color_EB6437));
            }

            // Keeping the rendered bean lets onResult and bindPhone edit and save the same object
            // later.
            accountInfo = accountBean;
        }
    }

    @Override
    public void onRealNameAuthed(String code, String msg) {
        // code must not be null, since equals is called on it; only this code gets the no-wifi
        // icon, and any other code gets the load-failed icon.
        if (code.equals("NATIVE_RESPONSE_E23000")) { // 无网络
            showErrorStatus(msg, R.drawable.icon_no_wifi);
        } else {
            showErrorStatus(msg, R.drawable.icon_load_failed);
        }
        LoadingUtils.dismissLoading();
    }

    /**
     * The two auth layouts are kept mutually exclusive: each helper hides one before it shows the
     * other.
     */
    private void showAuthPassed() {
        userAuthNoLayout.setVisibility(View.GONE);
        userAuthCompleteLayout.setVisibility(View.VISIBLE);
    }

    private void showAuthIncomplete() {
        userAuthCompleteLayout.setVisibility(View.GONE);
        userAuthNoLayout.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.setting_user_head_view)
    void handleOnClickHeadView(View view) {
        if (!LoginChecker.getInstance().check()) return;
        if (!UserSession.getInstance().isLoggedIn()) return;

        new TakePhotoPanel(this).showPanel();

    }

    @OnClick(R.id.user_nickname_button)
    void handleOnClickUserInfoButton(View view) {
        if (!LoginChecker.getInstance().check()) return;

        // Falls back to an empty string when there is no bean or no nickname, so the dialog never
        // receives null.
        String nickName = accountInfo != null && !TextUtils.isEmpty(accountInfo.getNickName()) ?
                accountInfo.getNickName() : "";
        UpdateNickNameDialog updateNickNameDialog =
                new UpdateNickNameDialog(this, nickName, newNickName -> {
                    updateNickName(newNickName);
                });
        updateNickNameDialog.show();
    }

    /**
     * A name entered before presenterView exists is dropped.
     */
    private void updateNickName(String nickName) {
        if (presenterView == null) {
            return;
        }
        presenterView.loadData(nickName);
    }

    @OnClick(R.id.user_auth_button)
    void handleOnClickUserAuthButton(View view) {
        if (!LoginChecker.getInstance().check()) return;
        if (accountInfo == null) return;
        // Status 3 does nothing. Statuses 2 and 4 open AuthResultActivity with 3 and 4
        // respectively, and any other status, for example 1, sets accountPending and opens
        // AuthActivity so that onResume registers for new account data.
        if (accountInfo.getAuthStatus() != 3) {
            if (accountInfo.getAuthStatus() == 2) { // 审核中
                AuthResultActivity.start(this, 3, null);
            } else if (accountInfo.getAuthStatus() == 4) { // 审核失败
                AuthResultActivity.start(this, 4, null);
            } else {
                accountPending = true;
                ActivityUtils.startActivity(this, AuthActivity.class, false);
            }
        }
    }

    @OnClick(R.id.user_qrcode)
    void handleOnClickQrcodeView(View view) {
        if (!LoginChecker.getInstance().check()) return;
        if (!UserSession.getInstance().isLoggedIn()) return;
    }

    @OnClick(R.id.user_face)
    void handleOnClickFaceView(View view) {
        if (!LoginChecker.getInstance().check()) return;
        if (!UserSession.getInstance().isLoggedIn()) return;
        Intent intent = new Intent(this, FaceCollectionInfoActivity.class);
        // Sends an empty string rather than null when there is no bean or no face URL.
        intent.putExtra("face_photo_str", accountInfo != null && StringUtils.isNotEmpty(accountInfo.getFaceUrl()) ? accountInfo.getFaceUrl() : "");
        ActivityUtils.startActivity(this, intent, false);
    }


    @Override
    protected void onDestroy() {
        // Unregisters from AccountManager and releases both presenters, then dismisses any loading
        // dialog before the base class tears down.
        AccountManager.getInstance().removeListener(this);
        if (presenterView != null) {
            presenterView.release();
        }
        if (imageUploadPresenter != null) {
            imageUploadPresenter.onDestroy2();
        }
        LoadingUtils.dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onExceptionAllViewClick() {
        // Retry path: shows loading and registers for another onAccountLoaded, which dismisses the
        // dialog.
        LoadingUtils.showLoading(this);
        AccountManager.getInstance().addListener(this);
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        super.onEventMainThread(event);
        // equals is called on event.key, so every event reaching here needs a non-null key; a
        // card-binding event registers for fresh account data.
        if (event.key.equals("bind_card_success")) {
            AccountManager.getInstance().addListener(this);
        }
    }

    @Override
    public void onResult(String resultData) {
        // A successful nickname update is written to the view and, when a bean exists, to the
        // in-memory bean and AccountManager's saved copy.
        mNickNameText.setText(resultData);
        ToastUtils.show(this, ResourceUtils.getString2(R.string.string_update_nick_name_success));
        if (accountInfo != null) {
            accountInfo.setNickName(resultData);
            AccountManager.getInstance().saveAccountBean(accountInfo);
        }

    }


    private void handleCropResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        // The cropped file path goes to the upload presenter; an empty path ends the flow.
        String filePath = data.getStringExtra("crop_photo_path");
        if (StringUtils.isEmpty(filePath)) return;
        imageUploadPresenter.showBindPhone(filePath);


    }

    private void handlePickResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        Uri originalUri = data.getData();
        if (originalUri == null) return;
        // Resolves the gallery URI to a file path through the MediaStore DATA column. A missing
        // cursor, missing column, empty cursor or empty path ends the flow without cropping, and
        // the cursor is closed before the path is checked.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
        if (cursor == null) return;
        String filePath = null;
        int columnIndex = cursor.getColumnIndex(proj[0]);
        if (columnIndex >= 0 && cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        if (StringUtils.isEmpty(filePath)) return;
        PhotoCropActivity.start(this, filePath);
    }

    private void handleCameraResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        // A camera photo is sent to PhotoCropActivity in the same way as a gallery pick.
        String filePath = data.getStringExtra("photo_path");
        if (StringUtils.isEmpty(filePath)) return;
        PhotoCropActivity.start(this, filePath);
    }


    @Override
    public void onResult(int code) {

    }


    @Override
    public void showLoading() {
        // Upload progress uses a cancelable dialog, which countdownTick later updates.
        LoadingUtils.showCancelableLoading(this);
        LoadingUtils.setLoadingMessage(100);
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }


    /**
     * Built in onCreate with this activity, whose bindPhone, unbindPhone, countdownTick,
     * showLoading and stopLoading are the BindPhonePresenter methods; handleCropResult feeds it
     * files.
     */
    private BindPhoneView imageUploadPresenter;

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Only a non-empty head URL updates the avatar and, when a bean exists, the bean and the saved
     * account. filePath is not used here.
     */
    @Override
    public void bindPhone(String filePath, String headUrl) {
        if (!TextUtils.isEmpty(headUrl)) {

            ImageLoader.getInstance().loadImage(getContext(), mHeadView, headUrl);
            if (accountInfo != null) {
                accountInfo.setHeadUrl(headUrl);
                AccountManager.getInstance().saveAccountBean(accountInfo);
            }
        }
    }

    @Override
    public void unbindPhone(String message, String status) {
        // Shows status when it is non-empty and the generic upload-failed text otherwise; message
        // is not used.
        String statusMsg = !StringUtils.isEmpty(status) ? status : ResourceUtils.getString2(R.string.string_upload_failed);
        ToastUtils.show(getContext(), statusMsg);
    }

    @Override
    public void countdownTick(int countDown) {
        LoadingUtils.setLoadingProgress(countDown);
    }

    @OnClick(R.id.user_payment_method_btn)
    public void onPaymentManagementClicked(View view) {
        if (!LoginChecker.getInstance().check()) return;
        // Unlike the avatar and face rows, only the login checker guards this row, with no session
        // check.
        ActivityUtils.startActivity(UserInfoActivity.this, WithdrawalMethodActivity.class, false);
    }
}
