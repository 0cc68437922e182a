/*
 * Detail of a phone order: brand, type, price, description, image, send code, creation time and an
 * int status. Price and time are strings, so callers format or parse them. The status reads 0 when
 * absent, the same as an explicit 0.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class PhoneOrderDetailResp implements Serializable {
    private String createdTime;
    private String description;
    private String imageUrl;
    private String orderNo;
    private String phoneBrand;
    private String phoneType;
    private String price;
    /**
     * The same order number and send code pair that PhoneSendCodeResp carries.
     */
    private String sendCode;
    private int status;

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getPrice() {
        return price;
    }

    public String getSendCode() {
        return sendCode;
    }

    public int getStatus() {
        return status;
    }
}
