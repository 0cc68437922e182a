package com.code.tool.networkmodule.request;

import com.code.tool.networkmodule.intercept.ParamsInterceptor;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共参数的创建
 */
public class CommonParams {
    private static CommonParams instance;
    private Map<String,String> headers = new HashMap<String, String>();
    private Map<String,String> params = new HashMap<String, String>();
    private CommonParams(){

    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized CommonParams getInstance() {
        if (instance == null) {
            instance = new CommonParams();
        }
        return instance;
    }

    /**
     * Replaces both maps wholesale; a null argument leaves that map empty rather than keeping its
     * old entries.
     */
    public void setHeadersAndParams(Map<String,String> headers, Map<String,String> params){
        this.headers.clear();
        if(headers !=null) {
            this.headers.putAll(headers);
        }
        this.params.clear();
        if(params !=null) {
            this.params.putAll(params);
        }
    }

    /**
     * Replaces only the headers; the parameters stay as they were.
     */
    public void setHeaders(Map<String,String> headers){
        this.headers.clear();
        if(headers !=null) {
            this.headers.putAll(headers);
        }
    }
    private Map<String,String> getHeaders(){
        return this.headers;
    }
    private Map<String,String>  getParams(){
        return this.params;
    }

    /**
     * Hands the builder this object's own map instances, not copies.
     */
    public ParamsInterceptor createInterceptor(){
        return new ParamsInterceptor
                .Builder().headers(getHeaders())
                .params(getParams())
                .build();
    }

}
