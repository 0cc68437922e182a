/*
 * Paged location request that implements ISign. getSortData turns the fields into a JSON-like
 * string with keys in alphabetical order, and setSignedData keeps the resulting sign in md5Sign.
 */
package com.ps.recycling2c.bean.req;

import com.ps.recycling2c.frameworkmodule.bean.ISign;

public class LocationReq implements ISign {
    /**
     * 本地生成sign
     */
    private String md5Sign;

    public LocationReq() {
    }

    public LocationReq(String latitude, String longitude, int pageSize, int currentPage) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
    }

    public String latitude;
    public String longitude;
    public int pageSize;
    public int currentPage;

    @Override
    public String getSortData() {
        String latitudeStr = "";
        String longitudeStr = "";
        if (latitude != null) {
            latitudeStr = "\"latitude\":\"" + latitude + "\",";
        }
        if (longitude != null) {
            longitudeStr = "\"longitude\":\"" + longitude + "\",";
        }
        String beforeMD5 = "{\"currentPage\":" + currentPage + "," + latitudeStr + longitudeStr + "\"pageSize\":" + pageSize + "}";
        return beforeMD5;
    }

    @Override
    public void setSignedData(String sign) {
        this.md5Sign = sign;
    }

}
