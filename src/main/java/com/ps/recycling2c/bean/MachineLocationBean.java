/*
 * Serializable location entry for a recycling machine. It holds the address, area, coordinates,
 * distance, id, number and site count. City code, recycle type and tag type can be set but are not
 * read back here.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;

public class MachineLocationBean implements Serializable {
    private String address;
    private String areaCode;
    private String areaName;
    private String distance;
    private String id;
    /**
     * Latitude and longitude are kept as strings, so any numeric use must parse them first.
     */
    private String latitude;
    private String longitude;
    private String number;
    /**
     * siteCount has only a getter and there is no constructor, so it stays 0 unless filled
     * reflectively; areaName likewise stays null.
     */
    private int siteCount;
    private String cityCode;
    private String recycleType;
    private String tagType;
    /**
     * LoactionTag and isUseCache are public mutable fields with no accessors, read and written
     * directly by callers. They start at 0 and false.
     */
    public int LoactionTag;
    public boolean isUseCache;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getSiteCount() {
        return siteCount;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setRecycleType(String recycleType) {
        this.recycleType = recycleType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }
}
