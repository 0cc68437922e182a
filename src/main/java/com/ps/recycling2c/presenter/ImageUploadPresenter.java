/*
 * Uploads one local image file as a multipart request and reports the hosted URL, or an error, to
 * the view held in model. showBindPhone checks the size, builds a single UploadPart, shows loading
 * and runs an UploadHeadImageTask. That task's callback forwards progress as a percentage and maps
 * the response to bindPhone or unbindPhone. The task field keeps only the latest upload, so
 * onDestroy2 can cancel it.
 */
package com.ps.recycling2c.presenter;

import com.code.tool.networkmodule.callback.NetworkCallback;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.file.FileUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.HeadImageResp;
import com.ps.recycling2c.api.UploadHeadImageTask;
import com.ps.recycling2c.contract.BindPhoneView;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.upload.UploadPart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for image upload.
 */
public class ImageUploadPresenter extends BasePresenter<BindPhoneView.BindPhonePresenter>
        implements BindPhoneView {
    private UploadHeadImageTask uploadTask;

    public ImageUploadPresenter(final BindPhoneView.BindPhonePresenter view) {
        super(view);
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void onDestroy2() {
        if (uploadTask == null) {
            return;
        }
        uploadTask.cancel();
    }

    @Override
    public void showBindPhone(final String filePath) {
        List<UploadPart> parts = new ArrayList<>();
        File file = new File(filePath);
        // The limit is 5 * 1024 * 1024 = 5,242,880 bytes, and a file of exactly that size still
        // passes. File.length returns 0 for a path that does not exist, so such a path is not
        // stopped here.
        if (file.length() > 5 * 1024 * 1024) {
            model.unbindPhone("native_common_error", ResourceUtils.getString(R.string.string_upload_image_to_large));
            return;
        }
        // The whole file goes into one part under the form field name "editormd-image-file", typed
        // application/octet-stream.
        UploadPart part = new UploadPart("editormd-image-file", filePath,
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        parts.add(part);

        this.uploadTask = new UploadHeadImageTask(parts);
        // The spinner is shown before upload. onFinish, onSuccess and onFailure all stop it, so
        // stopLoading can run more than once.
        model.showLoading();
        this.uploadTask.execute(
                new NetworkCallback<FTBaseResp<HeadImageResp>>() {
                    @Override
                    public void onFinish() {
                        model.stopLoading();
                    }

                    @Override
                    public void onSuccess(final FTBaseResp<HeadImageResp> resp) {
                        model.stopLoading();
                        HeadImageResp tData = resp.getTData();
                        // A response with no data or an empty URL counts as a failed upload even
                        // though the request itself succeeded.
                        if (tData != null && !StringUtils.isEmpty(tData.getUrl())) {
                            model.bindPhone(filePath, tData.getUrl());
                            return;
                        }
                        model.unbindPhone("native_common_error", ResourceUtils.getString(R.string.string_upload_failed));
                    }

                    @Override
                    public void onFailure(String error, String code) {
                        model.stopLoading();
                        model.unbindPhone(code, error);
                        // On a network failure the local file at filePath is also deleted, after
                        // the view has been told.
                        FileUtils.deleteFile(filePath);
                    }

                    @Override
                    public void onProgress(long total, long current) {
                        // The percent is current divided by total in float, times 100, then
                        // truncated: 512 of 2048 bytes gives 0.25 * 100 = 25. With total 0 the
                        // division yields NaN or infinity, which the int cast turns into 0 or
                        // Integer.MAX_VALUE.
                        model.countdownTick((int) (current * 1.0f / total * 100));
                    }

                    @Override
                    public void onStart() {
                    }
                }
        );
    }
}
