/*
 * One advertisement: title, h5 and image urls, a duration, a type name and two time values. The
 * constructor sets only the three texts, so duration and lastTime stay 0 until filled from
 * outside. lastTime and typeName have setters, so callers can stamp them after construction.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class AdvertiseResp implements Serializable {
    private int duration;
    private String h5Url;
    private String imageUrl;
    /**
     * A long, unlike the String updateTime; this class does not fix its unit.
     */
    private long lastTime;
    private String title;
    private String typeName;
    private String updateTime;

    public AdvertiseResp(String h5Url, String imageUrl, String title) {
        this.h5Url = h5Url;
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
