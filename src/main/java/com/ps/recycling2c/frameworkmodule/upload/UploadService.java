package com.ps.recycling2c.frameworkmodule.upload;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;

import okhttp3.RequestBody;

import rx.Observable;

public interface UploadService {
    /**
     * The target URL is passed per call; the multipart form body is sent as the request body.
     */
    @POST
    Observable<FTBaseResp<UploadInfo>> upload(@Url String key, @Body RequestBody file);
}
