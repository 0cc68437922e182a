/*
 * Reply carrying a newly issued order number as a string.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class NewOrderNoResp implements Serializable {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
