/*
 * Serializable request carrying one site code, set by the constructor.
 */
package com.ps.recycling2c.bean.req;

import java.io.Serializable;

/**
 * 小区内回收站点
 */
public class GetCommunityReq implements Serializable {
	public GetCommunityReq(String siteCode) {
		this.siteCode = siteCode;
	}

	public String siteCode;
}
