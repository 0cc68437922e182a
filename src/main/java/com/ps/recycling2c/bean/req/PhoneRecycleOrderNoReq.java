/*
 * Request carrying one order number, fixed at construction.
 */
package com.ps.recycling2c.bean.req;

public class PhoneRecycleOrderNoReq {
    public PhoneRecycleOrderNoReq(String orderNo) {
        this.orderNo = orderNo;
    }

    private String orderNo;
}
