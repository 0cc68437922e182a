/*
 * Request carrying one integer store id, set through the constructor.
 */
package com.ps.recycling2c.bean.req;

/**
 * FileName: StoreInfoReq
 */
public class StoreInfoReq {

    private int storeId;

    public StoreInfoReq(int storeId) {
        this.storeId = storeId;
    }
}
