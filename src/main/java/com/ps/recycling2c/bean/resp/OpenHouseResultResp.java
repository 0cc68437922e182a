/*
 * Open result reply: an int code, an int isNeedContact flag and a result text; the ints read 0
 * when absent.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class OpenHouseResultResp implements Serializable {
    private int code;
    private int isNeedContact;
    private String result;

    public int getCode() {
        return code;
    }

    public int getIsNeedContact() {
        return isNeedContact;
    }

    public String getResult() {
        return result;
    }
}
