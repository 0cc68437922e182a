/*
 * Holds one orderString value, exposed read-only through getOrderString.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class WXPayResp implements Serializable {
    private String orderString;

    public String getOrderString() {
        return orderString;
    }
}
