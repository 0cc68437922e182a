/*
 * Posts the named UploadPart entries as a multipart body to recognizeSpeech and expects a String
 * payload.
 */
package com.ps.recycling2c.api;

import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.upload.BaseUploadRequest;
import com.ps.recycling2c.frameworkmodule.upload.UploadPart;

import java.util.List;

import okhttp3.MultipartBody;
import rx.Observable;

public class PostFormStringTask extends BaseUploadRequest<RecycleApi,String> {

    private List<UploadPart> formParams;

    public PostFormStringTask(List<UploadPart> formParams) {
        this.formParams = formParams;
    }

    @Override
    public Observable<FTBaseResp<String>> buildObservable(RecycleApi tRecycleApi) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // A null list throws NullPointerException here. An empty list adds no parts.
        for (UploadPart part : formParams) {
            // Parts with a name that StringUtils.isEmpty reports as empty are skipped without any
            // error.
            if (StringUtils.isEmpty(part.getName())) {
                continue;
            }
            if (part.getBody() == null) {
                builder.addFormDataPart(part.getName(), part.getValue());
            } else {
                // In this OkHttp overload, the second argument is the filename, so getValue()
                // becomes the part's filename rather than a field value.
                builder.addFormDataPart(part.getName(), part.getValue(), part.getBody());
            }
        }

        // If no part was added, OkHttp's build() throws IllegalStateException, because a multipart
        // body needs at least one part.
        return tRecycleApi.recognizeSpeech(builder.build());
    }
}
