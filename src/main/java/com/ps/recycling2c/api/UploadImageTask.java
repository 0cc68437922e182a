/*
 * Uploads one file, named by its path, as a multipart part to uploadImage, with the payload typed
 * as UploadImageResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.UploadImageResp;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.upload.BaseUploadRequest;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

public class UploadImageTask extends BaseUploadRequest<RecycleApi, UploadImageResp> {

    String filePath;

    public UploadImageTask(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public Observable<FTBaseResp<UploadImageResp>> buildObservable(RecycleApi tRecycleApi) {

        // The path becomes a File only here. A null filePath throws NullPointerException from the
        // File constructor.
        File file = new File(filePath);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The part is named editormd-image-file, and its filename is only the last path segment:
        // for example, /a/b/photo.jpg gives photo.jpg.
        builder.addFormDataPart("editormd-image-file", file.getName(), requestFile);
        return tRecycleApi.uploadImage(builder.build());
    }
}
