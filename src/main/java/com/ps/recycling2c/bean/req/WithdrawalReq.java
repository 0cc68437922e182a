/*
 * Withdrawal request holding a type, an amount, an SMS code and a privilege flag.
 */
package com.ps.recycling2c.bean.req;

/**
 * FileName: WithdrawalReq
 */
public class WithdrawalReq {
    private int type;
    private String amount;
    private String smsCode;
    private int isUsePrivilege;

    public WithdrawalReq(int type, String amount, String smsCode, int isUsePrivilege) {
        this.type = type;
        this.amount = amount;
        this.smsCode = smsCode;
        this.isUsePrivilege = isUsePrivilege;
    }

    /**
     * Sets only the amount; type and isUsePrivilege stay 0 and smsCode stays null.
     */
    public WithdrawalReq(String amount) {
        this.amount = amount;
    }
}
