/*
 * Serializable request for choosing a city. The constructor fills the area code, name, coordinates
 * and initial. The remaining public fields keep fixed defaults unless a caller changes them.
 */
package com.ps.recycling2c.bean.req;

import java.io.Serializable;

/**
 * 选择城市接口
 */
public class AddressCityReq implements Serializable {

	/**
	 * Latitude comes before longitude in the parameter list, so callers must pass them in that
	 * order.
	 */
	public AddressCityReq(String areaCode, String areaName, String latitude, String longitude, String initial) {
		this.areaCode = areaCode;
		this.areaName = areaName;
		this.longitude = longitude;
		this.latitude = latitude;
		this.initial = initial;
	}
	public String areaCode;
	public String areaName;
	public String longitude;
	public String latitude;
	public String initial;
	public boolean abl = false;
	public boolean hhs = false;
	public int hot = 0;
	public int nodeLevel = 1;
	public int parentId = -1;
	public boolean wutan = false;
	/**
	 * Paging defaults are the first page with up to 100 entries.
	 */
	public int pageNum = 1;
	public int pageSize = 100;
}
