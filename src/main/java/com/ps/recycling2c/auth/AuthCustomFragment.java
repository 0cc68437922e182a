/*
 * Runs the manual identity-verification form as a recycler list of typed items. Edit items for
 * name, ID number, area and age write into a single shared AuthApplyReq, and the sex and photo
 * items receive the same object. Every change re-binds the submit button from that request. Photo
 * clicks record which card image is targeted, and the camera or gallery result is uploaded with an
 * ImageUploader per card, storing the returned URL back in the request. Submitting runs an ordered
 * validation, then calls AuthPresenter, whose answer arrives in onErrorCodeLoaded. The presenter
 * is created only in onLoadError, which also fills the list.
 */
package com.ps.recycling2c.auth;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseRecyclerFragment;
import com.ps.recycling2c.angcyo.base.RMultipleItemAdapter;
import com.ps.recycling2c.angcyo.widget.CharacterFilter;
import com.ps.recycling2c.auth.item.AgeItem;
import com.ps.recycling2c.auth.item.ApplyButtonItem;
import com.ps.recycling2c.auth.item.AreaItem;
import com.ps.recycling2c.auth.item.FullNameItem;
import com.ps.recycling2c.auth.item.IdCardHintItem;
import com.ps.recycling2c.auth.item.PhotoItem;
import com.ps.recycling2c.auth.item.SexItem;
import com.ps.recycling2c.auth.item.TipItem;
import com.ps.recycling2c.auth.item.TipItemData;
import com.ps.recycling2c.auth.item.TypedItemData;
import com.ps.recycling2c.auth.contract.AuthContract;
import com.ps.recycling2c.auth.presenter.AuthPresenter;
import com.ps.recycling2c.auth.helper.ImageUploader;
import com.ps.recycling2c.bean.ErrorBean;
import com.ps.recycling2c.bean.req.AuthApplyReq;
import com.ps.recycling2c.bean.resp.AuthStatusResp;
import com.ps.recycling2c.frameworkmodule.widget.ClearEditView;
import com.ps.recycling2c.view.TakePhotoPanel;

import java.util.ArrayList;
import java.util.List;

public class AuthCustomFragment extends BaseRecyclerFragment implements AuthContract.AuthView {


    /**
     * Only assigned in onLoadError; onDestroy checks it for null because the list may never have
     * been filled.
     */
    AuthPresenter presenter;
    /**
     * Single request object shared by every item and callback; it holds field values, upload
     * paths, progress and the submitting flag.
     */
    AuthApplyReq authApply = new AuthApplyReq();
    /**
     * Decides which card an incoming photo belongs to: the hand-held card id selects the hand
     * slot, and any other id selects the front slot.
     */
    int currentImageId = R.id.image_card_hand_show;
    /**
     * Each card has its own uploader so that a new photo for one card can cancel that card's
     * upload without touching the other.
     */
    ImageUploader cardHandUploader;
    ImageUploader cardFrontUploader;
    ApplyButtonItem submitItem = new ApplyButtonItem();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are base-class settings applied after super.onCreate, turning off the base
        // title bar and pull-to-refresh for this form.
        showTitleBar = false;
        noRefresh = true;
    }

    @Override
    protected RMultipleItemAdapter createAdapter() {
        return new RMultipleItemAdapter() {

            @Override
            public void registerItems() {
                super.registerItems();
                // Each text listener writes its value into authApply and immediately re-binds the
                // submit button, so the button always reflects the current form state.
                FullNameItem fullNameItem = new FullNameItem();
                fullNameItem.setOnClearEditTextListener(new ClearEditView.OnClearEditTextChangeListener() {
                    @Override
                    public void onTextContentChange(int pos, String content) {
                        authApply.setRealName(content);
                        refreshSubmitState();
                    }
                });
                accountTask.add(fullNameItem);

                IdCardHintItem idCardHintItem = new IdCardHintItem();
                idCardHintItem.setOnClearEditTextListener(new ClearEditView.OnClearEditTextChangeListener() {
                    @Override
                    public void onTextContentChange(int pos, String content) {
                        authApply.setIdNo(content);
                        refreshSubmitState();
                    }
                });
                accountTask.add(idCardHintItem);

                AreaItem areaItem = new AreaItem();
                areaItem.setOnClearEditTextListener(new ClearEditView.OnClearEditTextChangeListener() {
                    @Override
                    public void onTextContentChange(int pos, String content) {
                        authApply.setCountry(content);
                        refreshSubmitState();
                    }
                });
                accountTask.add(areaItem);

                AgeItem ageItem = new AgeItem();
                ageItem.setOnClearEditTextListener(new ClearEditView.OnClearEditTextChangeListener() {
                    @Override
                    public void onTextContentChange(int pos, String content) {
                        // Age is kept as an int converted from the typed text, and
                        // initFragmentView compares it against the resource bounds.
                        authApply.setAge(StringUtils.toInt(content));
                        refreshSubmitState();
                    }
                });
                accountTask.add(ageItem);

                SexItem sexItem = new SexItem(authApply);
                accountTask.add(sexItem);

                TipItem tipItem = new TipItem();
                accountTask.add(tipItem);

                //提交
                submitItem.setButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Despite its name, initFragmentView is the submit handler: it validates
                        // the form and starts the request.
                        initFragmentView(v);
                    }
                });
                accountTask.add(submitItem);


                PhotoItem card = new PhotoItem(authApply);
                card.setOnSelectorPhotoClickListener(new PhotoItem.OnPhotoClickListener() {
                    @Override
                    public void onPhotoClick(PhotoItem item, ImageView imageView) {
                        // The tapped view's id is saved before the panel opens, so the later
                        // camera or gallery result knows which card to fill.
                        currentImageId = imageView.getId();
                        TakePhotoPanel takePhotoPanel = new TakePhotoPanel(context);
                        takePhotoPanel.showPanel();
                    }
                });
                accountTask.add(card);

            }
        };
    }

    /**
     * The list is built here with a fixed item order, and the presenter is created here too; the
     * entry of type 2007 is the one re-bound whenever upload state changes.
     */
    @Override
    protected void onLoadError() {
        super.onLoadError();
        List<AdapterItem> dataList = new ArrayList<>();
        dataList.add(new TypedItemData(2001));
        dataList.add(new TypedItemData(2002));
        dataList.add(new TypedItemData(2003));
        dataList.add(new TypedItemData(2004));
        dataList.add(new TypedItemData(1004));
        dataList.add(new TipItemData(ResourceUtils.getString2(R.string.string_auth_custom_top_tip)));
        dataList.add(new TypedItemData(2007));
        adapter.resetData(dataList);

        presenter = new AuthPresenter(this);
        refreshLayout.setBackgroundColor(Color.WHITE);
        // An initial bind shows the submit button for the still-empty request.
        submitItem.onBind(viewHolder, authApply, Color.WHITE);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.auth_custom_recycler_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is handled as a camera capture and 110 as a gallery pick; any other
        // code is ignored.
        if (requestCode == 100) {
            onCameraResult(resultCode, data);
        } else if (requestCode == 110) {
            onGalleryResult(resultCode, data);
        }
    }

    private void onCameraResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        showLoading();
        // The captured file path comes from the "photo_path" extra, and an empty path stops here
        // without uploading.
        String path = data.getStringExtra("photo_path");
        if (StringUtils.isEmpty(path)) {
            return;
        }
        uploadCardImage(path);
    }

    private void onGalleryResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        showLoading();
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }
        // The picked content Uri is resolved to a file path by reading the MediaStore DATA column
        // of the first row; the cursor is closed before the path is checked.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri,
                filePathColumn, null, null, null);
        if (cursor == null) {
            return;
        }
        String filePath = null;
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        if (columnIndex >= 0 && cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();

        if (StringUtils.isEmpty(filePath)) {
            return;
        }
        uploadCardImage(filePath);

    }


    private void uploadCardImage(String imagePath) {
        // The slot's path is replaced, its old URL is cleared and its progress is reset before the
        // new upload starts, so submit validation fails until this upload completes.
        if (currentImageId == R.id.image_card_hand_show) {
            authApply.cardHandPath = imagePath;
            authApply.setIdCardHand("");
            authApply.cardHandProgress = 0;
            cancelCardHandUpload();
            cardHandUploader = new ImageUploader();
            cardHandUploader.upload(imagePath, new ImageUploader.UploadCallback() {
                @Override
                public void onComplete(List<String> urls, ErrorBean error) {
                    stopLoading();
                    // On failure the message is shown and the slot keeps an empty URL; on success
                    // the first returned URL becomes the card URL.
                    if (error != null) {
                        ToastUtils.show(getContext(), error.errorMsg);
                        return;
                    }
                    if (error == null) {
                        authApply.setIdCardHand(urls.get(0));
                    }
                    adapter.notifyItemType(recyclerView, 2007, null);
                    refreshSubmitState();
                }

                @Override
                public void onProgress(String url, long totalSize, long currentSize) {
                    // The fraction is scaled to a percentage and capped at 100; for example 512 of
                    // 2048 bytes gives 25.
                    float percent = currentSize * 1.0f / totalSize * 100;
                    authApply.cardHandProgress = Math.min((int) percent, 100);
                    // The list refresh is posted rather than run inside the progress callback.
                    postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemType(recyclerView, 2007, null);
                        }
                    });
                }
            });
        } else {
            // Any id other than the hand-held card lands here, so the front slot gets the same
            // reset, cancel and upload sequence.
            cancelCardFrontUpload();
            authApply.cardFrontPath = imagePath;
            authApply.setIdCardFront("");
            authApply.cardFrontProgress = 0;
            cardFrontUploader = new ImageUploader();
            cardFrontUploader.upload(imagePath, new ImageUploader.UploadCallback() {
                @Override
                public void onComplete(List<String> urls, ErrorBean error) {
                    stopLoading();
                    if (error != null) {
                        ToastUtils.show(getContext(), error.errorMsg);
                        return;
                    }
                    if (error == null) {
                        authApply.setIdCardFront(urls.get(0));
                    }
                    adapter.notifyItemType(recyclerView, 2007, null);
                    refreshSubmitState();
                }

                @Override
                public void onProgress(String url, long totalSize, long currentSize) {
                    float percent = currentSize * 1.0f / totalSize * 100;
                    authApply.cardFrontProgress = Math.min((int) percent, 100);
                    postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemType(recyclerView, 2007, null);
                        }
                    });
                }
            });
        }
        // Runs right after the upload starts, so the cleared URL and zero progress show before the
        // first callback arrives.
        adapter.notifyItemType(recyclerView, 2007, null);
        refreshSubmitState();
    }

    private void refreshSubmitState() {
        // Re-binds the submit item against the current request and a white background; every form
        // change goes through here.
        submitItem.onBind(viewHolder, authApply, Color.WHITE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy2();
        }
        // Both uploads are cancelled on destroy so that no callback touches the adapter or dialogs
        // afterwards.
        cancelCardHandUpload();
        cancelCardFrontUpload();
    }

    private void cancelCardHandUpload() {
        if (cardHandUploader != null) {
            cardHandUploader.cancel();
        }
    }

    private void cancelCardFrontUpload() {
        if (cardFrontUploader != null) {
            cardFrontUploader.cancel();
        }
    }

    @Override
    public void onMessageLoaded(String s, ErrorBean errorBean) {

    }

    @Override
    public void onErrorCodeLoaded(Integer errorCode, ErrorBean errorBean) {
        // The submitting flag is cleared before either branch, so the following re-bind reflects a
        // request that is no longer in flight.
        authApply.isLoading = false;
        if (errorBean == null) {
            //无异常
            Intent intent = new Intent(context, AuthResultActivity.class);
            // Success opens the result screen with key_type 3 and sets the result code that makes
            // AuthActivity finish as well.
            intent.putExtra("key_type", 3);
            activity.setResult(AuthCustomActivity.RESULT_CODE_CUSTOM_AUTH);
            ActivityUtils.startActivity(activity, intent, true);
        } else {
            refreshSubmitState();
            // Failure re-binds the submit button and shows the server message in a dialog.
            showMessageDialog(getString(R.string.common_dialog_title), errorBean.errorMsg, getString(R.string.string_auth_dialog_button_tip));
        }
    }

    @Override
    public void showLoading() {
        LoadingUtils.showCancelableLoading(getContext());
        // The loading indicator is opened as cancelable and its progress is set to 100.
        LoadingUtils.setLoadingProgress(100);
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    @Override
    public void onStatusLoaded(AuthStatusResp authStatusResp, ErrorBean errorBean) {

    }

    private void initFragmentView(View button) {
        // A value equal to either bound passes, because the checks below use strict < and >; for
        // example, with a minimum of 18, an age of 18 is accepted.
        int ageMin = ResourceUtils.getInteger2(R.integer.auth_min_age_exclusive);
        int ageMax = ResourceUtils.getInteger2(R.integer.auth_max_age_exclusive);
        int errorStringId = 0;
        // Checks run in this order and only the first failing one is reported, so an empty name
        // hides every other problem.
        if (TextUtils.isEmpty(authApply.getRealName())) {
            errorStringId = R.string.string_auth_no_name_tip;
        } else if (TextUtils.isEmpty(authApply.getIdNo()) || TextUtils.isEmpty(authApply.getIdNo().trim())) {
            errorStringId = R.string.string_auth_no_card_tip;
        } else if (containsEmoji(authApply.getIdNo())) {
            errorStringId = R.string.string_auth_contains_emoji_tip;
        } else if (TextUtils.isEmpty(authApply.getCountry())) {
            errorStringId = R.string.string_auth_no_area_tip;
        } else if (authApply.getAge() < ageMin) {
            errorStringId = R.string.string_auth_no_age_tip;
        } else if (authApply.getAge() > ageMax) {
            errorStringId = R.string.string_auth_age_max_tip;
        } else if (TextUtils.isEmpty(authApply.getIdCardHand())) {
            errorStringId = R.string.string_auth_no_hand_url_tip;
        } else if (TextUtils.isEmpty(authApply.getIdCardFront())) {
            errorStringId = R.string.string_auth_no_front_url_tip;
        }

        if (errorStringId != 0) {
            showErrorTip(errorStringId);
        } else {
            // The click source is the submit button, cast so it can show its loading state while
            // isLoading marks the request as in flight.
            CommonButton commonButton = (CommonButton) button;
            commonButton.startLoading();
            authApply.isLoading = true;
            presenter.submitApply(authApply);
        }
    }

    private boolean containsEmoji(String content) {
        return CharacterFilter.EmojiChecker.containsEmoji(content);
    }

    private void showErrorTip(int stringIdRes) {
        // Every validation message uses the common dialog title and the same auth button text.
        showMessageDialog(R.string.common_dialog_title, stringIdRes, R.string.string_auth_dialog_button_tip);
    }
}
