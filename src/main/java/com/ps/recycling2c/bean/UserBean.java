/*
 * Mutable user record holding id, phone, real name, token and user type, each with a getter and
 * setter.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    private String id;
    private String phone;
    private String realName;
    private String token;
    /**
     * userType is an int whose values are not interpreted here.
     */
    private int userType;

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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
