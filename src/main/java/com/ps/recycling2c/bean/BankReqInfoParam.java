/*
 * Carries the bank-card binding details a user already entered so they can be shown again; the
 * fields are public and filled once by the constructor.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;

/**
 * @desc:回显信息保存填写过绑定银行卡的信息
 */
public class BankReqInfoParam implements Serializable {
    public String userName;
    public String idCardNum;
    public String bankName;
    public String bankNum;
    public String phone;

    /**
     * The parameter order differs from the field order: card number comes first, then bank name,
     * user name, ID number and phone.
     */
    public BankReqInfoParam(String bankNumber, String bankName, String userName, String idCardNum, String phoneNum) {
        this.bankNum = bankNumber;
        this.bankName = bankName;
        this.userName = userName;
        this.idCardNum = idCardNum;
        this.phone = phoneNum;
    }
}
