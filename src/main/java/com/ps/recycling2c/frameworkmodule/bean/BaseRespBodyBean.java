/*
 * A generic envelope that pairs a string result code and message with data of type T. Each field
 * has a getter and a setter, so a JSON parser or a test can fill it.
 */
package com.ps.recycling2c.frameworkmodule.bean;

/**
 * 接口返回的body体：业务结果码、提示信息和数据
 */
public class BaseRespBodyBean<T> {

    /** 业务结果码，"1" 表示成功 */
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
