/*
 * Paged query by phone number; the page size defaults to 10 and the page number to 0.
 */
package com.ps.recycling2c.bean.req;

public class PayRubbishServiceReq {
	public String phone;
	public int pageNum;
	public int pageSize = 10;
}
