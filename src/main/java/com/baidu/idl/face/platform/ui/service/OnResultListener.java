package com.baidu.idl.face.platform.ui.service;

/**
 * 请求结果回调
 */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(FaceException error);
}
