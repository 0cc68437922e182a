package com.ps.recycling2c.frameworkmodule.upload;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;

import okhttp3.RequestBody;

import rx.Observable;

public interface UploadService {
    /**
     * The target URL is passed per call; the body goes in the part named file12.
     */
    @Multipart
    @POST
    Observable<FTBaseResp<UploadInfo>> upload(@Url String key, @Part("file12") RequestBody file);
}
