/*
 * Abstract view of an API reply: two levels of code, description and success flag, plus the typed
 * payload returned by getTData.
 */
package com.code.tool.networkmodule.request;

/**
 * 接口返回结果的基类
 */
public abstract class ApiResponse<T> {
    public abstract String getBaseApiCode();

    public abstract String getBaseApiCodeDesc();

    public abstract boolean isBaseApiSuccess();

    public abstract String getTCode();

    public abstract String getTCodeMsg();

    public abstract boolean isSuccess();

    public abstract T getTData();
}
