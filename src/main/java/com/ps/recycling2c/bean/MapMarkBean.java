/*
 * Marker state: a selection flag, a latitude and a longitude, and a mark type whose only value is
 * CENTER.
 */
package com.ps.recycling2c.bean;

public class MapMarkBean {
    //控制是否选中
    public boolean select;
    public double getLatitude;
    public double getLongitude;
    public MarkType mMarkType;

    public enum MarkType {
        //居中
        CENTER
    }

    /**
     * Leaves both coordinates at 0.0, select false and the mark type null.
     */
    public MapMarkBean() {
    }

    public MapMarkBean(boolean select, MarkType mMarkType) {
        this.select = select;
        this.mMarkType = mMarkType;
    }
}
