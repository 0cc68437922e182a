/*
 * Holds one activity's start and end times, image path, status, title and link behind getters
 * only. The fields have no setters or constructor, so they keep their defaults unless filled
 * reflectively.
 */
package com.ps.recycling2c.bean;

import com.ps.recycling2c.angcyo.base.AdapterItem;
import java.io.Serializable;

/**
 * One activity row of the activity list; EventAdapter binds it (item type 1).
 */
public class EventActivityBean implements AdapterItem, Serializable {
    /**
     * Times stay as raw strings; nothing here parses or compares them.
     */
    private String activityEndTime;
    private String activityStartTime;
    private String imagePath;
    private int status;
    private String title;
    private String url;

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getItemDataType() {
        // This is the same constant for every instance. List code that switches on the item type
        // relies on it, so changing it moves these rows to another view type.
        return 1;
    }
}
