/*
 * Builds one multipart/form-data body from the given parts and posts it through UploadService to
 * the URL passed as key. Parts with an empty name are dropped. A part without a body becomes a
 * text field; a part with a body becomes a file part whose value is the file name. Parts keep
 * their list order.
 */
package com.ps.recycling2c.frameworkmodule.upload;

import android.support.annotation.NonNull;

import com.code.tool.networkmodule.request.ObservableRequest;
import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * 多种文件上传的网络请求
 */

public class UploadRequest extends ObservableRequest<UploadService, FTBaseResp<UploadInfo>> {

    /**上传的地址*/
    private String key;
    /**上传的表单内容*/
    private List<UploadPart> parts;

    public UploadRequest(@NonNull String key, List<UploadPart> parts) {
        this.parts = parts;
        this.key = key;
    }

    @Override
    public Observable<FTBaseResp<UploadInfo>> buildObservable(UploadService service) {

        String filterKey = this.key;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // A null parts list throws here. If every part is skipped, OkHttp's builder rejects the
        // empty form at build().
        for (UploadPart part : parts) {
            if (StringUtils.isEmpty(part.getName())) {
                continue;
            }
            if (part.getBody() == null) {
                builder.addFormDataPart(part.getName(), part.getValue());
            } else {
                builder.addFormDataPart(part.getName(), part.getValue(), part.getBody());
            }
        }
        return service.upload(filterKey, builder.build());
    }
}
