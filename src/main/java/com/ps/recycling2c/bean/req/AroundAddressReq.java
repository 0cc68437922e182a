/*
 * Serializable request carrying a latitude and a longitude, both kept as strings.
 */
package com.ps.recycling2c.bean.req;

import java.io.Serializable;

/**
 * 周边小区
 */
public class AroundAddressReq implements Serializable {
	public AroundAddressReq(String latitude, String longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String latitude;
	public String longitude;
}
