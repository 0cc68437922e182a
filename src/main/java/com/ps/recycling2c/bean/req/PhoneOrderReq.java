/*
 * Write-only request body for a phone recycling order. Setters fill the address, recipient, phone
 * and code, brand and model with their ids, price, order number, flag, resource and the chosen
 * valuation items. Nothing in the class reads them back.
 */
package com.ps.recycling2c.bean.req;

import com.ps.recycling2c.bean.resp.PhoneValuationResp;
import java.io.Serializable;
import java.util.List;

public class PhoneOrderReq implements Serializable {
    private String address;
    /**
     * brandId and typeId are ints sent beside the phoneBrand and phoneType strings.
     */
    private int brandId;
    private String code;
    /**
     * flag is an int whose values are not interpreted here.
     */
    private int flag;
    /**
     * setItems stores the caller's list itself, not a copy, so changes made to that list before
     * the request is serialized appear in it.
     */
    private List<PhoneValuationResp.ItemsBean> items;
    private String orderNo;
    private String phone;
    private String phoneBrand;
    private String phoneType;
    private String price;
    private String recipients;
    private String resource;
    private int typeId;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setItems(List<PhoneValuationResp.ItemsBean> items) {
        this.items = items;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
