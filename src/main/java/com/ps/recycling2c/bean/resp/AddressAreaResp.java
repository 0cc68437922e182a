/*
 * One area entry with a code, name, initial, position and type. Code and name are read-only, while
 * initial, coordinates and type have setters, so callers may fill or overwrite those after the
 * object exists. Coordinates stay strings.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class AddressAreaResp implements Serializable {
    private String areaCode;
    private String areaName;
    private String initial;
    private String latitude;
    private String longitude;
    /**
     * Int, so an unset type reads 0.
     */
    private int type;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
