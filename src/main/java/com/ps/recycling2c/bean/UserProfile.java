/*
 * Read-only profile data: a head image URL and a nickname, with getters and no setters.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;

public class UserProfile implements Serializable {
    private String headImageUrl;
    private String nickName;

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
