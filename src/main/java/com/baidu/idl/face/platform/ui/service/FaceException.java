package com.baidu.idl.face.platform.ui.service;

/**
 * 人脸服务请求失败
 */
public class FaceException extends Exception {

    public FaceException(String message) {
        super(message);
    }

    public FaceException(String message, Throwable cause) {
        super(message, cause);
    }
}
