/*
 * Request carrying only the new nickname, given to the constructor.
 */
package com.ps.recycling2c.bean.req;

/**
 * FileName: UpdateNickNameReq
 */
public class UpdateNickNameReq   {

    public String nickName;

    public UpdateNickNameReq(String nickName) {
        this.nickName = nickName;
    }
}
