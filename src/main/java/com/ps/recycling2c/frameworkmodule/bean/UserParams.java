/*
 * A plain holder for a user's id, phone, real name and token, all strings with getters and
 * setters. Nothing here checks, formats or persists them.
 */
package com.ps.recycling2c.frameworkmodule.bean;

/**
 * 保存在本地的登录用户信息
 */
public class UserParams {

    private String id;
    private String phone;
    private String realName;
    /**
     * Stored as given; a null or empty token is not rejected here.
     */
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
