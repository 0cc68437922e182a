/*
 * Reply to an automatic login: user id, phone, real name and the session token, all read-only
 * strings. LoginResp has a similar shape and adds userType.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class AutoLoginResp implements Serializable {
    private String id;
    private String phone;
    private String realName;
    private String token;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getToken() {
        return token;
    }
}
