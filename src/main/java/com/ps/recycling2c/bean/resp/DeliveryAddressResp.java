/*
 * A delivery address with its code and position. The coordinates are strings, so converting them
 * with Double.parseDouble throws on null or non-numeric text.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class DeliveryAddressResp implements Serializable {
    private String address;
    private String addressCode;
    private String latitude;
    private String longitude;

    public String getAddress() {
        return address;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
