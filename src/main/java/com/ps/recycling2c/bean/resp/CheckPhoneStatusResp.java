/*
 * Phone-status reply; the status arrives as a string, not a number.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class CheckPhoneStatusResp implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }
}
