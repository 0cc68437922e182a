/*
 * Payment details for a store: an amount, the store id and name, and an SMS code.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;

public class StorePayInfoBean implements Serializable {
    /**
     * amount is kept as text, not a number.
     */
    private String amount;
    private int storeId;
    private String storeName;
    /**
     * smsCode is write-only here. It has a setter but no getter, so it is never read back through
     * this class.
     */
    private String smsCode;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
