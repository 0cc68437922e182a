package com.ps.recycling2c.bean;

import java.io.Serializable;

public class MedalInfo implements Serializable {
    private String date;
    private String explain;
    private String imageUrl;
    private String name;

    public String getDate() {
        return date;
    }

    public String getExplain() {
        return explain;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }
}
