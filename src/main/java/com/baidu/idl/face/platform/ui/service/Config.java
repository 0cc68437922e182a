package com.baidu.idl.face.platform.ui.service;

/**
 * 人脸识别的账号配置：在百度云申请的 API Key / Secret Key，以及人脸 SDK 的 License ID 和 assets 下的
 * License 文件名。申请的值不在本工程中，均为空。
 */
public class Config {

    public static String apiKey = "";
    public static String secretKey = "";

    public static String licenseID = "";
    public static String licenseFileName = "";
}
