/*
 * Paged order list query; orderType is an Integer so it can stay null.
 */
package com.ps.recycling2c.bean.req;

public class KitchenWasteListOrderReq {
	public int pageSize;
	public int currentPage;
	public int userId;
	public Integer orderType;

}
