/*
 * Request envelope around any payload; each instance builds a fresh header snapshot plus a body
 * wrapping the data.
 */
package com.ps.recycling2c.frameworkmodule.bean;

/**
 * 接口参数模板
 */

public class BaseReqBean {
    /**请求的头文件*/
    private BaseReqHeadBean requestHead;

    private BaseReqBodyBean requestBody;

    public BaseReqBean(Object data) {
        requestHead = new BaseReqHeadBean();
        this.requestBody = new BaseReqBodyBean(data);
    }

}
