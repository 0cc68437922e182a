/*
 * Search request carrying one condition string, set by the constructor.
 */
package com.ps.recycling2c.bean.req;

public class PhoneRecyclingSearchReq {
	public PhoneRecyclingSearchReq(String condition) {
		this.condition = condition;
	}
	public String condition;
}
