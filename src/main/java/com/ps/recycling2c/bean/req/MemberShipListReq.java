/*
 * Paged membership list request whose page number and page size are kept as strings.
 */
package com.ps.recycling2c.bean.req;

public class MemberShipListReq {
	public MemberShipListReq(String currentPage, String pageSize){
		this.currentPage = currentPage;
		this.pageSize = pageSize;

	}
	private String currentPage;
	private String pageSize;
}
