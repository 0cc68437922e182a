/*
 * Usage counters for recycle bags: remaining and total use counts for the big kind, the small kind
 * and overall. Each is an int that defaults to 0 and has plain accessors.
 */
package com.ps.recycling2c.bean.resp;

public class RecycleBagStatisticResp {
    private int bigRemainUseCount;
    private int bigTotalUseCount;
    /**
     * The overall remaining count is stored, not derived: big 2 and small 3 do not force it to 5.
     */
    private int remainUseCount;
    private int smallRemainUseCount;
    private int smallTotalUseCount;
    /**
     * Also stored rather than summed, and nothing keeps any remaining count at or below its total.
     */
    private int totalUseCount;

    public int getBigRemainUseCount() {
        return bigRemainUseCount;
    }

    public void setBigRemainUseCount(int bigRemainUseCount) {
        this.bigRemainUseCount = bigRemainUseCount;
    }

    public int getBigTotalUseCount() {
        return bigTotalUseCount;
    }

    public void setBigTotalUseCount(int bigTotalUseCount) {
        this.bigTotalUseCount = bigTotalUseCount;
    }

    public int getRemainUseCount() {
        return remainUseCount;
    }

    public void setRemainUseCount(int remainUseCount) {
        this.remainUseCount = remainUseCount;
    }

    public int getSmallRemainUseCount() {
        return smallRemainUseCount;
    }

    public void setSmallRemainUseCount(int smallRemainUseCount) {
        this.smallRemainUseCount = smallRemainUseCount;
    }

    public int getSmallTotalUseCount() {
        return smallTotalUseCount;
    }

    public void setSmallTotalUseCount(int smallTotalUseCount) {
        this.smallTotalUseCount = smallTotalUseCount;
    }

    public int getTotalUseCount() {
        return totalUseCount;
    }

    public void setTotalUseCount(int totalUseCount) {
        this.totalUseCount = totalUseCount;
    }
}
