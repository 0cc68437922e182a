/*
 * Carries an order number and a position, all three set together by the constructor and kept as
 * unparsed strings.
 */
package com.ps.recycling2c.bean.req;

import java.io.Serializable;

public class SubmitOrderReq implements Serializable {
    public String orderNo;
    public String latitude;
    public String longitude;

    public SubmitOrderReq(String orderNo, String latitude, String longitude) {
        this.orderNo = orderNo;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
