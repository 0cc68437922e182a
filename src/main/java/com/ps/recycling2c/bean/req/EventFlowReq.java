/*
 * Paging request holding the page size and the current page, in that constructor order.
 */
package com.ps.recycling2c.bean.req;

public class EventFlowReq {
	public EventFlowReq(int pageSize, int currentPage) {
		this.pageSize = pageSize;
		this.currentPage = currentPage;
	}
	int pageSize;
	int currentPage;
}
