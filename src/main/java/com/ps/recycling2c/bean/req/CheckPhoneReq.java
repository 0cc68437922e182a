/*
 * Request carrying a single phone number to check.
 */
package com.ps.recycling2c.bean.req;

public class CheckPhoneReq {
	public CheckPhoneReq(String phone) {
		this.phone = phone;
	}
	public String phone;
}
