package com.ps.recycling2c.frameworkmodule.bean;

/**
 * 对数据进行签名的相关的操作
 */

public interface ISign {
    // 获取 sort 的数据
    String getSortData();

    // 设置签名后的数据
    void setSignedData(String signedData);
}
