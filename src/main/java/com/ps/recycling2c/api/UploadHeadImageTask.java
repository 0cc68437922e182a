/*
 * Uploads a head image as a multipart body built from UploadPart entries. It passes a token from
 * TokenStore as a separate argument to uploadHeadImage and expects a HeadImageResp payload.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.resp.HeadImageResp;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.upload.BaseUploadRequest;
import com.ps.recycling2c.frameworkmodule.upload.UploadPart;
import com.ps.recycling2c.frameworkmodule.helper.TokenStore;

import com.code.tool.utilsmodule.util.StringUtils;

import java.util.List;

import okhttp3.MultipartBody;
import rx.Observable;

public class UploadHeadImageTask extends BaseUploadRequest<RecycleApi, HeadImageResp> {

    private List<UploadPart> formParams;

    public UploadHeadImageTask(List<UploadPart> formParams) {
        this.formParams = formParams;
    }

    @Override
    public Observable<FTBaseResp<HeadImageResp>> buildObservable(RecycleApi tRecycleApi) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (UploadPart part : formParams) {
            // Entries with a name that StringUtils.isEmpty reports as empty are left out. A null
            // list throws NullPointerException in the loop.
            if (StringUtils.isEmpty(part.getName())) {
                continue;
            }
            if (part.getBody() == null) {
                builder.addFormDataPart(part.getName(), part.getValue());
            } else {
                // This overload treats getValue() as the filename of the body part.
                builder.addFormDataPart(part.getName(), part.getValue(), part.getBody());
            }
        }
        // build() throws IllegalStateException if the list was empty or every entry was skipped.
        MultipartBody multipartBody = builder.build();
        // The token is read when the Observable is built, not when the task is constructed. It
        // goes to uploadHeadImage as its own argument, not as a form field.
        String token = TokenStore.getToken();
        return tRecycleApi.uploadHeadImage(token,multipartBody);
    }
}
