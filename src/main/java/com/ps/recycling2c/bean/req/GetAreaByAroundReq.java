/*
 * Field-only request holding string coordinates, an area code and an int level.
 */
package com.ps.recycling2c.bean.req;

public class GetAreaByAroundReq {
	public String latitude;
	public String longitude;
	public String areaCode;
	public int level;
}
