/*
 * A nearby address entry with a code, name and position, all read-only strings. Callers parse
 * latitude and longitude themselves and must handle null.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class AroundAddressResp implements Serializable {
    private String addressCode;
    private String latitude;
    private String longitude;
    private String name;

    public String getAddressCode() {
        return addressCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }
}
