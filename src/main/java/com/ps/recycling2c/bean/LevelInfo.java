/*
 * Read-only level record holding a name, image URL and date as strings, with getters and no
 * setters.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;

public class LevelInfo implements Serializable {
    private String date;
    private String imageUrl;
    private String name;

    public String getDate() {
        return date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }
}
