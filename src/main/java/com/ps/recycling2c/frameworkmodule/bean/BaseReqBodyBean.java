/*
 * Body part of the request envelope; it holds the caller's payload object as given.
 */
package com.ps.recycling2c.frameworkmodule.bean;

/**
 * 接口参数的body体
 */

public class BaseReqBodyBean {
    /** 发起请求的数据**/
    private Object data;

    public BaseReqBodyBean(Object data) {
        this.data = data;
    }

}
