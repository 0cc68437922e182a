/*
 * Uploads a list of images one after another and reports once through UploadCallback. upload sorts
 * the given paths first: entries starting with "http" count as already uploaded, existing local
 * files are queued, and null or missing paths are dropped. uploadNext then works through the queue
 * by index, appending each returned URL. It ends with the collected URLs, or with an error when no
 * URL was gathered or any single upload fails. State lives in fields, so one instance runs one
 * batch at a time.
 */
package com.ps.recycling2c.auth.helper;

import com.code.tool.networkmodule.callback.NetworkCallback;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.util.ListUtil;
import com.ps.recycling2c.angcyo.util.LogUtil;
import com.ps.recycling2c.api.UploadImageTask;
import com.ps.recycling2c.bean.ErrorBean;
import com.ps.recycling2c.bean.resp.UploadImageResp;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageUploader {

    /**
     * uploadedUrls holds the ready URLs first, then the new ones in upload order; for one "http"
     * path and one local file, the final list is that path followed by the file's new URL.
     */
    List<String> localPaths, uploadedUrls;
    UploadCallback listener;
    UploadImageTask currentTask;
    /**
     * Position in localPaths of the file being uploaded; only a successful upload advances it.
     */
    int index = 0;

    /**
     * Checked only at the start of uploadNext, so the running upload's callbacks may still fire.
     * Once set, the flag stays set for this instance, so later batches end at their first step
     * without calling back.
     */
    boolean cancelled = false;

    /**
     * 上传一张图片
     */
    public void upload(String localPath, UploadCallback callback) {
        List<String> list = new ArrayList<>();
        list.add(localPath);
        upload(list, callback);
    }

    /**
     * 相继上传多张图片
     */
    public void upload(List<String> paths, UploadCallback callback) {
        // A null or empty list returns at once, and the callback is never called.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        this.localPaths = new ArrayList<>();
        this.uploadedUrls = new ArrayList<>();
        for (String path : paths) {
            if (path == null) {
                continue;
            } else if (path.startsWith("http")) {
                this.uploadedUrls.add(path);
            } else if (new File(path).exists()) {
                this.localPaths.add(path);
            }
        }

        listener = callback;
        index = 0;
        uploadNext(index);
    }

    /**
     * 取消任务
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * 上传指定位置的图片, 全部完成后回调结果
     */
    private void uploadNext(int index) {
        if (cancelled) {
            stopCurrentTask();
            return;
        }
        // Reached immediately when no local file is queued, so a list holding only "http" paths
        // completes at once with those paths.
        if (index >= localPaths.size()) {
            if (listener != null) {
                if (ListUtil.size(uploadedUrls) == 0) {
                    // 没有得到任何图片地址.
                    ErrorBean bean = new ErrorBean(
                        ResourceUtils.getString2(R.string.string_image_upload_error),
                        "-1", null);
                    listener.onComplete(null, bean);
                } else {
                    listener.onComplete(uploadedUrls, null);
                }
            }
            return;
        }

        final String path = localPaths.get(index);
        // Cancels any previous task before starting the next, so only one upload runs at a time.
        stopCurrentTask();
        currentTask = new UploadImageTask(path);
        currentTask.execute(new NetworkCallback<FTBaseResp<UploadImageResp>>() {
            @Override
            public void onStart() {
                LogUtil.log("onUploadStart");
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.log("上传失败:" + path + " " + code + ":" + msg);
                // A failure ends the batch here: uploadNext is not called again, and URLs gathered
                // so far are not reported.
                if (listener != null) {
                    ErrorBean bean = new ErrorBean(code, msg, null);
                    listener.onComplete(null, bean);
                }
            }

            @Override
            public void onFinish() {
                LogUtil.log("onUploadCompleted");
            }

            @Override
            public void onProgress(long totalSize, long currentSize) {
                // Math.max keeps the logged fraction finite when totalSize is 0.
                LogUtil.log("上传:" + path + " " + (currentSize * 1f / Math.max(totalSize, 1)) + " " + currentSize + ":" + totalSize);
                if (listener != null) {
                    listener.onProgress(path, totalSize, currentSize);
                }
            }

            @Override
            public void onSuccess(FTBaseResp<UploadImageResp> data) {
                uploadedUrls.add(data.getTData().getUrl());
                // Advances the field and passes the new value, so the next call uploads the
                // following path or finishes when the end is reached.
                uploadNext(++ImageUploader.this.index);
            }
        });
    }

    private void stopCurrentTask() {
        if (currentTask != null) {
            currentTask.cancel();
        }
    }

    public interface UploadCallback {
        void onProgress(String path, long totalSize, long currentSize);
        void onComplete(List<String> urls, ErrorBean error);
    }
}
