/*
 * Carries a read-mark event as three ints: which message type was cleared, a count and a refresh
 * type.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;

public class MsgReadMarkBean implements Serializable {
    /** The message type marked read; an empty bean (-1) stands for "all read". */
    private int cleanType = -1;
    /**
     * count and refreshType start at 0; unlike cleanType they have no sentinel default.
     */
    private int count;
    private int refreshType;

    public int getCleanType() {
        return cleanType;
    }

    public void setCleanType(int cleanType) {
        this.cleanType = cleanType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }
}
