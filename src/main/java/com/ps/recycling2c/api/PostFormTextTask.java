/*
 * Builds a multipart body from UploadPart entries and posts it to recognizeImage, expecting a
 * String payload.
 */
package com.ps.recycling2c.api;

import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.upload.BaseUploadRequest;
import com.ps.recycling2c.frameworkmodule.upload.UploadPart;

import java.util.List;

import okhttp3.MultipartBody;
import rx.Observable;

public class PostFormTextTask extends BaseUploadRequest<RecycleApi, String> {
    private List<UploadPart> formParams;

    public PostFormTextTask(List<UploadPart> formParams) {
        this.formParams = formParams;
    }

    @Override
    public Observable<FTBaseResp<String>> buildObservable(RecycleApi tRecycleApi) {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        // A null list fails here with NullPointerException.
        for (UploadPart part : formParams) {
            // Entries with a name that StringUtils.isEmpty reports as empty are dropped without
            // any error.
            if (StringUtils.isEmpty(part.getName())) {
                continue;
            }
            // Parts without a body become plain name/value fields.
            if (part.getBody() == null) {
                builder.addFormDataPart(part.getName(), part.getValue());
            } else {
                // When a body is present, getValue() is used as the part's filename in OkHttp's
                // three-argument form.
                builder.addFormDataPart(part.getName(), part.getValue(), part.getBody());
            }
        }
        // If every entry was skipped, build() throws IllegalStateException, because OkHttp
        // requires at least one part.
        return tRecycleApi.recognizeImage(builder.build());
    }

}
