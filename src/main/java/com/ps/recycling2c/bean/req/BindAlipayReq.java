/*
 * Serializable request pairing an Alipay user id with an Alipay info string, both set by the
 * constructor.
 */
package com.ps.recycling2c.bean.req;

import java.io.Serializable;

public class BindAlipayReq implements Serializable {
	public BindAlipayReq(String aliUserId, String alipayInfo) {
		this.aliUserId = aliUserId;
		this.alipayInfo = alipayInfo;
	}
	public String aliUserId;
	public String alipayInfo;
}
