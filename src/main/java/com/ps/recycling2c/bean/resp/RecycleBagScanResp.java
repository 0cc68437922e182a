/*
 * Result of scanning a recycle bag: its code, an int bag type, an image url, an int flag with a
 * reason and a flag description, all stored as given with plain accessors.
 */
package com.ps.recycling2c.bean.resp;

public class RecycleBagScanResp {

    private String bagCode;
    private int bagType;
    private String bagUrl;
    /**
     * flag, reason and flagDesc are set independently; nothing here keeps the description in step
     * with the flag.
     */
    private int flag;
    private String reason;
    private String flagDesc;

    public String getBagCode() {
        return bagCode;
    }

    public void setBagCode(String bagCode) {
        this.bagCode = bagCode;
    }

    public int getBagType() {
        return bagType;
    }

    public void setBagType(int bagType) {
        this.bagType = bagType;
    }

    public String getBagUrl() {
        return bagUrl;
    }

    public void setBagUrl(String bagUrl) {
        this.bagUrl = bagUrl;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }


    public String getFlagDesc() {
        return flagDesc;
    }

    public void setFlagDesc(String flagDesc) {
        this.flagDesc = flagDesc;
    }
}
