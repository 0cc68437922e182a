/*
 * Paging request defaulting to page 1 with 10 entries per page.
 */
package com.ps.recycling2c.bean.req;

public class PhoneOrderListReq {
	public int currentPage = 1;
	public int pageSize = 10;
}
