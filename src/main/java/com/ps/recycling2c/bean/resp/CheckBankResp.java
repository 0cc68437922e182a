/*
 * Bank-check reply holding only the bank name, as a string.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class CheckBankResp implements Serializable {
    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
