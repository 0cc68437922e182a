/*
 * Serializable carrier of a single bank name, with a plain getter and setter.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;

public class CheckBankBean implements Serializable {
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
