/*
 * Holds one qrCode string with a getter, the same shape as UserHouseQrcodeResp.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class UserQrcodeResp implements Serializable {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }
}
