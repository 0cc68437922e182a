/*
 * Carries withdrawal settings from the server as plain strings: a privilege status with its
 * description, the rule text and a minimum amount.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class WithdrawalConfigResp implements Serializable {

    /**
     * The status is a string code, so checks must compare text, not numbers.
     */
    private String privilegeStatus;
    private String withdrawRule;
    private String privilegeDesc;
    /**
     * The minimum is text, so callers parse it themselves and must handle null or non-numeric
     * values.
     */
    private String withdrawMinLimit;

    public String getPrivilegeStatus() {
        return privilegeStatus;
    }

    public void setPrivilegeStatus(String privilegeStatus) {
        this.privilegeStatus = privilegeStatus;
    }

    public String getWithdrawRule() {
        return withdrawRule;
    }

    public void setWithdrawRule(String withdrawRule) {
        this.withdrawRule = withdrawRule;
    }

    public String getPrivilegeDesc() {
        return privilegeDesc;
    }

    public void setPrivilegeDesc(String privilegeDesc) {
        this.privilegeDesc = privilegeDesc;
    }

    public String getWithdrawMinLimit() {
        return withdrawMinLimit;
    }

    public void setWithdrawMinLimit(String withdrawMinLimit) {
        this.withdrawMinLimit = withdrawMinLimit;
    }
}
