/*
 * Login reply: phone, session token, user id, and an int user type that reads 0 when the field is
 * missing.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class LoginResp implements Serializable {
    private String phone;
    private String token;
    private String userId;
    private int userType;

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }
}
