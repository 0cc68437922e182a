/*
 * Holds one int per category for an area (paper, big, abl, wutan, phone), each with a plain getter
 * and setter; no method interprets the values.
 */
package com.ps.recycling2c.bean.resp;

public class QueryAreaIsOpenResp {
    private int paper;
    private int big;
    private int abl;
    private int wutan;
    /**
     * Defaults to 1, while the other four default to 0 when nothing sets them.
     */
    private int phone = 1;

    public int getPaper() {
        return paper;
    }

    public void setPaper(int paper) {
        this.paper = paper;
    }

    public int getBig() {
        return big;
    }

    public void setBig(int big) {
        this.big = big;
    }

    public int getAbl() {
        return abl;
    }

    public void setAbl(int abl) {
        this.abl = abl;
    }

    public int getWutan() {
        return wutan;
    }

    public void setWutan(int wutan) {
        this.wutan = wutan;
    }

    public int getPhone() {
        return phone;
    }

    public void setPhone(int phone) {
        this.phone = phone;
    }
}
