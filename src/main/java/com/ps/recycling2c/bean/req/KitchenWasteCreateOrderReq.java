/*
 * Order-creation request holding a recycler id and a sign string, both fixed at construction.
 */
package com.ps.recycling2c.bean.req;

public class KitchenWasteCreateOrderReq {
	public KitchenWasteCreateOrderReq(String recyclerId, String sign) {
		this.recyclerId = recyclerId;
		this.sign = sign;
	}
	private String recyclerId;
	private String sign;
}
