/*
 * Request carrying one order number, fixed at construction, with no getter.
 */
package com.ps.recycling2c.bean.req;

public class KitchenWasteCancelOrderReq {
	public KitchenWasteCancelOrderReq(String orderNo) {
		this.orderNo = orderNo;
	}
	private String orderNo;
}
