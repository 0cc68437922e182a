/*
 * Request that carries a single order number, fixed when the object is built.
 */
package com.ps.recycling2c.bean.req;

/**
 * FileName: RecycleBagOrderDetailReq
 */
public class RecycleBagOrderDetailReq {

    private String orderNo;

    public RecycleBagOrderDetailReq(String orderNo) {
        this.orderNo = orderNo;
    }
}
