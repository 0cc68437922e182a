/*
 * Bank-card binding request holding the card, bank, owner, ID, phone and SMS code fields, all set
 * together by the constructor.
 */
package com.ps.recycling2c.bean.req;

public class BindBanKReq {
	public int isRealName;
	public String debitCardNo;
	public String bankName;
	public String name;
	public String idCardNo;
	public String phone;
	public String smsCode;

	public BindBanKReq(boolean isRealName, String debitCardNo, String bankName, String name, String idCardNo, String phone, String smsCode) {
		// The boolean is stored as 1 for true and 0 for false.
		this.isRealName = isRealName ? 1 : 0;
		this.debitCardNo = debitCardNo;
		this.bankName = bankName;
		this.name = name;
		this.idCardNo = idCardNo;
		this.phone = phone;
		this.smsCode = smsCode;
	}
}
