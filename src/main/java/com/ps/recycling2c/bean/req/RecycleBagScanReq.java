/*
 * Request built around a bag code, with an optional type string.
 */
package com.ps.recycling2c.bean.req;

/**
 * FileName: RecycleBagScanReq
 */
public class RecycleBagScanReq {

    private String bagCode;

    private String xhgType;

    public RecycleBagScanReq(String bagCode) {
        this.bagCode = bagCode;
    }

    /**
     * Sets both fields; the one-argument form leaves the type null.
     */
    public RecycleBagScanReq(String bagCode, String xhgType) {
        this.bagCode = bagCode;
        this.xhgType = xhgType;
    }
}
