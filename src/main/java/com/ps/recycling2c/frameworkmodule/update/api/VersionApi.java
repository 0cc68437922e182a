/*
 * Retrofit service that posts to the relative path system/checkversion and returns an RxJava 1
 * Observable wrapping the VersionBean in FTBaseResp.
 */
package com.ps.recycling2c.frameworkmodule.update.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.update.bean.VersionBean;

import okhttp3.RequestBody;

import rx.Observable;

public interface VersionApi {

    /**
     * The path has no leading slash, so Retrofit resolves it against the client's base URL.
     */
    @POST("system/checkversion")
    Observable<FTBaseResp<VersionBean>> checkVersion(@Body RequestBody body);

}
