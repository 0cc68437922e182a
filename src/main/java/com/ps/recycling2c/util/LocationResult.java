/*
 * Serializable holder for a picked location: latitude and longitude as strings, plus place name
 * and address parts.
 */
package com.ps.recycling2c.util;

import java.io.Serializable;

public class LocationResult implements Serializable {
    // 经纬度
    public String lat, lon;

    public String mark, poiName, address, areaCode, province, city, district;
}
