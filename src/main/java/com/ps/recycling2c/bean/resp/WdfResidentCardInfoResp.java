/*
 * Holds a resident card's number and its province, city, area and address as strings. Each has a
 * getter and a setter, so the object can be filled from a response or built by hand. These five
 * values line up with the arguments of ScanViewContract.bindCard.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class WdfResidentCardInfoResp implements Serializable {
    private String address;
    private String areaName;
    /**
     * cardNo is a String, so leading zeros or letters survive exactly as given.
     */
    private String cardNo;
    private String cityName;
    private String provinceName;
    private String phone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
