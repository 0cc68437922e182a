/*
 * Request carrying one integer user id, set at construction and read through getUserId.
 */
package com.ps.recycling2c.bean.req;

/**
 * FileName: WdfResidentCardInfoReq
 */
public class WdfResidentCardInfoReq   {


    private int userId;

    public WdfResidentCardInfoReq(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return this.userId;
    }


}
