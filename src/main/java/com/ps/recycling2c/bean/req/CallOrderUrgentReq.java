/*
 * Request holding one phone number, set through the constructor.
 */
package com.ps.recycling2c.bean.req;

public class CallOrderUrgentReq {
    public CallOrderUrgentReq(String phone) {
        this.phone = phone;
    }

    public String phone;
}
