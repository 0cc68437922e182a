/*
 * Message query with string filters, defaulting to page 1 with 20 entries.
 */
package com.ps.recycling2c.bean.req;

public class MsgReq {
	public String messageId;
	public String messageType;
	public String productType;
	public String queryType;
	public int pageSize = 20;
	public int currentPage = 1;
}
