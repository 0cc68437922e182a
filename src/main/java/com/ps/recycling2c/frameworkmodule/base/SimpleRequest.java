package com.ps.recycling2c.frameworkmodule.base;

import com.code.tool.networkmodule.e.RetrofitRequest;

public class SimpleRequest extends RetrofitRequest {

    private String method;
    private String url;
    private String body;
    private boolean flag = false;

    public SimpleRequest(String url, String method, String body, boolean isCacheEnabled) {
        setMaxRetryCount(0);
        this.method = method;
        this.url = url;
        this.body = body;
        this.flag = isCacheEnabled;
    }

    public SimpleRequest(String url, String method, String body) {
        this(url, method, body, false);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getBaseUrl() {
        return method;
    }

    @Override
    public String getCacheKey() {
        return body;
    }

    @Override
    public boolean isCacheEnabled() {
        return flag;
    }
}
