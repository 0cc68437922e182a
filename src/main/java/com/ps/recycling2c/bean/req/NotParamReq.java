package com.ps.recycling2c.bean.req;

/**
 * 无参数接口, 使用此类接口请求
 */
public class NotParamReq {
}
