/*
 * Field-only request with an area code and a string latitude and longitude.
 */
package com.ps.recycling2c.bean.req;

public class HomeReq {
	public String areaCode;
	public String latitude;
	public String longitude;
}
