/*
 * Retrofit service with a single streaming GET to any URL, emitting the raw response body through
 * an RxJava Observable.
 */
package com.code.tool.networkmodule.request;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ApiService {

    @GET
    @Streaming
    Observable<ResponseBody> fetch(@Url String url);
}
