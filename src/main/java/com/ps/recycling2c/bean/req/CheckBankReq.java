/*
 * Request carrying a single bank card number to check.
 */
package com.ps.recycling2c.bean.req;

public class CheckBankReq {
	public CheckBankReq(String bankNo) {
		this.bankNo = bankNo;
	}
	public String bankNo;
}
