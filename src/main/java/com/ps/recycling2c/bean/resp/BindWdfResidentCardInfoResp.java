/*
 * Reply after binding a resident card: the card number and a phone, both read-only strings.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class BindWdfResidentCardInfoResp implements Serializable {
    private String cardNo;
    private String phone;

    public String getCardNo() {
        return cardNo;
    }

    public String getPhone() {
        return phone;
    }
}
