/*
 * Location-list request that implements ISign. getSortData builds a JSON-like string from the
 * fields with keys in alphabetical order, and setSignedData stores the sign produced from it in
 * md5Sign.
 */
package com.ps.recycling2c.bean.req;

import com.ps.recycling2c.frameworkmodule.bean.ISign;

public class AreaLocationListReq implements ISign {
    public AreaLocationListReq(String longitude, String latitude, String areaCode) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.areaCode = areaCode;
    }

    /**
     * isThirty is sent as the string "1" or "0"; the other constructor keeps the default "1".
     */
    public AreaLocationListReq(String longitude, String latitude, boolean isThirty) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.isThirty = isThirty ? "1" : "0";
    }

    /**
     * 本地生成sign
     */
    private String md5Sign;

    private String longitude;
    private String latitude;
    private String areaCode;
    public String isThirty = "1";

    @Override
    public String getSortData() {
        String areaCodeStr = "";
        String latitudeStr = "";
        String longitudeStr = "";
        if (areaCode != null) areaCodeStr = "\"areaCode\":\"" + areaCode + "\",";
        String isThirtyStr = "\"isThirty\":\"" + isThirty + "\",";
        if (latitude != null) latitudeStr = "\"latitude\":\"" + latitude + "\",";
        if (longitude != null) longitudeStr = "\"longitude\":\"" + longitude + "\"";
        String beforeMD5 = "{" + areaCodeStr + isThirtyStr + latitudeStr + longitudeStr + "}";
        return beforeMD5;
    }

    @Override
    public void setSignedData(String sign) {
        this.md5Sign = sign;
    }

}
