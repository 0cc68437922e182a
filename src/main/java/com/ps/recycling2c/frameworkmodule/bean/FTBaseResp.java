/*
 * Maps the server's code, message, head and body onto the network library's ApiResponse contract.
 * Success means the code equals the string "1", so a null or any other code counts as failure. The
 * base-API checks are fixed: always successful, with null code and description, so only the
 * business code decides the outcome.
 */
package com.ps.recycling2c.frameworkmodule.bean;

import com.code.tool.networkmodule.request.ApiResponse;

/**
 * 接口返回的响应实体的数据
 * T :表示 请求的内容中的内容的实体
 */

public class FTBaseResp<T> extends ApiResponse<T> {

    private String code;
    private String message;
    private BaseRespHeadBean responseHead;
    private BaseRespBodyBean<T> responseBody;


    @Override
    public boolean isSuccess() {
        return "1".equals(code);
    }

    @Override
    public String getTCode() {
        return code;
    }

    @Override
    public String getTCodeMsg() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseHead(BaseRespHeadBean responseHead) {
        this.responseHead = responseHead;
    }

    public void setResponseBody(BaseRespBodyBean<T> responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public T getTData() {
        // Null-safe unwrap: a response that has a code but no body yields null data rather than
        // throwing.
        return responseBody == null ? null : responseBody.getData();
    }

    public BaseRespBodyBean<T> getResponseBody() {
        return responseBody;
    }

    public BaseRespHeadBean getResponseHead() {
        return responseHead;
    }

    @Override
    public String getBaseApiCode() {
        return null;
    }

    @Override
    public String getBaseApiCodeDesc() {
        return null;
    }

    @Override
    public boolean isBaseApiSuccess() {
        return true;
    }
}
