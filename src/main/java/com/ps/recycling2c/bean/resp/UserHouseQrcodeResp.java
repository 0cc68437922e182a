/*
 * Holds one qrCode string, exposed read-only through getQrCode.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class UserHouseQrcodeResp implements Serializable {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }
}
