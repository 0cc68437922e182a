package com.ps.recycling2c.frameworkmodule.bean;

/**
 * 用于没有响应的实体时，返回的数据实体
 */

public class BaseNullRespBean {
}
