/*
 * Reply pairing an order number with its send code, both read-only strings.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class PhoneSendCodeResp implements Serializable {
    private String orderNo;
    private String sendCode;

    public String getOrderNo() {
        return orderNo;
    }

    public String getSendCode() {
        return sendCode;
    }
}
