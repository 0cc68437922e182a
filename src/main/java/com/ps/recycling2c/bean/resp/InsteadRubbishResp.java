/*
 * Status reply: an int activation status that reads 0 if absent, an end time as text, and a phone.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class InsteadRubbishResp implements Serializable {
    private int activateStatus;
    private String endTime;
    private String phone;

    public int getActivateStatus() {
        return activateStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPhone() {
        return phone;
    }
}
