/*
 * Holds one invite code, set by the constructor and returned by getInviteCode.
 */
package com.ps.recycling2c.bean.resp;

/**
 * FileName: InviterCodeResp
 */
public class InviterCodeResp {

    private String phoneInviteCode;

    public InviterCodeResp(String phoneInviteCode) {
        this.phoneInviteCode = phoneInviteCode;
    }

    public String getInviteCode() {
        return phoneInviteCode;
    }

}
