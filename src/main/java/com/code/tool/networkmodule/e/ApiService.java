package com.code.tool.networkmodule.e;

import a.b.v;
import a.b.w;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * A single call that takes its whole URL from the caller and returns the raw body.
 */
public interface ApiService {

    @a.b.f
    @v
    Observable<ResponseBody> fetch(@w String url);
}
