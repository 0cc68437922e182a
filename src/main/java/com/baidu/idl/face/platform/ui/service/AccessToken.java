package com.baidu.idl.face.platform.ui.service;

/**
 * 鉴权服务返回的 access token
 */
public class AccessToken {

    private final String accessToken;

    AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
