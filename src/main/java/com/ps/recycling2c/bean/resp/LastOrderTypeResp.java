/*
 * Holds the type of the last order as an int, which reads 0 if absent.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class LastOrderTypeResp implements Serializable {
    private int orderType;

    public int getOrderType() {
        return orderType;
    }
}
