/*
 * Paging request with a page size, a current page and an int location, all set together by the
 * constructor.
 */
package com.ps.recycling2c.bean.req;

public class FlowInfoReq {

	public FlowInfoReq(int pageSize, int currentPage, int location) {
		this.pageSize = pageSize;
		this.currentPage = currentPage;
		this.location = location;
	}
	int pageSize;
	int currentPage;
	int location;

}
